/*
 * Builds the paths where cropped images are saved, and removes media files and their media-store
 * rows.
 */
package app.compressor.core.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import app.compressor.util.OutputPathResolver
import java.io.File

/**
 * Where a cropped image is written, and the media-store side of removing files.
 */
object FilePaths {

    /** A new file under the output folder's Cropped/; the output folder is made here. */
    @JvmStatic
    fun getOutputFilePath(): String {
        // mkdirs makes the output root and any missing parents. It returns false if the folder
        // already exists, which is not treated as an error.
        val base = OutputPathResolver.outputRoot()
        base.mkdirs()
        // The name carries the current millisecond, so each call gives a different path unless two
        // calls fall in the same millisecond.
        return File(File(base, "Cropped"), "IMG_CROP_${System.currentTimeMillis()}.jpg").absolutePath
    }

    @JvmStatic
    val croppedImageStorageFile: String
        get() = getOutputFilePath()

    /** Scan callback that only reports. */
    @JvmStatic
    fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("FilePaths", "scanned $path -> $uri")
    }

    /** Scan callback of a delete: the scanned row goes from the media store, then the file. */
    @JvmStatic
    fun onScanCompleted(file: File, context: Context, path: String?, uri: Uri?) {
        try {
            // A failed row delete is only logged. The file is still removed below.
            if (uri != null) context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            Log.d("FilePaths", "delete $path: $e")
        }
        // The existence check means a file that is already gone is simply skipped.
        if (file.exists()) file.delete()
    }

    /**
     * Deletes media the app does not own: on API 30+ through the system's confirmation (result to
     * requestCode), below that directly.
     */
    @JvmStatic
    fun requestDelete(activity: Activity, uris: List<Uri>, requestCode: Int) {
        // An empty list returns at once, so no empty confirmation is shown.
        if (uris.isEmpty()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the system asks the user to confirm. The outcome reaches the activity's
            // result callback with requestCode, and the rows are removed only if the user agrees.
            val request = MediaStore.createDeleteRequest(activity.contentResolver, uris)
            activity.startIntentSenderForResult(request.intentSender, requestCode, null, 0, 0, 0, null)
        } else {
            // Below API 30 each row is deleted at once, with no confirmation and no result
            // callback.
            uris.forEach { activity.contentResolver.delete(it, null, null) }
        }
    }
}
