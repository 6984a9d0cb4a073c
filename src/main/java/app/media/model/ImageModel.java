/*
 * Represents an image for JSON via Gson, carrying title, URI, size, path, and width and height
 * held as strings. The constructor passes the shared values to MediaModel with selection off and
 * keeps its own copies under image-prefixed keys, which the getters return. Equality and hashing
 * cover the six own values and ignore the inherited selected flag.
 */
package app.media.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ImageModel extends MediaModel {

    @SerializedName("imageTitle")
    public final String title4;
    @SerializedName("imageUri")
    public final String uri4;
    @SerializedName("imageSize")
    public final long size4;
    @SerializedName("imagePath")
    public final String path4;

    @SerializedName("imageWidth")
    public final String width;
    @SerializedName("imageHeight")
    public final String height;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageModel)) {
            return false;
        }
        ImageModel pp = (ImageModel) other;
        // Width and height compare as strings, so the same dimension written differently, such as
        // "100" and "0100", counts as a different image.
        return Objects.equals(title4, pp.title4)
                && Objects.equals(uri4, pp.uri4)
                && (size4 == pp.size4)
                && Objects.equals(path4, pp.path4)
                && Objects.equals(width, pp.width)
                && Objects.equals(height, pp.height)
                ;
    }

    @Override
    public int hashCode() {
        int result1 = title4.hashCode();
        result1 = 31 * result1 + uri4.hashCode();
        result1 = result1 * 31 + ((Long) size4).hashCode();
        result1 = result1 * 31 + ((path4 == null) ? 0 : path4.hashCode());
        // A null width or height contributes 0, so an image with an unknown dimension still hashes
        // without error.
        result1 = result1 * 31 + ((width == null) ? 0 : width.hashCode());
        result1 = result1 * 31 + ((height == null) ? 0 : height.hashCode());
        return result1;
    }

    @Override
    public String toString() {
        return "ImageModel(title=" + title4
                + ", uri=" + uri4
                + ", size=" + size4
                + ", path=" + path4
                + ", width=" + width
                + ", height=" + height
                + ')';
    }

    public ImageModel(String title, String uri, long size, String path, String width, String height) {
        // Passing false means every new image starts unselected.
        super(title, uri, size, path, false);

        this.title4 = title;
        this.uri4 = uri;
        this.size4 = size;
        this.path4 = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public String getPath() {
        return path4;
    }

    @Override
    public long getSize() {
        return size4;
    }

    @Override
    public String getTitle() {
        return title4;
    }

    @Override
    public String getUri() {
        return uri4;
    }
}
