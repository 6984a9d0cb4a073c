/*
 * Holds a view binding next to the row view it was inflated from, so the adapter can reach the
 * binding's child views when it binds data.
 */
package app.picker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public BindingViewHolder(B binding) {
        super(rootOf(binding));
        this.binding = binding;
    }

    private static <B extends ViewBinding> View rootOf(B binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        return binding.getRoot();
    }
}
