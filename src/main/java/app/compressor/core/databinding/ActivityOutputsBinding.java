/*
 * Holds the views of the outputs screen and builds them from activity_outputs. Both inflate
 * overloads end in bind, which looks up the six children by id and fails on the first missing one.
 * The inflated root itself becomes rootView.
 */
package app.compressor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draranor.image_compressor.R;
import com.draranor.image_compressor.latest.presentation.MovableFloatingActionButton;

/**
 * View binding of activity_outputs: the compressed images by folder, the folder chooser and the progress overlay.
 */
public final class ActivityOutputsBinding implements ViewBinding {
    /**
     * bind casts the root to this type, so a layout with a different root type throws a
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageButton backBtn;
    /**
     * A project-specific floating button. It is found here like any other view.
     */
    @NonNull
    public final MovableFloatingActionButton fab;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * The container of the progress bar. Showing or hiding it is left to the caller.
     */
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Where the caller writes the chosen folder.
     */
    @NonNull
    public final TextView selectedFolder;

    public ActivityOutputsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn, @NonNull MovableFloatingActionButton fab, @NonNull ProgressBar progressBar, @NonNull FrameLayout progressLayout, @NonNull RecyclerView recyclerView, @NonNull TextView selectedFolder) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.fab = fab;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.selectedFolder = selectedFolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOutputsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller must add getRoot() to a window or container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOutputsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so inflate returns the new root rather than the parent.
        // bind needs that root, so attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_outputs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views by id; a missing one throws, naming its id. */
    @NonNull
    public static ActivityOutputsBinding bind(@NonNull View root) {
        // The checks run in field order. If several views are missing, only the first, starting
        // with backBtn, is reported.
        ImageButton backBtn = root.findViewById(R.id.backBtn);
        if (backBtn == null) {
            throw missing(root, R.id.backBtn);
        }
        MovableFloatingActionButton fab = root.findViewById(R.id.fab);
        if (fab == null) {
            throw missing(root, R.id.fab);
        }
        ProgressBar progressBar = root.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw missing(root, R.id.progressBar);
        }
        FrameLayout progressLayout = root.findViewById(R.id.progressLayout);
        if (progressLayout == null) {
            throw missing(root, R.id.progressLayout);
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw missing(root, R.id.recyclerView);
        }
        TextView selectedFolder = root.findViewById(R.id.selectedFolder);
        if (selectedFolder == null) {
            throw missing(root, R.id.selectedFolder);
        }
        // The root is taken as is rather than looked up by id.
        return new ActivityOutputsBinding((ConstraintLayout) root, backBtn, fab, progressBar, progressLayout, recyclerView, selectedFolder);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName turns the id into its package:type/name form, so the message names the
        // view.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
