package com.draranor.image_compressor.tasks

import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import com.draranor.image_compressor.model.CompressionSettings
import com.zxy.tiny.Tiny
import f.l.a.b.f_2
import f.l.a.d.c
import f.l.a.d.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

open class CompressionTask(
    val settings: CompressionSettings,
    val imageFile: CompressionListener
) {


    fun startTinyCompress() {
        // All work runs on Dispatchers.IO and this method returns at once; results reach the
        // caller only through imageFile's onSuccess or onFailure.
        CoroutineScope(Dispatchers.IO).launch {

            val mediaStorageDir =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                                + "/Chitro Photo Compressor"
                )
            // mkdir creates only this last level, so the public Pictures directory must already
            // exist.
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir()
            }

            // The source's parent directory name becomes a subfolder:
            // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "Camera". A path without "/" splits
            // into one part, so output goes straight into mediaStorageDir.
            val pathDiff = settings.path.split("/")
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
            if (!f.exists()) {
                // mkdirs also creates the per-folder level under the app directory.
                f.mkdirs()
            }

            val options = Tiny.b()
            options.i = destDirPath
            // A fileName of "cat" gives "<destDirPath>/compressed_cat.jpeg".
            options.h ="$destDirPath/compressed_${settings.fileName}.jpeg"

            // a target size takes precedence over explicit dimensions
            if (settings.targetSize > 0)
                options.g = settings.targetSize
            else {
                options.c_3 = settings.width
                options.d = settings.height
                options.e = settings.mode
            }

            Log.d("CompressionTask", "startTinyCompress: ${settings.path}")

            val sourceEngine = Tiny.getInstance().source(settings.path)
            // hand the source over to a file compression engine with the options
            val fileEngine = g_2()
            fileEngine.b = sourceEngine.b
            fileEngine.a_5 = sourceEngine.a_5
            options.a = c.a(options.a)
            fileEngine.c = options
            fileEngine.a(
                f_2 { isSuccess, outfile, t ->
                    Log.d(
                        "CompressionTask",
                        "callback() called with: isSuccess = $isSuccess, outfile = $outfile, error = $t"
                    )
                    if (isSuccess) {
                        try {
                            val newFile = File(outfile)
                            // decodeFile returns null for an unreadable output, and reading its
                            // height then throws, which the catch reports as a failure.
                            val bitmap = BitmapFactory.decodeFile(outfile)
                            // settings is overwritten with the output's real dimensions before
                            // onSuccess, so the listener sees the result size, not the requested
                            // one.
                            settings.height = bitmap.height
                            settings.width = bitmap.width
                            imageFile.onSuccess(
                                settings, newFile, null
                            )
                        } catch (ex: Exception) {
                            Log.d("CompressionTask", "callback: ${ex.message}")
                            imageFile.onFailure(
                                settings,
                                "Compression Failed"
                            )
                        }
                    } else {
                        Log.d("CompressionTask", "callback: failed $t")
                        imageFile.onFailure(
                            settings,
                            "Compression Failed"
                        )
                    }
                })
        }

    }
}
