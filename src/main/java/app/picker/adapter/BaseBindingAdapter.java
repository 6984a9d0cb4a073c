/*
 * Generic RecyclerView adapter that turns an inflate function into binding-backed rows and fills
 * each row through a subclass's bind method. onCreateViewHolder calls the inflate function with a
 * lazily cached inflater and wraps the result in a BindingViewHolder. onBindViewHolder unwraps
 * that holder and hands its binding, with the item at the same position, to bind. setItems
 * replaces the whole backing list and redraws every row.
 */
package app.picker.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public abstract class BaseBindingAdapter<T, B extends ViewBinding> extends RecyclerView.Adapter {

    @NonNull
    public final Function3<LayoutInflater, ViewGroup, Boolean, B> inflateBinding;
    public LayoutInflater inflater;

    public final List<T> items;
    @SuppressWarnings("unchecked")
    public BaseBindingAdapter(
            @NonNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflate
    ) {
        this.inflateBinding = (Function3<LayoutInflater, ViewGroup, Boolean, B>) (Function3) inflate;
        final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Item changes need no extra handling here.
            }
        };
        registerAdapterDataObserver(adapterDataObserver);
        this.items = new ArrayList<>();
    }

    public abstract void bind(@NonNull B binding, @NonNull T model);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        @SuppressWarnings("unchecked") BindingViewHolder<B> binding = ((BindingViewHolder<B>) holder);
        bind(binding.binding, items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is reused for every later row.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());

        return new BindingViewHolder<>(inflateBinding.invoke(inflater, parent, false));
    }

    public final void setItems(@Nullable List<? extends T> items) {
        // Null is treated as an empty list. The given list's elements are copied in, so later
        // changes to that list are not seen here.
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
