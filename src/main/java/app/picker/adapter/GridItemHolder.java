/*
 * Grid-cell holder whose static helpers are the listener bodies the adapter attaches when it binds
 * a cell. updateSelectionState runs on each change of the selection list and redraws the check
 * icon and the thumbnail's transparency. The click helpers forward taps, long presses and the
 * overflow button to the shared action callback, the overflow going through showPopupMenu.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draranor.image_compressor.R;
import app.media.databinding.NcItemMediaGridBinding;
import app.media.model.MediaModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class GridItemHolder extends BaseMediaViewHolder {
    public final NcItemMediaGridBinding binding;

    public GridItemHolder(NcItemMediaGridBinding binding) {
        super(rootOf(binding));
        this.binding = binding;
    }

    private static LinearLayout rootOf(NcItemMediaGridBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        LinearLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Scans the selection for an entry whose URI equals the item's, using a null-safe equality
     * check. An empty list or no match leaves match null. For example, if the selection holds an
     * entry with the same URI, the item is marked selected, the filled check is shown and the
     * thumbnail is dimmed to 40% opacity. With no match, the empty circle is shown at full
     * opacity.
     */
    public static void updateSelectionState(MediaModel item, GridItemHolder holder, List<? extends MediaModel> it) {
        boolean selected;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Iterator<? extends MediaModel> iterator = it.iterator();
        Object match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!Intrinsics.areEqual(((MediaModel) match).getUri(), item.getUri()));
        if (match != null) {
            selected = true;
        } else {
            selected = false;
        }
        // The flag is written back onto the model itself, so the model keeps the state that was
        // last drawn for it.
        item.selected = selected;
        holder.binding.checkIcon.setImageResource(item.selected ? R.drawable.ic_baseline_check_circle_24 : R.drawable.ic_outline_radio_button_unchecked_24);
        holder.binding.thumb.setAlpha(item.selected ? 0.4F : 1.0F);
    }

    public static void onMoreClick(GridItemHolder holder, MediaModel item, MediaAdapter.MediaActionCallback callback, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        ImageView more = holder.binding.more;
        Intrinsics.checkNotNullExpressionValue(more, "binding.more");
        holder.showPopupMenu(more, item, callback);
    }

    public static void onItemClick(MediaAdapter.MediaActionCallback callback, MediaModel item, View it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(item, "$item");
        callback.onItemClick(item);
    }

    public static boolean onItemLongClick(MediaAdapter.MediaActionCallback callback, MediaModel item, View it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(item, "$item");
        return callback.onItemLongClick(item);
    }
}
