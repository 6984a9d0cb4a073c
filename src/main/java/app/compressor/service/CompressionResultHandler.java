/*
 * Receives the outcome of one image's compression and feeds it back into the
 * ImageCompressorService that owns the queue. Both outcomes take the same path. The handler finds
 * the queue entry whose compressId matches its own processInfo, sets that entry's status and
 * counts it as processed. It then pushes progress to the notification and the optional listener,
 * saves the result and asks the service to start the next item. The handler reads and changes the
 * service's queue and counter fields directly.
 */
package app.compressor.service;

import android.graphics.Bitmap;
import android.util.Log;

import app.ui.callback.CompressionCallback;
import app.compress.result.CompressionItem;

import com.draranor.image_compressor._enums.CompressionState;
import com.draranor.image_compressor.latest.service.ImageCompressorService;

import java.io.File;

public final class CompressionResultHandler extends CompressionCallback {

    public final ImageCompressorService service;
    public final CompressionItem processInfo;

    public CompressionResultHandler(ImageCompressorService service, CompressionItem processInfo) {
        this.service = service;
        this.processInfo = processInfo;
    }

    /**
     * Called when the compression of an item has failed.
     *
     * @param item    Item whose compression has failed
     * @param message Reason for the failure
     */
    @Override
    public void onFailed(CompressionItem item, String message) {
        Log.d("ImageCompressorService", "compression onFailed: ");
        CompressionItem processedItem = null;
        for (CompressionItem info : service.processQueue) {
            // Matching uses the processInfo this handler was built with, not the item argument; if
            // no entry matches, the status update is skipped but the item still counts as
            // processed.
            if (info.compressId == processInfo.compressId) {
                processedItem = info;
                break;
            }
        }
        if (processedItem != null) {
            processedItem.status = CompressionState.FAILED;
        }
        service.processedCount += 1;

        // Casting to float avoids integer division: with 3 of 4 processed this gives 75, whereas 3
        // / 4 in ints would be 0 before the multiply.
        float progress = ((float) service.processedCount / (float) service.processQueue.size()) * 100f;
        service.mNotificationHelper.updateProgress((int) progress);
        if (service.completionListener != null)
            service.completionListener.onProgress(service.processQueue.size(),
                    service.processedCount);
        // Passing null in place of a file is the only difference from the success path's
        // saveResult call; the counter and progress are updated before tryNextProcess, so they are
        // current when the next item starts.
        service.saveResult(item, null);
        service.tryNextProcess();
    }

    /**
     * This method gets called when compression process completes successfully.
     *
     * @param item   Item for which the compression process occurred on
     * @param file   The compressed file
     * @param bitmap bitmap of the compressed file
     */
    @Override
    public void onCompressed(CompressionItem item, File file, Bitmap bitmap) {
        Log.d("ImageCompressorService", "compression onSuccessful: ");
        CompressionItem processedItem = null;
        for (CompressionItem info : service.processQueue) {
            if (info.compressId == processInfo.compressId) {
                processedItem = info;
                break;
            }
        }
        if (processedItem != null) {
            processedItem.status = CompressionState.SUCCESS;
        }
        service.processedCount += 1;

        float progress = ((float) service.processedCount / (float) service.processQueue.size()) * 100f;
        service.mNotificationHelper.updateProgress((int) progress);

        if (service.completionListener != null)
            service.completionListener.onProgress(service.processQueue.size(),
                    service.processedCount);
        service.saveResult(item, file);
        service.tryNextProcess();
    }
}
