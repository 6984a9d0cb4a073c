/*
 * Keeps selected images in one static list shared by the whole process; getSelectedMedia returns a
 * new ArrayList copy of it.
 */
package app.gallery;

import app.compressor.model.ImageFile;

import java.util.ArrayList;
import java.util.List;

public final class MediaSelection {
    public static final MediaSelection Companion = null;
    public static final List<ImageFile> selectedMedia = new ArrayList();

    public static final List<ImageFile> getSelectedMedia() {
        return new ArrayList<>(selectedMedia);
    }
}
