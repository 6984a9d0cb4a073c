/*
 * Sorts folder items by their title field alone, using Kotlin's compareValues, so equal titles
 * compare as zero and other fields never matter.
 */
package app.gallery.media;

import app.compressor.model.FolderItemModel;

import java.util.Comparator;

/**
 * Orders by title (nulls first).
 */
public final class FolderTitleComparator implements Comparator<FolderItemModel> {
    @Override // java.util.Comparator
    public final int compare(FolderItemModel obj, FolderItemModel other) {
        return kotlin.comparisons.ComparisonsKt.compareValues(obj.title, other.title);
    }
}
