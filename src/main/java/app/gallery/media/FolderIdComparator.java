package app.gallery.media;

import app.compressor.model.FolderItemModel;

import f.e.b.c.i0.k_2;

import java.util.Comparator;

/**
 * Orders by title through k_2.W; folder ids play no part.
 */
public final class FolderIdComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object other) {
        // Both arguments must be FolderItemModel, or the casts throw ClassCastException.
        return k_2.W(((FolderItemModel) obj).title, ((FolderItemModel) other).title);
    }
}
