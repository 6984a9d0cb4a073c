/*
 * Shared, process-wide state for the compressed output. The output root path is asked of
 * OutputPathResolver on every read and is never cached. directory returns that same path,
 * mediaScanUri returns its file uri string, and uris is one shared mutable list.
 */
package app.compressor.core.utils

import android.net.Uri
import app.compressor.util.OutputPathResolver

/**
 * The output folder and the originals of the current selection, kept for "delete originals".
 */
object PendingUriRegistry {
    /** Root of every compressed output, as OutputPathResolver builds it. */
    @JvmStatic
    val workDirPath: String
        get() = OutputPathResolver.outputRoot().path

    @JvmStatic
    val directory: String get() = workDirPath

    @JvmStatic
    val mediaScanUri: String get() = Uri.fromFile(java.io.File(workDirPath)).toString()

    /** Content uris of the selected originals. */
    @JvmStatic
    var uris: MutableList<Uri> = ArrayList()

    /**
     * Returns whatever list uris holds at the time, so a reassigned uris shows up here too.
     */
    @JvmStatic
    val pendingUris: MutableList<Uri> get() = uris
}
