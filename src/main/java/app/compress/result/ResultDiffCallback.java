/*
 * Tells RecyclerView's DiffUtil how to match CompressionResult rows: identity comes from key
 * alone, contents from full equals. Because equals ignores key, an item whose key matches but
 * whose fields differ counts as changed in place rather than removed and reinserted.
 */
package app.compress.result;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ResultDiffCallback extends DiffUtil.ItemCallback<CompressionResult> {
    public static final ResultDiffCallback INSTANCE = new ResultDiffCallback();

    @Override
    public boolean areContentsTheSame(CompressionResult oldItem, CompressionResult newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(CompressionResult oldItem, CompressionResult newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The same row of finished_compression_info.
        return oldItem.key == newItem.key;
    }
}
