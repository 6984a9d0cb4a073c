/*
 * Diffs FileItem entries for a list typed as Object. Both checks cast each value to FileItem, so
 * every item must be one. Both also treat two entries as the same only when their keys are equal
 * and they hold the same state value.
 */
package app.list;

import androidx.recyclerview.widget.DiffUtil;

import common.model.FileItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {

    @Override
    public boolean areItemsTheSame(Object oldValue, Object newValue) {
        FileItem oldItem = (FileItem) oldValue;
        FileItem newItem = (FileItem) newValue;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.key, newItem.key) && oldItem.state == newItem.state;
    }

    @Override
    public boolean areContentsTheSame(Object oldValue, Object newValue) {
        FileItem oldItem = (FileItem) oldValue;
        FileItem newItem = (FileItem) newValue;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.key, newItem.key) && oldItem.state == newItem.state;
    }
}
