/*
 * Represents an audio item for JSON via Gson, carrying title, URI, size, path and duration. The
 * constructor hands the shared values to MediaModel with selection off and keeps its own copies
 * under audio-prefixed JSON keys, and the getters return those copies. Equality and hashing cover
 * these five values and ignore the inherited selected flag.
 */
package app.media.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AudioModel extends MediaModel {


    @SerializedName("audioTitle")
    public final String title2;
    @SerializedName("audioUri")
    public final String uri2;
    @SerializedName("audioSize")
    public final long size2;
    @SerializedName("audioPath")
    public final String path2;
    @SerializedName("audioDuration")
    public final long duration;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioModel)) {
            return false;
        }
        AudioModel pp = (AudioModel) other;
        // Objects.equals treats two null strings as equal, so items with null titles, URIs or
        // paths still compare field by field.
        return Objects.equals(title2, pp.title2)
                && Objects.equals(uri2, pp.uri2)
                && (size2 == pp.size2)
                && Objects.equals(path2, pp.path2)
                && (duration == pp.duration)
                ;
    }

    @Override
    public int hashCode() {
        int result1 = title2.hashCode();
        result1 = 31 * result1 + uri2.hashCode();
        // Boxing to Long gives the same value as Long.hashCode, the high and low 32 bits XORed; a
        // size of 5 contributes 5.
        result1 = result1 * 31 + ((Long) size2).hashCode();
        result1 = result1 * 31 + ((path2 == null) ? 0 : path2.hashCode());
        result1 = result1 * 31 + ((Long) duration).hashCode();
        return result1;
    }

    @Override
    public String toString() {
        return "AudioModel(title=" + title2
                + ", uri=" + uri2
                + ", size=" + size2
                + ", path=" + path2
                + ", duration=" + duration
                + ')';
    }

    public AudioModel(String title, String uri, long size, String path, long duration) {
        // Passing false means every newly built audio item starts unselected.
        super(title, uri, size, path, false);

        this.title2 = title;
        this.uri2 = uri;
        this.size2 = size;
        this.path2 = path;
        this.duration = duration;
    }

    @Override
    public String getPath() {
        return path2;
    }

    @Override
    public long getSize() {
        return size2;
    }

    @Override
    public String getTitle() {
        return title2;
    }

    @Override
    public String getUri() {
        return uri2;
    }
}
