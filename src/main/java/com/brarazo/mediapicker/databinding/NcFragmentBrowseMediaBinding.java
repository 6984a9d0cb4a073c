/*
 * Binds the browse page's layout. inflate builds the view tree, attaches it to the parent if
 * asked, finds the button by id and wraps the root and the button so callers reach them as fields
 * instead of by lookup.
 */
package com.brarazo.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.draranor.image_compressor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds a bar with a single MaterialButton. getRoot returns its LinearLayout root.
 */
public final class NcFragmentBrowseMediaBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton browseMediaBtn;


    public NcFragmentBrowseMediaBinding(LinearLayout rootView,
                            MaterialButton browseMediaBtn) {
        this.rootView = rootView;
        this.browseMediaBtn = browseMediaBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


    public static NcFragmentBrowseMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand, so root is always the
        // layout's own LinearLayout and never the parent. Passing attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.nc_fragment_browse_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        MaterialButton browseMediaBtn = root.findViewById(R.id.browseMediaBtn);
        // A layout without the button fails here at once, naming the missing id, instead of
        // failing later when the field is first used.
        if (browseMediaBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.browseMediaBtn));
        }
        return new NcFragmentBrowseMediaBinding((LinearLayout) root, browseMediaBtn);
    }
}
