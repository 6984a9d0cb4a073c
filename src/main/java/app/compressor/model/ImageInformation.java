/*
 * Holds the MediaStore facts about one image (URI, path, dimensions and byte size) plus its file
 * name, and builds them from an ImageFile through fromUri. fromUri queries the content resolver
 * for a single row and copies its columns into a new object; equals, hashCode and toString cover
 * all six fields. Unlike the other model classes, the fields are public and not final.
 */
package app.compressor.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

public final class ImageInformation {
    public String uri;
    public String filePath;
    public int width;
    public int height;
    public int size;
    public String filename;

    public ImageInformation(final String uri, final String filePath, final int width,
                            final int height, final int size, final String filename) {
        // Only uri and filePath are checked for null here; filename may be null, which is why
        // hashCode guards it alone.
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.uri = uri;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
        this.size = size;
        this.filename = filename;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ImageInformation)) {
            return false;
        }

        ImageInformation that = (ImageInformation) other;

        if (!Intrinsics.areEqual(this.uri, that.uri)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.filePath, that.filePath)) {
            return false;
        }

        if (this.width != that.width) {
            return false;
        }

        if (this.height != that.height) {
            return false;
        }

        if (this.size != that.size) {
            return false;
        }

        if (!Intrinsics.areEqual(this.filename, that.filename)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Combines the fields in equals order with multiplier 31; for example, with all three ints
        // zero and filename null, the result is (uri * 31 + filePath) * 31^4.
        int h = this.uri.hashCode() * 31;
        int selected = h + this.filePath.hashCode();
        selected = selected * 31;
        selected = selected + this.width;
        selected = selected * 31;
        selected = selected + this.height;
        selected = selected * 31;
        selected = selected + this.size;
        selected = selected * 31;
        selected = selected + (this.filename == null ? 0 : this.filename.hashCode());
        return selected;
    }

    public String toString() {
        StringBuilder sb_2 = new StringBuilder();
        sb_2.append("ImageInformation(uri=");
        sb_2.append(this.uri);
        sb_2.append(", filePath=");
        sb_2.append(this.filePath);
        sb_2.append(", width=");
        sb_2.append(this.width);
        sb_2.append(", height=");
        sb_2.append(this.height);
        sb_2.append(", size=");
        sb_2.append(this.size);
        sb_2.append(", filename=");
        sb_2.append(this.filename);
        sb_2.append(')');
        return sb_2.toString();
    }

    /**
     * Reads the image's path (RELATIVE_PATH from Q, else DATA), dimensions and size from
     * MediaStore. As ExtractMediaInfo does, HEIGHT goes into width and WIDTH into height: the
     * CompressionInfoGenerator reads them in that order. Throws when the row cannot be read.
     */
    public static ImageInformation fromUri(Context context, ImageFile imageFile) {
        Uri uri = Uri.parse(imageFile.fileUri);
        // On Q and later RELATIVE_PATH gives the folder relative to the storage volume rather than
        // a full file path, so the kind of value in filePath depends on the device's version.
        String pathColumn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStore.Images.ImageColumns.RELATIVE_PATH : MediaStore.Images.ImageColumns.DATA;
        String[] projection = {pathColumn, MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.SIZE};
        // try-with-resources closes the cursor on both the return path and the throw path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // A null cursor and an empty result both end in IllegalArgumentException, so callers
            // never receive an object filled with default values.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new IllegalArgumentException("no media row for " + uri);
            }
            // getColumnIndexOrThrow throws IllegalArgumentException when a projected column is
            // missing; the file name is taken from the ImageFile, not from the row.
            return new ImageInformation(uri.toString(),
                    cursor.getString(cursor.getColumnIndexOrThrow(pathColumn)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)),
                    imageFile.fileName);
        }
    }
}
