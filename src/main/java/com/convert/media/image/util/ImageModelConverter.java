/*
 * Converts an ImageModel into an ImageFile. The id is read from the content uri's last segment,
 * and the text width and height become ints, with -1 when any of these cannot be read.
 */
package com.convert.media.image.util;

import android.content.ContentUris;
import android.net.Uri;

import app.compressor.model.ImageFile;
import app.media.model.ImageModel;

public final class ImageModelConverter {

    private ImageModelConverter() {
    }

    /**
     * The picker's model as the compress screen's file: the id comes from the uri, a width or
     * height that is missing or not a number is -1.
     */
    public static ImageFile toImageFile(ImageModel model) {
        Uri uri = Uri.parse(model.getUri());
        int id;
        try {
            // parseId reads the uri's last path segment as a number, so a uri ending in 42 gives
            // 42. A uri without a numeric end throws and gives -1, and the long is cut to int.
            id = (int) ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            id = -1;
        }
        return new ImageFile(id, model.getTitle(), model.getUri(), parseOrMinusOne(model.width),
                parseOrMinusOne(model.height), model.getSize(), false, model.getPath());
    }

    private static int parseOrMinusOne(String value) {
        try {
            // A width of 1080 gives 1080, while null or a non-number like abc gives -1.
            return value == null ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
