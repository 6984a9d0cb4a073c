/*
 * Compresses one image described by a CompressionItem into a public Pictures subfolder named after
 * the source's parent directory, and reports the outcome through CompressionCallback.
 * startTinyCompress builds and creates the destination path, fills Tiny.FileCompressOptions from
 * settings, then hands the source file to Tiny. On success it decodes the written file and copies
 * its real width and height back into settings before calling onCompressed, so callers read the
 * final dimensions from the same object they passed in.
 */
package com.draranor.image_compressor.tasks

import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import app.compress.result.CompressionItem
import app.ui.callback.CompressionCallback
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

open class CompressionTask(
    val settings: CompressionItem,
    val callback: CompressionCallback
) {


    fun startTinyCompress() {
        // All work runs on Dispatchers.IO and this method returns at once; results reach the
        // caller only through callback's onCompressed or onFailed.
        CoroutineScope(Dispatchers.IO).launch {

            // The app folder name is appended to DIRECTORY_PICTURES, giving Pictures/Chitro Photo
            // Compressor under public external storage.
            val mediaStorageDir =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                                + "/Chitro Photo Compressor"
                )
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir()
            }

            // The second-to-last segment is the source's parent directory: for
            // /storage/emulated/0/DCIM/Camera/a.jpg it is Camera. A path with no slash gives null,
            // and for /a.jpg the segment is empty, so destDirPath ends with a slash.
            val pathDiff = settings.filePath.split("/")
            var folder: String? = null
            folder = if (pathDiff.size > 1) {
                pathDiff[pathDiff.size - 2]
            } else {
                null
            }

            var destDirPath = "${mediaStorageDir.path}"

            if (folder != null) {
                destDirPath = "$destDirPath/$folder"
            }
            val f = File(destDirPath)
            // mkdirs also creates any missing parent levels, including the app folder itself.
            if (!f.exists()) {
                f.mkdirs()
            }

            val options = Tiny.FileCompressOptions()
            options.compressDirectory = destDirPath
            // A fileName of photo gives compressed_photo.jpeg in destDirPath.
            options.outfile ="$destDirPath/compressed_${settings.fileName}.jpeg"

            // a target size takes precedence over explicit dimensions
            if (settings.fixedSize > 0)
                options.size = settings.fixedSize.toFloat()
            else {
                // Only reached when fixedSize is zero or below; in the fixedSize branch none of
                // width, height or quality is set.
                options.width = settings.outputWidth
                options.height = settings.outputHeight
                options.quality = settings.outputQuality
            }

            Log.d("CompressionTask", "startTinyCompress: ${settings.filePath}")

            // hand the source over to a file compression engine with the options
            Tiny.getInstance().source(settings.filePath).asFile().withOptions(options).compress(
                FileCallback { isSuccess, outfile, t ->
                    Log.d(
                        "CompressionTask",
                        "callback() called with: isSuccess = $isSuccess, outfile = $outfile, error = $t"
                    )
                    if (isSuccess) {
                        try {
                            val newFile = File(outfile)
                            // decodeFile returns null when the file cannot be decoded, so the next
                            // line then throws and the catch below reports a failure.
                            val bitmap = BitmapFactory.decodeFile(outfile)
                            // This overwrites the requested dimensions with the actual output
                            // dimensions.
                            settings.outputHeight = bitmap.height
                            settings.outputWidth = bitmap.width
                            callback.onCompressed(
                                settings, newFile, null
                            )
                        } catch (ex: Exception) {
                            Log.d("CompressionTask", "callback: ${ex.message}")
                            // Decode errors and engine failures both report the same fixed
                            // message, so callers cannot tell them apart.
                            callback.onFailed(
                                settings,
                                "Compression Failed"
                            )
                        }
                    } else {
                        Log.d("CompressionTask", "callback: failed $t")
                        callback.onFailed(
                            settings,
                            "Compression Failed"
                        )
                    }
                })
        }

    }
}
