/*
 * Inflates horizontal_folder_list and looks up its check, contentLayout and title views in nesting
 * order, returning a binding only when all three exist; getRoot hands back the root it was built
 * with.
 */
package com.draranor.image_compressor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draranor.image_compressor.R;

/**
 * Plain view binding for a folder row of the folder chooser sheet: a check mark, a clickable
 * content area and the folder title.
 */
public final class HorizontalFolderListBinding implements androidx.viewbinding.ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root given to the constructor.
        return rootLayout;
    }

    /**
     * The root view
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView check;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView title;

    /**
     * @param rootLayout    {@link HorizontalFolderListBinding#rootLayout}
     * @param check         {@link HorizontalFolderListBinding#check}
     * @param contentLayout {@link HorizontalFolderListBinding#contentLayout}
     * @param title         {@link HorizontalFolderListBinding#title}
     */
    public HorizontalFolderListBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ImageView check,
                            @NonNull final ConstraintLayout contentLayout, @NonNull final TextView title) {
        this.rootLayout = rootLayout;
        this.check = check;
        this.contentLayout = contentLayout;
        this.title = title;
    }


    @NonNull
    public static HorizontalFolderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is used only for layout params here; a true attachToParent with a null parent
        // throws on addView.
        View root = inflater.inflate(R.layout.horizontal_folder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the last id looked up, so the exception below names the view that
        // failed; for example, a found check but a missing contentLayout leaves id at
        // R.id.contentLayout.
        int id = R.id.check;
        ImageView check = root.findViewById(id);
        if (check != null) {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = root.findViewById(id);
            if (contentLayout != null) {
                id = R.id.title;
                TextView title = root.findViewById(id);
                if (title != null) {
                    // The inflated root must itself be a ConstraintLayout, distinct from
                    // contentLayout, or this cast throws.
                    return new HorizontalFolderListBinding((ConstraintLayout) root, check, contentLayout, title);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
