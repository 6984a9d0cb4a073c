/*
 * Turns fragment_crop_result into typed references: the inflate overloads inflate the layout,
 * optionally attach it to a parent, and hand the root to bind, which looks up each required view
 * and throws on the first one missing.
 */
package com.draranor.image_compressor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draranor.image_compressor.R;

/**
 * View binding of fragment_crop_result: the cropped image, its saved path, the toolbar and the confirm button.
 */
public final class FragmentCropResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final TextView outputPath;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final Toolbar toolbar;

    public FragmentCropResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmBtn, @NonNull TextView outputPath, @NonNull ImageView resultImage, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.outputPath = outputPath;
        this.resultImage = resultImage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCropResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater ignores the root's own layout_ attributes, so the caller
        // must give it layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCropResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand afterward, so a true value with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_crop_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views by id; a missing one throws, naming its id. */
    @NonNull
    public static FragmentCropResultBinding bind(@NonNull View root) {
        // Views are checked in this order, so the error names the first missing one: confirmBtn,
        // then outputPath, resultImage and toolbar.
        Button confirmBtn = root.findViewById(R.id.confirmBtn);
        if (confirmBtn == null) {
            throw missing(root, R.id.confirmBtn);
        }
        TextView outputPath = root.findViewById(R.id.outputPath);
        if (outputPath == null) {
            throw missing(root, R.id.outputPath);
        }
        ImageView resultImage = root.findViewById(R.id.resultImage);
        if (resultImage == null) {
            throw missing(root, R.id.resultImage);
        }
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missing(root, R.id.toolbar);
        }
        // bind accepts any root but casts it to ConstraintLayout, so a view of another type throws
        // ClassCastException.
        return new FragmentCropResultBinding((ConstraintLayout) root, confirmBtn, outputPath, resultImage, toolbar);
    }

    /**
     * Returns rather than throws the exception, so each caller's throw statement ends its branch
     * for the compiler.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
