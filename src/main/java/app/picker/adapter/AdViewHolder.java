/*
 * Wraps an inflated ad row in a view holder by passing the binding's root layout to the shared
 * media holder base. It binds no data of its own.
 */
package app.picker.adapter;

import android.widget.LinearLayout;

import app.media.databinding.LinearLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewHolder extends BaseMediaViewHolder {

    public AdViewHolder(LinearLayoutBinding itemAdViewBinding) {
        super(rootOf(itemAdViewBinding));
    }

    private static LinearLayout rootOf(LinearLayoutBinding itemAdViewBinding) {
        Intrinsics.checkNotNullParameter(itemAdViewBinding, "itemAdViewBinding");
        LinearLayout root = itemAdViewBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "itemAdViewBinding.root");
        return root;
    }
}
