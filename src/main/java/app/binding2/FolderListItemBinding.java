/*
 * Holds the views of one folder row and creates it from the folder_list_item layout. inflate
 * builds the row without attaching it, optionally adds it to the parent, and hands it to bind.
 * bind looks up each child by id and stops at the first one it cannot find. Callers then read the
 * public fields to fill the title, subtitle and file count and to drive the check box.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draranor.image_compressor.R;

/**
 * View binding of folder_list_item: a folder row with title, location, file count and a selection check box.
 */
public final class FolderListItemBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts the inflated root to this type, so a different root type
     * fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView fileCount;
    @NonNull
    public final LinearLayout mainContainer;
    /**
     * The selection box of the row.
     */
    @NonNull
    public final CheckBox selectionCheck;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public FolderListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fileCount, @NonNull LinearLayout mainContainer, @NonNull CheckBox selectionCheck, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.fileCount = fileCount;
        this.mainContainer = mainContainer;
        this.selectionCheck = selectionCheck;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attach false. This makes the call return the row
        // itself rather than the parent, and bind needs the row. Attaching is then done by hand
        // below.
        View root = inflater.inflate(R.layout.folder_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views by id; a missing one throws, naming its id. */
    @NonNull
    public static FolderListItemBinding bind(@NonNull View root) {
        // The lookups run in field order, and the first missing view throws. If several views are
        // missing, only the first one is reported.
        TextView fileCount = root.findViewById(R.id.fileCount);
        if (fileCount == null) {
            throw missing(root, R.id.fileCount);
        }
        LinearLayout mainContainer = root.findViewById(R.id.mainContainer);
        if (mainContainer == null) {
            throw missing(root, R.id.mainContainer);
        }
        CheckBox selectionCheck = root.findViewById(R.id.selectionCheck);
        if (selectionCheck == null) {
            throw missing(root, R.id.selectionCheck);
        }
        TextView subtitle = root.findViewById(R.id.subtitle);
        if (subtitle == null) {
            throw missing(root, R.id.subtitle);
        }
        TextView title = root.findViewById(R.id.title);
        if (title == null) {
            throw missing(root, R.id.title);
        }
        // The root is not looked up by id. The view passed in is used as rootView.
        return new FolderListItemBinding((LinearLayout) root, fileCount, mainContainer, selectionCheck, subtitle, title);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName gives the full name of the id, in package:type/name form, so the message
        // names the missing view rather than a bare number.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
