/*
 * Abstract pair of outcome hooks per CompressionItem: onCompressed gets the output file and
 * bitmap, onFailed a message.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import app.compress.result.CompressionItem;

import java.io.File;

public abstract class CompressionCallback {
    public abstract void onCompressed(CompressionItem compressionItem, File output, Bitmap compressedImage);

    public abstract void onFailed(CompressionItem compressionItem, String message);
}
