/*
 * Describes one image on the device: its id, name, content URI, pixel size, byte size, on-disk
 * path and whether it is selected. The fields are final, so a change of selection is made through
 * copy, which builds a new object from a bit mask of fields to keep. The object also passes
 * between Android components as a Parcelable: writeToParcel writes the fields in a fixed order and
 * ImageFileCreator reads them back in that same order. equals and hashCode cover the eight
 * constructor fields but not pkey.
 */
package app.compressor.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFile extends ModelBase implements Parcelable {

    public final int id;
    public final String fileName;
    public final String fileUri;
    public final int width;
    public final int height;
    public final long fileSize;
    public final boolean selected;
    public final String filePath;
    /**
     * Not set by the constructor and not part of equals, hashCode, toString or the parcel, so it
     * starts null and does not survive a copy or a trip through a Parcel.
     */
    public  Integer pkey;

    public ImageFile(final int id, final String fileName, final String fileUri, final int width,
                     final int height, final long fileSize, final boolean selected,
                     final String filePath) {
        this.id = id;
        this.fileName = fileName;
        this.fileUri = fileUri;
        this.width = width;
        this.height = height;
        this.fileSize = fileSize;
        this.selected = selected;
        this.filePath = filePath;
    }

    /**
     * For each field, a set flag bit keeps obj's value and a clear bit takes the argument. For
     * example, flag 25 (1+8+16) keeps obj's id, width and height.
     */
    public static ImageFile copy(final ImageFile obj, final int id, final String fileName,
                                 final String fileUri, final int width, final int height,
                                 final long fileSize, final boolean selected,
                                 final String filePath, final int flag) {
        // The bit values follow the constructor's argument order: 1 id, 2 fileName, 4 fileUri, 8
        // width, 16 height, 32 fileSize, 64 selected, 128 filePath; bits above 128 have no effect.
        final int localId = (flag & 1) != 0 ? obj.id : id;
        final String localFileName = (flag & 2) != 0 ? obj.fileName : fileName;
        final String localFileUri = (flag & 4) != 0 ? obj.fileUri : fileUri;
        final int localWidth = (flag & 8) != 0 ? obj.width : width;
        final int localHeight = (flag & 16) != 0 ? obj.height : height;
        final long localFileSize = (flag & 32) != 0 ? obj.fileSize : fileSize;
        final boolean localSelected = (flag & 64) != 0 ? obj.selected : selected;
        final String localFilePath = (flag & 128) != 0 ? obj.filePath : filePath;
        return new ImageFile(localId, localFileName, localFileUri, localWidth, localHeight,
                localFileSize, localSelected, localFilePath);
    }

    /**
     * This file with only selected changed; the Kotlin form copy(selected = x) is written copy(x).
     */
    public ImageFile copy(final boolean selected) {
        // 0xFF & ~64 is 191, every bit but 64, so all fields come from this object and only
        // selected takes the argument; the zeros and nulls passed for the other fields are never
        // read.
        return copy(this, 0, null, null, 0, 0, 0L, selected, null, 0xFF & ~64);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ImageFile)) {
            return false;
        }

        ImageFile that = (ImageFile) other;

        if (this.id != that.id) {
            return false;
        }

        if (!Intrinsics.areEqual(this.fileName, that.fileName)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.fileUri, that.fileUri)) {
            return false;
        }

        if (this.width != that.width) {
            return false;
        }

        if (this.height != that.height) {
            return false;
        }

        if (this.fileSize != that.fileSize) {
            return false;
        }

        if (this.selected != that.selected) {
            return false;
        }

        if (!Intrinsics.areEqual(this.filePath, that.filePath)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Folds the fields in equals order with multiplier 31; the nullable strings add 0 when
        // null, selected adds 1 or 0, and Long.hashCode reduces the 64-bit size to an int by XOR
        // of its two halves. The local named selected is only the running hash.
        int h = this.id * 31;
        int selected = h + (fileName == null ? 0 : fileName.hashCode());
        selected = selected * 31;
        selected = selected + (fileUri == null ? 0 : fileUri.hashCode());
        selected = selected * 31;
        selected = selected + this.width;
        selected = selected * 31;
        selected = selected + this.height;
        selected = selected * 31;
        selected = selected + Long.hashCode(this.fileSize);
        selected = selected * 31;
        selected = selected + (this.selected ? 1 : 0);
        selected = selected * 31;
        selected = selected + (filePath == null ? 0 : filePath.hashCode());
        return selected;
    }

    public String toString() {
        StringBuilder sb_2 = new StringBuilder();
        sb_2.append("ImageFile(id=");
        sb_2.append(this.id);
        sb_2.append(", fileName=");
        sb_2.append(this.fileName);
        sb_2.append(", fileUri=");
        sb_2.append(this.fileUri);
        sb_2.append(", width=");
        sb_2.append(this.width);
        sb_2.append(", height=");
        sb_2.append(this.height);
        sb_2.append(", fileSize=");
        sb_2.append(this.fileSize);
        sb_2.append(", selected=");
        sb_2.append(this.selected);
        sb_2.append(", filePath=");
        sb_2.append(this.filePath);
        sb_2.append(')');
        return sb_2.toString();
    }

    /**
     * The write order here must match the read order in createFromParcel exactly; the boolean goes
     * out as an int 1 or 0 because it is read back with readInt.
     */
    public void writeToParcel(final Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.fileName);
        out.writeString(this.fileUri);
        out.writeInt(this.width);
        out.writeInt(this.height);
        out.writeLong(this.fileSize);
        out.writeInt(this.selected ? 1 : 0);
        out.writeString(this.filePath);
    }

     public static final class ImageFileCreator implements Parcelable.Creator {

         public Object createFromParcel(final Parcel parcel) {
             Intrinsics.checkNotNullParameter(parcel, "parcel");
             // Java evaluates the arguments left to right, so the reads line up with the
             // constructor parameters in the order writeToParcel wrote them; any nonzero int
             // becomes selected = true.
             return new ImageFile(
                     parcel.readInt(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readInt(),
                     parcel.readInt(),
                     parcel.readLong(),
                     parcel.readInt() != 0 ? true : false,
                     parcel.readString());
         }

         @Override
         public Object[] newArray(final int size) {
             return new ImageFile[size];
         }
    }
    /**
     * Android looks up this static field by the name CREATOR to rebuild ImageFile objects from a
     * Parcel.
     */
    public static final Creator<ImageFile> CREATOR = new ImageFileCreator();

}
