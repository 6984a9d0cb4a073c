/*
 * Base media record shared by the audio, folder, image and video models, holding title, URI, size
 * and path as fixed values plus a selected flag, all mapped to JSON keys through Gson annotations.
 */
package app.media.model;

import com.google.gson.annotations.SerializedName;

public class MediaModel {

    @SerializedName("title")
    public final String title;
    @SerializedName("uri")
    public final String uri;
    @SerializedName("size")
    public final long size;
    @SerializedName("path")
    public final String path;

    /**
     * The only non-final field, so selection can be toggled after construction.
     */
    @SerializedName("selected")
    public boolean selected;

    public MediaModel(String title, String uri, long size, String path, boolean selected) {
        this.title = title;
        this.uri = uri;
        this.size = size;
        this.path = path;
        this.selected = selected;
    }

    /**
     * The audio, folder, image and video models override these getters to return their own copies
     * of the values.
     */
    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;

    }

}
