/*
 * Runs queued image compression as a foreground Android service. Each start command reads the
 * whole history through the repository's dao on an IO coroutine, keeps only the QUEUED entries in
 * an in-memory queue and hands control to tryNextProcess. That method picks the first QUEUED item,
 * marks it as current and refreshes its original size from disk. processSuccessful and
 * processFailed write a CompressionResult and the updated item back through the repository, and
 * onCompressionFinished leaves the foreground state once no QUEUED item remains. The repository
 * property is lateinit, so it must be assigned before onStartCommand runs, or the coroutine throws
 * on first access.
 */
package com.draranor.image_compressor.service

import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Binder
import android.os.IBinder
import android.util.Log
import app.compressor.core.utils.AppCounter
import app.compressor.core.utils.PendingUriRegistry
import app.compress.result.CompressionItem
import app.compress.result.CompressionResult
import app.media.ImageStore
import app.notification.ProgressNotifier
import app.service.BaseCompressorService
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor._enums.CompressionState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompressorService : BaseCompressorService() {

    lateinit var mNotificationHelper: ProgressNotifier
    lateinit var repository: ImageStore

    /**
     * processCount grows once per started item, queuedCount is reset to the queue size on each
     * start, and incompleteCount is zeroed on each start.
     */
    private var processCount = 0
    private var queuedCount = 0
    private var incompleteCount = 0
    private val binder = LocalBinder()

    /**
     * -1 means no item has been started; compressIds are compared against it so the same item is
     * not started twice in a row.
     */
    private var currentProcessId = -1
    private val processQueue = mutableListOf<CompressionItem>()

    override fun onCreate() {
        super.onCreate()
        Log.d("CompressionService", "onCreate: ")
        mNotificationHelper = ProgressNotifier(this)
        // mkdir creates only the last directory of the path, so its parent has to exist already.
        if (!File(PendingUriRegistry.workDirPath).exists()) File(PendingUriRegistry.workDirPath).mkdir()
    }

    /** Starts the foreground service with "Compressing photos" notification and loads the queued items. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("CompressionService", "onStartCommand: ")
        // The service goes into the foreground before the database load, so the notification with
        // id 111 is shown while the queue is still being read.
        startForeground(111, mNotificationHelper.buildNotification("Chitro","Compressing photos"))
        Log.d("CompressionService", "onStartCommand: check for incomplete downloads calling 102")
        incompleteCount = 0
        CoroutineScope(Dispatchers.IO).launch {
            val dao = repository.dao
            val items = dao.getAllHistory()
            // Clearing first makes a repeated start command rebuild the queue instead of appending
            // the same QUEUED rows again.
            processQueue.clear()
            processQueue.addAll(items.filter { it.status == CompressionState.QUEUED })
            queuedCount = processQueue.size
            Log.d("CompressionService", "checkforIncompleteDownloads: ${items.size}")
            tryNextProcess()
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which can then be null, is never read here.
        return START_STICKY
    }

    /** Clients call this to get the Binder and interact with the service.  */
    override fun onBind(intent: Intent): IBinder {
        // Every client receives the same LocalBinder instance, which adds no methods of its own.
        return binder
    }

    inner class LocalBinder : Binder()

    override fun onDestroy() {
        super.onDestroy()
    }

    /** Bumps the finished counter and stops the foreground state after a short delay. */
    fun onCompressionFinished() {
        Log.d("CompressionService", "oncompressionFinished: ")
        AppCounter.count++
        Coroutines.ioThenMain({ delay(1_000) }) { stopForeground(true) }
    }

    /** Handles a failed compression by inserting a FAILED result into the repository record. */
    fun processFailed(item: CompressionItem) {
        Coroutines.OnIoSync {
            // A failed result has no output path and -1L as its output size.
            val compressionResult = CompressionResult(
                item.compressId, null, item.filePath,
                item.outputHeight, item.outputWidth, item.originalSize,
                null, -1L,
                CompressionState.FAILED,
                item.outputFormat
            )
            item.status = CompressionState.FAILED
            repository.dao.insertFinishedInfo(compressionResult)
            repository.insert(item)
        }
    }

    /**
     * Picks the first QUEUED item of [processQueue] and marks it as the current process.
     * Calls [onCompressionFinished] when nothing is left in the queue.
     */
    fun tryNextProcess() {
        Log.d("CompressionService", "tryNextProcess: ")
        Log.d("CompressionService", "getNextProcess: ${processQueue.map { it.compressId to it.status }}")
        // For a queue of (5, SUCCESS), (7, QUEUED), item 7 is chosen; if currentProcessId is
        // already 7, the call only logs and returns.
        val process = processQueue.firstOrNull { it.status == CompressionState.QUEUED }
        Log.d("CompressionService", "getNextProcess: ${process?.compressId}")
        if (process == null) {
            Log.d("CompressionService", "tryNextProcess: process null")
            onCompressionFinished()
        } else if (currentProcessId == process.compressId) {
            Log.d("CompressionService", "tryNextProcess: same Process ignoring ${process.compressId}")
        } else {
            Log.d("CompressionService", "tryNextProcess: starting ${process.compressId}")
            currentProcessId = process.compressId
            try {
                processCount++
                val file = File(process.filePath)
                // If the file is gone, the item keeps the originalSize it was loaded with.
                if (file.exists()) process.originalSize = file.length()
                try {
                    // No compression work is started for the item here.
                } catch (e: Exception) {
                    processQueue.find { it.compressId == process.compressId }?.status = CompressionState.SUCCESS
                    processFailed(process)
                    tryNextProcess()
                    Log.d("CompressionService", "tryNextProcess: 263 ${e.message}")
                }
            } catch (e: Exception) {
                Log.d("CompressionService", "tryNextProcess: 252")
                // The retry cannot loop on the same item: currentProcessId was already set, so if
                // that item is still QUEUED, the next call ignores it.
                tryNextProcess()
            }
        }
    }

    /** Records a successful compression and notifies the media scanner. */
    fun processSuccessful(item: CompressionItem, file: File) {
        Coroutines.OnIoSync {
            // The compressed file's path and length become the output fields, and the source path
            // is kept alongside them.
            val compressionResult = CompressionResult(
                item.compressId, file.path, item.filePath,
                item.outputHeight, item.outputWidth, item.originalSize,
                item.originalResolution, file.length(),
                CompressionState.SUCCESS,
                item.outputFormat
            )
            item.status = CompressionState.SUCCESS
            repository.dao.insertFinishedInfo(compressionResult)
            repository.insert(item)
            compressionResult.filePath?.let {
                try {
                    // The scan lets media apps pick up the new file; any exception is swallowed
                    // after the database writes have already run.
                    MediaScannerConnection.scanFile(this@CompressorService, arrayOf(it), null) { _, _ -> }
                } catch (e: Exception) {
                }
            }
        }
    }
}
