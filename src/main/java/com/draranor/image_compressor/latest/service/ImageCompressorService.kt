/*
 * An Android foreground service that compresses queued images one at a time and records each
 * result. On start it shows a progress notification, loads QUEUED rows from the repository on the
 * IO dispatcher, merges them into processQueue and calls tryNextProcess. tryNextProcess takes the
 * first QUEUED item, builds a timestamped output path and Tiny options, and hands the compression
 * result to CompressionCallbackHelper along with a CompressionResultHandler for that item.
 * saveResult writes a SUCCESS or FAILED row and flips the item's status, so the next lookup moves
 * past it. The queue, the cancelled flag, processedCount and currentProcessId are shared by these
 * methods, and clients reach them through LocalBinder.
 */
package com.draranor.image_compressor.latest.service

import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import app.compressor.core.utils.AppCounter
import app.ui.callback.CompressionCallback
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor.R
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileWithBitmapCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageCompressorService : app.compressor.service.InjectedService() {
    private val tag: String = "ImageCompressorService"

    lateinit var repository: app.media.ImageStore

    private val binder = LocalBinder()
    @JvmField var cancelled: Boolean = false
    @JvmField var processedCount: Int = 0
    @JvmField var initialFetchDone: Boolean = false
    @JvmField var mNotificationHelper: app.notification.ProgressNotifier? = null
    @JvmField var completionListener: app.ui.callback.ProgressCallback? = null
    /**
     * Holds the compressId of the item handed to Tiny last; -1 means none yet. An item stays
     * QUEUED until its result is saved, so this id stops tryNextProcess from compressing it a
     * second time.
     */
    private var currentProcessId: Int = -1

    @JvmField val processQueue: MutableList<app.compress.result.CompressionItem> = mutableListOf()

    /**
     * Scans in insertion order and returns the first item still QUEUED; it returns null when the
     * queue is empty or every item has moved to SUCCESS or FAILED.
     */
    fun getNextProcess(): app.compress.result.CompressionItem? {
        return processQueue.firstOrNull {
            it.status == com.draranor.image_compressor._enums.CompressionState.QUEUED
        }.also { Log.d(tag, "getNextProcess: ${it?.compressId}") }
    }

    /**
     * Called when the queue is drained or cancelled. Foreground mode is dropped after a one-second
     * delay, on the main dispatcher.
     */
    private fun onAllProcessCompleted() {
        Log.d(tag, "onAllProcessCompleted: ")
        AppCounter.count += 1
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            CoroutineScope(Dispatchers.Main).launch {
                stopForeground(true)
            }
        }

        completionListener?.onStart()

        // Clearing the flag here keeps the next start from being cancelled at once.
        cancelled = false
    }

    fun tryNextProcess() {
        // On cancel, the loaded items and the count are dropped, so a later start rebuilds the
        // queue from the database.
        if(cancelled) {
            Log.d(tag, "tryNextProcess: Cancelled")
            onAllProcessCompleted()
            processQueue.clear()
            processedCount = 0
        } else {
            val nextProcess: app.compress.result.CompressionItem? = getNextProcess()
            Log.d(tag, "tryNextProcess: ${nextProcess?.compressId}")
            if (nextProcess == null) {
                onAllProcessCompleted()
            } else if (nextProcess.compressId == currentProcessId) {
                Log.d(tag, "tryNextProcess: ")
                // The same process is still current: wait a moment, then check again
                Coroutines.ioThenMain(
                    work = {
                        delay(1000)
                    },
                    callback = {
                        tryNextProcess()
                    }
                )
            } else {
                currentProcessId = nextProcess.compressId

                val callback: CompressionCallback = app.compressor.service.CompressionResultHandler(this, nextProcess)

                val pathResolver = app.compressor.util.OutputPathResolver()

                Log.d("filename", "invoke: $nextProcess")
                val filename = nextProcess.fileName
                val originalFile = nextProcess.filePath

                val ext = nextProcess.outputFormat.extension

                // Stays "compressed_" when the file name is null
                var compressedFileName = "compressed_"
                try {
                    Log.d("originalFile", "invoke: $originalFile $filename")
                    // For "IMG_01.jpg" this gives "IMG_01". A name without a dot makes lastIndexOf
                    // return -1, substring throws, and the catch keeps the default.
                    if (filename != null)
                        compressedFileName = filename.substring(0, filename.lastIndexOf('.'))
                } catch (e: Exception) {
                    compressedFileName = "compressed_"
                }

                // The millisecond suffix keeps repeated runs on the same source from overwriting
                // earlier output, e.g. "IMG_01_<millis>" and then "<output
                // dir>/IMG_01_<millis>.jpg" for a jpg format.
                compressedFileName =
                    """${compressedFileName}_${System.currentTimeMillis()}"""
                val destFilePath =
                    pathResolver.createOutputPath(originalFile) + "/$compressedFileName.$ext"


                val options = Tiny.FileCompressOptions()
                // The same resolver result is used for outfile above, so the directory and the
                // file path agree.
                options.compressDirectory = pathResolver.createOutputPath(nextProcess.filePath)
                options.outfile = destFilePath

                android.util.Log.d("TAGTAG", "invoke: $destFilePath")

                // A size target is used on its own; otherwise width, height and quality.
                if (nextProcess.fixedSize > 0)
                    // A fixedSize of 0 or less falls through to the explicit width, height and
                    // quality.
                    options.size = nextProcess.fixedSize.toFloat()
                else {
                    options.width = nextProcess.outputWidth
                    options.height = nextProcess.outputHeight
                    options.quality = nextProcess.outputQuality
                }

                // Build the file compression job from the source and the options
                Tiny.getInstance().source(android.net.Uri.parse(nextProcess.fileUri)).asFile()
                    .withOptions(options).compress(FileWithBitmapCallback { isSuccess, bitmap, outfile, t ->
                    app.compressor.util.CompressionCallbackHelper.onCompressed(
                        nextProcess,
                        callback,
                        isSuccess,
                        bitmap,
                        outfile,
                        t
                    )
                })
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(tag, "service created")
        // Created here because onStartCommand dereferences it with !!.
        mNotificationHelper = app.notification.ProgressNotifier(this)

        try {
            // Makes sure the pending-Uri directory exists. Failures are swallowed, so a missing
            // directory only shows up later.
            val tempPath = app.compressor.core.utils.PendingUriRegistry.directory
            val tempFile = File(tempPath)
            if (!tempFile.exists()) tempFile.mkdir()
        } catch (e: Exception) {
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Log.d(tag, "onStartCommand: ")
        val notification = mNotificationHelper!!.buildNotification(
            resources.getString(R.string.app_name),
            "Compressing photos"
        )

        // Foreground mode starts before the queue is read, so the service keeps running while
        // compression is in progress.
        startForeground(111, notification)

        // A new start has a new queue to read, so a screen must not report the last run as done.
        initialFetchDone = false
        checkForInCompleteDownloads()
        // START_STICKY lets the system recreate the service after killing it; this command then
        // reloads QUEUED rows from the database.
        return START_STICKY
    }

    private fun checkForInCompleteDownloads() {
        Log.d(tag, "checkForInCompleteDownloads: ")
        // The database read runs on the IO dispatcher; the queue is then filled and run on the
        // main thread, where the listener's completion sets the screen's LiveData.
        Coroutines.ioThenMain({
            repository.dao.getAllHistory()
        }) { history ->
            // Only QUEUED rows are loaded; the queue is refilled so a second start adds no copies.
            val queued = history.orEmpty().filter {
                it.status == com.draranor.image_compressor._enums.CompressionState.QUEUED
            }
            // The queue and count are reset only when no queued item is left. A start that arrives
            // mid-run keeps the items and progress already loaded.
            if (getNextProcess() == null) {
                processQueue.clear()
                processedCount = 0
            }
            // Skips rows whose compressId is already queued. For example, loading ids 3 and 4
            // while 3 is present adds only 4.
            processQueue.addAll(queued.filter { q -> processQueue.none { it.compressId == q.compressId } })
            initialFetchDone = true
            Log.d(tag, "checkForInCompleteDownloads: fetched process size ${processQueue.size}")
            tryNextProcess()
        }
    }

    /**
     * Called from saveResult on the IO dispatcher. From Android Q on, the content Uri is stored as
     * the original path, and the file path is stored before that.
     */
    suspend fun addSuccessfulProcessToDb(
        nextProcess: app.compress.result.CompressionItem,
        outFile: java.io.File
    ) {
        // Java constructor: compressionId, filePath, originalFilePath, height, width, originalSize,
        // originalResolution, compressedSize, compressionState, outputFormat
        val result = app.compress.result.CompressionResult(
            nextProcess.compressId,
            outFile.path,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) nextProcess.fileUri else nextProcess.filePath,
            nextProcess.outputHeight,
            nextProcess.outputWidth,
            nextProcess.originalSize,
            nextProcess.originalResolution,
            outFile.length(),
            com.draranor.image_compressor._enums.CompressionState.SUCCESS,
            nextProcess.outputFormat
        )

        // Setting SUCCESS on the same object held in processQueue is what makes getNextProcess
        // skip it.
        nextProcess.status = com.draranor.image_compressor._enums.CompressionState.SUCCESS
        repository.dao.insertFinishedInfo(result)
        repository.insert(nextProcess)

        result.filePath?.let {
            try {
                // Registers the new file with the media store so it appears in galleries. Scan
                // errors are ignored.
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(it),
                    null,
                    app.compressor.core.utils.FilePaths::onScanCompleted
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Writes a FAILED row with no output path or resolution and a compressed size of -1, then
     * marks the queued item FAILED so the loop can move on.
     */
    suspend fun processFailed(nextProcess: app.compress.result.CompressionItem) {
        val result = app.compress.result.CompressionResult(
            nextProcess.compressId,
            null,
            nextProcess.filePath,
            nextProcess.outputHeight,
            nextProcess.outputWidth,
            nextProcess.originalSize,
            null,
            -1L,
            com.draranor.image_compressor._enums.CompressionState.FAILED,
            nextProcess.outputFormat
        )
        nextProcess.status = com.draranor.image_compressor._enums.CompressionState.FAILED
        repository.dao.insertFinishedInfo(result)
        repository.insert(nextProcess)
    }

    /** Writes the result row off the main thread; the next item does not wait for it. */
    fun saveResult(item: app.compress.result.CompressionItem, file: File?) {
        Coroutines.OnIoSync { if (file != null) addSuccessfulProcessToDb(item, file) else processFailed(item) }
    }

    /**
     * Returns the in-process binder, which gives a bound client the service instance itself.
     */
    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        val service: ImageCompressorService get() = this@ImageCompressorService
    }
}
