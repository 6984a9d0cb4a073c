/*
 * Represents a video for JSON via Gson, carrying title, URI, size, path, width and height as
 * strings, and a duration. The constructor passes the shared values to MediaModel with selection
 * off and keeps its own copies under video-prefixed keys, which the getters return. Equality and
 * hashing cover the seven own values and ignore the inherited selected flag.
 */
package app.media.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class VideoModel extends MediaModel {


    @SerializedName("videoTitle")
    public final String title5;
    @SerializedName("videoUri")
    public final String uri5;
    @SerializedName("videoSize")
    public final long size5;
    @SerializedName("videoPath")
    public final String path5;

    /**
     * Unlike the fields above, width, height and duration are not final and can be reassigned
     * after construction; since equals and hashCode read them, such a change alters both results.
     */
    @SerializedName("videoWidth")
    public String width;
    @SerializedName("videoHeight")
    public String height;

    @SerializedName("videoDuration")
    public long duration;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoModel)) {
            return false;
        }
        VideoModel pp = (VideoModel) other;
        return Objects.equals(title5, pp.title5)
                && Objects.equals(uri5, pp.uri5)
                && (size5 == pp.size5)
                && Objects.equals(path5, pp.path5)
                && Objects.equals(width, pp.width)
                && Objects.equals(height, pp.height)
                && (duration == pp.duration)
                ;
    }

    @Override
    public int hashCode() {

        int result1 = title5.hashCode();
        result1 = 31 * result1 + uri5.hashCode();
        result1 = result1 * 31 + ((Long) size5).hashCode();
        result1 = result1 * 31 + ((path5 == null) ? 0 : path5.hashCode());
        result1 = result1 * 31 + ((width == null) ? 0 : width.hashCode());
        result1 = result1 * 31 + ((height == null) ? 0 : height.hashCode());
        // Long.hashCode XORs the high and low 32 bits, so a duration of 5 contributes 5 while
        // 4294967296, which is 2 to the 32nd, contributes 1.
        result1 = result1 * 31 + Long.hashCode(duration);
        return result1;
    }

    @Override
    public String toString() {
        return "VideoModel(title=" + title5
                + ", uri=" + uri5
                + ", size=" + size5
                + ", path=" + path5
                + ", width=" + width
                + ", height=" + height
                + ", duration=" + duration
                + ')';
    }

    public VideoModel(String title, String uri, long size, String path, String width, String height,
                      long duration) {
        // Passing false means every new video starts unselected.
        super(title, uri, size, path, false);

        this.title5 = title;
        this.uri5 = uri;
        this.size5 = size;
        this.path5 = path;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    @Override
    public String getPath() {
        return path5;
    }

    @Override
    public long getSize() {
        return size5;
    }

    @Override
    public String getTitle() {
        return title5;
    }

    @Override
    public String getUri() {
        return uri5;
    }
}
