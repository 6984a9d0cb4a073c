/*
 * Wraps a folder cell's root and its title view. bind finds the title by id and returns a binding,
 * or throws when the title is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draranor.image_compressor.R;

/**
 * View binding of folder_grid_item: a folder cell with its title.
 */
public final class FolderGridItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;

    public FolderGridItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds the views by id; a missing one throws, naming its id. */
    @NonNull
    public static FolderGridItemBinding bind(@NonNull View root) {
        TextView title = root.findViewById(R.id.title);
        if (title == null) {
            throw missing(root, R.id.title);
        }
        // The root is cast to LinearLayout, so binding any other view type throws
        // ClassCastException.
        return new FolderGridItemBinding((LinearLayout) root, title);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName turns the id into its full resource name for the message.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
