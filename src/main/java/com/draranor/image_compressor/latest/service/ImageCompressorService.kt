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
import dagger.hilt.android.AndroidEntryPoint
import f.l.a.b.h_2
import f.l.a.d.g_2
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ImageCompressorService : app.compressor.service.InjectedService() {
    private val tag: String = "ImageCompressorService"

    @Inject
    lateinit var repository: app.media.ImageStore

    private val binder = LocalBinder()
    private var cancelled: Boolean = false
    private var processedCount: Int = 0
    private var initialFetchDone: Boolean = false
    private lateinit var mNotificationHelper: app.notification.ProgressNotifier
    private var completionListener: app.ui.callback.ProgressCallback? = null
    private var currentProcessId: Int = -1

    private val processQueue: MutableList<app.compress.result.CompressionItem> = mutableListOf()

    /**
     * Items are taken in queue order; returns null when nothing is QUEUED.
     */
    fun getNextProcess(): app.compress.result.CompressionItem? {
        return processQueue.firstOrNull {
            it.state == com.draranor.image_compressor._enums.CompressionState.QUEUED
        }.also { Log.d(tag, "getNextProcess: ${it?.id}") }
    }

    /**
     * Runs both when the queue empties and after a cancel; clearing the flag lets the next batch
     * run.
     */
    private fun onAllProcessCompleted() {
        Log.d(tag, "onAllProcessCompleted: ")
        AppCounter.count += 1
        // The foreground notification is dropped one second later, on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            CoroutineScope(Dispatchers.Main).launch {
                stopForeground(true)
            }
        }

        completionListener?.onStart()

        cancelled = false
    }

    fun tryNextProcess() {
        // A cancel drops every remaining queued item and resets the count instead of starting the
        // next one.
        if(cancelled) {
            Log.d(tag, "tryNextProcess: Cancelled")
            onAllProcessCompleted()
            processQueue.clear()
            processedCount = 0
        } else {
            val nextProcess: app.compress.result.CompressionItem? = getNextProcess()
            Log.d(tag, "tryNextProcess: ${nextProcess?.id}")
            if (nextProcess == null) {
                onAllProcessCompleted()
            } else if (nextProcess.id == currentProcessId) {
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
                // Record the id before starting so later calls see this item as in flight.
                currentProcessId = nextProcess.id

                val callback: CompressionCallback = app.compressor.service.CompressionResultHandler(this, nextProcess)

                val pathResolver = app.compressor.util.OutputPathResolver()

                Log.d("filename", "invoke: $nextProcess")
                val filename = nextProcess.fileName
                val originalFile = nextProcess.filePath

                val ext = nextProcess.format.extension

                // Stays uninitialized (and throws on use) when the file name is null
                lateinit var compressedFileName: String
                try {
                    Log.d("originalFile", "invoke: $originalFile $filename")
                    if (filename != null)
                        // Drops only the last extension, e.g. "photo.v1.jpg" gives "photo.v1";
                        // with no dot, lastIndexOf returns -1, substring throws and the catch
                        // supplies "compressed_".
                        compressedFileName = filename.substring(0, filename.lastIndexOf('.'))
                } catch (e: Exception) {
                    compressedFileName = "compressed_"
                }

                // A millisecond timestamp keeps repeated runs apart, e.g. "photo" becomes
                // "photo_<millis>" and the output ends in "photo_<millis>.jpg".
                compressedFileName =
                    """${compressedFileName}_${System.currentTimeMillis()}"""
                val destFilePath =
                    pathResolver.createOutputPath(originalFile) + "/$compressedFileName.$ext"


                val options = Tiny.b()
                options.i = pathResolver.createOutputPath(nextProcess.filePath)
                options.h = destFilePath

                android.util.Log.d("TAGTAG", "invoke: $destFilePath")

                val quality = nextProcess.quality
                // A positive quality is used on its own; zero or below falls back to width, height
                // and target size.
                if (quality > 0)
                    options.g = quality
                else {
                    options.c_3 = nextProcess.width
                    options.d = nextProcess.height
                    options.e = nextProcess.targetSize
                }

                // Build the file compression job from the source and the options
                val sourceBuilder =
                    Tiny.getInstance().source(android.net.Uri.parse(nextProcess.uri))
                val source = sourceBuilder.b

                val sourceType = sourceBuilder.a_5
                val def = g_2()
                def.b = source

                def.a_5 = sourceType
                options.a = f.l.a.d.c.a(options.a)
                def.c = options

                def.a(h_2 { isSuccess, bitmap, outfile, t ->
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
        mNotificationHelper = app.notification.ProgressNotifier(this)

        try {
            val tempPath = app.binding.common.PendingUriRegistry.directory
            val tempFile = File(tempPath)
            // mkdir creates only the last directory, and failures are ignored.
            if (!tempFile.exists()) tempFile.mkdir()
        } catch (e: Exception) {
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Log.d(tag, "onStartCommand: ")
        val notification = mNotificationHelper.buildNotification(
            resources.getString(R.string.app_name),
            "Compressing photos"
        )

        // A service started in the foreground must call startForeground soon after starting; 111
        // is the notification id.
        startForeground(111, notification)

        checkForInCompleteDownloads()
        // If the system kills the service it is recreated, and onStartCommand reloads the queued
        // items.
        return START_STICKY
    }

    private fun checkForInCompleteDownloads() {
        Log.d(tag, "checkForInCompleteDownloads: ")
        // The database read runs on the IO dispatcher, so the first tryNextProcess call runs on
        // that thread too.
        CoroutineScope(Dispatchers.IO).launch {
            // Only QUEUED rows are loaded, appended after whatever the queue already holds.
            processQueue.addAll(repository.dao.getAllHistory().filter {
                it.state == com.draranor.image_compressor._enums.CompressionState.QUEUED
            })
            initialFetchDone = true
            Log.d(tag, "checkForInCompleteDownloads: fetched process size ${processQueue.size}")
            tryNextProcess()
        }
    }

    suspend fun addSuccessfulProcessToDb(
        nextProcess: app.compress.result.CompressionItem,
        outFile: java.io.File
    ) {
        val result = app.compress.result.CompressionResult(
            originalId = nextProcess.id,
            filePath = outFile.path,
            originalFilePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) nextProcess.uri else nextProcess.filePath,
            originalHeight = nextProcess.height,
            originalWidth = nextProcess.width,
            originalSize = nextProcess.originalSize,
            originalResolution = nextProcess.originalResolution,
            newSize = outFile.length(),
            state = com.draranor.image_compressor._enums.CompressionState.SUCCESS,
            format = nextProcess.format
        )

        // The state is set before both writes so the stored item shows SUCCESS.
        nextProcess.updateState(com.draranor.image_compressor._enums.CompressionState.SUCCESS)
        repository.dao.insertFinishedInfo(result)
        repository.insert(nextProcess)

        result.filePath?.let {
            try {
                // The scan adds the new file to the media store; any error is ignored.
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(it),
                    null,
                    app.binding.common.FilePaths::onScanCompleted
                )
            } catch (e: Exception) {
            }
        }
    }

    suspend fun processFailed(nextProcess: app.compress.result.CompressionItem) {
        val result = app.compress.result.CompressionResult(
            originalId = nextProcess.id,
            filePath = null,
            originalFilePath = nextProcess.filePath,
            originalHeight = nextProcess.height,
            originalWidth = nextProcess.width,
            originalSize = nextProcess.originalSize,
            originalResolution = null,
            newSize = -1,
            state = com.draranor.image_compressor._enums.CompressionState.FAILED,
            format = nextProcess.format
        )
        nextProcess.updateState(com.draranor.image_compressor._enums.CompressionState.FAILED)
        repository.dao.insertFinishedInfo(result)
        repository.insert(nextProcess)
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class LocalBinder : Binder()
}
