/*
 * Keeps one observer on whichever adapter is set, moving it from the old adapter to the new one,
 * and scrolls smoothly to the last item of every inserted range.
 */
package com.draranor.image_compressor.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls to the items its adapter inserts, so the newest ones come into
 * view.
 */
public class AutoScrollRecyclerView extends RecyclerView {
    private final AdapterDataObserver scrollOnInsert = new AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Last inserted position: 3 items inserted at 5 scroll to position 7.
            smoothScrollToPosition(positionStart + itemCount - 1);
        }
    };

    public AutoScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistering first stops the old adapter's inserts from scrolling this view, and
            // setting the same adapter again leaves one registration.
            old.unregisterAdapterDataObserver(scrollOnInsert);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(scrollOnInsert);
        }
    }
}
