/*
 * Inflates the media list fragment layout and binds its views: a SwipeRefreshLayout root plus a
 * content view, floating action button, info text, progress bar and RecyclerView. The static
 * inflate method is the entry point; it builds the view tree, optionally attaches it, then
 * resolves each child by ID and hands the results to the constructor. A missing child aborts
 * construction with an exception naming the absent resource.
 */
package app.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.draranor.image_compressor.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MediaListFragmentBinding
        implements ViewBinding {
    public final SwipeRefreshLayout rootView;

    public final View contentView;

    public final FloatingActionButton fab;

    public final TextView infoText;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * Same object as rootView, because inflate passes the cast root for both arguments.
     */
    public final SwipeRefreshLayout refreshLayout;

    public MediaListFragmentBinding(SwipeRefreshLayout rootView,
                                    View contentView,
                                    FloatingActionButton fab,
                                    TextView infoText,
                                    ProgressBar progressBar,
                                    RecyclerView recyclerView,
                                    SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.fab = fab;
        this.infoText = infoText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MediaListFragmentBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating against the parent with attach set to false applies the parent's layout params
        // while leaving attachment to the explicit addView below; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.nc_fragment_media_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every successful lookup falls through to the return, while any break skips it and leaves
        // id holding the ID that failed; for example, a layout without a progress bar exits the
        // block with id equal to R.id.progressbar.
        missingId:
        {
            id = R.id.destView;
            View contentView = root.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = root.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = root.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressBar = root.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = root.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The inflated root itself serves as the refresh layout, so a layout whose root is any
            // other type throws ClassCastException here.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root;

            return new MediaListFragmentBinding((SwipeRefreshLayout) root, contentView, fab,
                    infoText, progressBar, recyclerView, refreshLayout);
        }
        // getResourceName turns the failing numeric ID into its package:type/name form, making the
        // message readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
