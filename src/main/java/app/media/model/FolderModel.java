/*
 * Represents a folder for JSON via Gson, carrying title, URI, size, path, a thumbnail string and a
 * file count. The constructor passes the shared values to MediaModel with selection off and keeps
 * its own copies under folder-prefixed keys, which the getters return. Equality and hashing cover
 * all six own values and ignore the inherited selected flag.
 */
package app.media.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class FolderModel extends MediaModel {


    @SerializedName("folderTitle")
    public final String title3;
    @SerializedName("folderUri")
    public final String uri3;
    @SerializedName("folderSize")
    public final long size3;
    @SerializedName("folderPath")
    public final String path3;
    @SerializedName("folderThumb")
    public final String thumb;
    @SerializedName("folderFileCount")
    public final int fileCount;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderModel)) {
            return false;
        }
        FolderModel pp = (FolderModel) other;
        // Two folders match only when every own field matches, including thumbnail and file count.
        return Objects.equals(title3, pp.title3)
                && Objects.equals(uri3, pp.uri3)
                && (size3 == pp.size3)
                && Objects.equals(path3, pp.path3)
                && Objects.equals(thumb, pp.thumb)
                && (fileCount == pp.fileCount);
    }

    @Override
    public int hashCode() {
        int result1 = title3.hashCode();
        result1 = 31 * result1 + uri3.hashCode();
        result1 = result1 * 31 + ((Long) size3).hashCode();
        result1 = result1 * 31 + ((path3 == null) ? 0 : path3.hashCode());
        result1 = result1 * 31 + thumb.hashCode();
        // fileCount is added last and unscaled, so two folders differing only by one file, say 3
        // versus 4, have hashes exactly 1 apart.
        result1 = result1 * 31 + fileCount;
        return result1;
    }

    @Override
    public String toString() {
        return "FolderModel(title=" + title3
                + ", uri=" + uri3
                + ", size=" + size3
                + ", path=" + path3
                + ", thumb=" + thumb
                + ", fileCount=" + fileCount
                + ')';
    }

    public FolderModel(String title, String uri, long size, String path, String thumb, int fileCount) {
        // Selection is fixed to false here, so each new folder starts unselected.
        super(title, uri, size, path, false);

        this.title3 = title;
        this.uri3 = uri;
        this.size3 = size;
        this.path3 = path;
        this.thumb = thumb;
        this.fileCount = fileCount;
    }

    @Override
    public String getPath() {
        return path3;
    }

    @Override
    public long getSize() {
        return size3;
    }

    @Override
    public String getTitle() {
        return title3;
    }

    @Override
    public String getUri() {
        return uri3;
    }
}
