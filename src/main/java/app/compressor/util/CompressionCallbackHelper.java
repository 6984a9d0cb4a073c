/*
 * Turns a raw success flag, bitmap and output path into a call on a CompressionCallback, storing
 * the bitmap's dimensions on the item before reporting success.
 */
package app.compressor.util;

import android.graphics.Bitmap;

import app.ui.callback.CompressionCallback;
import app.compress.result.CompressionItem;

import java.io.File;

public final class CompressionCallbackHelper {

    public static void onCompressed(final CompressionItem processInfo,
                                    final CompressionCallback callback, final boolean success,
                                    final Bitmap bitmap, final String filePath,
                                    final Throwable error) {
        // A false flag and any exception on the success path all end in onFailed with the same
        // message. Such exceptions include a null bitmap or path, or one thrown from
        // callback.onCompressed itself. The error argument is not read.
        if (success) {
            try {
                final File compressedFile = new File(filePath);
                processInfo.outputWidth = bitmap.getWidth();
                processInfo.outputHeight = bitmap.getHeight();
                callback.onCompressed(processInfo, compressedFile, bitmap);
            } catch (final  Exception e) {
                callback.onFailed(processInfo, "Compression Failed");
            }
        } else {
            callback.onFailed(processInfo, "Compression Failed");
        }
    }
}
