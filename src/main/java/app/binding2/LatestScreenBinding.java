/*
 * View binding for a screen whose FrameLayout root holds a container, a movable floating action
 * button, two RecyclerViews and a progress bar. Each reference is passed into the constructor and
 * stored as a final field, and getRoot returns the FrameLayout. There is no data binding, dirty
 * tracking or rebind step; callers work with the fields directly.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_compressor.latest.presentation.MovableFloatingActionButton;

public final class LatestScreenBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout container;
    public final MovableFloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final ProgressBar progressBar;

    public LatestScreenBinding(FrameLayout rootView, LinearLayout container
            , MovableFloatingActionButton fab, RecyclerView recyclerView, RecyclerView secondRecyclerView, ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
