/*
 * Tells RecyclerView's DiffUtil how to compare two ImageFile lists: two rows are the same item
 * when their ids match, and a matched row counts as changed only when its selected flag differs. A
 * change to any other field of an item with the same id and selection is not reported.
 */
package app.compressor.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared through INSTANCE.
 */
public final class ImageFileDiffCallback extends DiffUtil.ItemCallback<ImageFile> {
    public static final ImageFileDiffCallback INSTANCE
            = new ImageFileDiffCallback();

    public ImageFileDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(ImageFile imageFile1, ImageFile imageFile2) {
        Intrinsics.checkNotNullParameter(imageFile1, "oldItem");
        Intrinsics.checkNotNullParameter(imageFile2, "newItem");
        return imageFile1.selected == imageFile2.selected;
    }

    @Override
    public boolean areItemsTheSame(ImageFile imageFile1, ImageFile imageFile2) {
        Intrinsics.checkNotNullParameter(imageFile1, "oldItem");
        Intrinsics.checkNotNullParameter(imageFile2, "newItem");
        return imageFile1.id == imageFile2.id;
    }
}
