/*
 * Holds the LiveData state for the screen shown during and after image compression, and turns user
 * actions into one-shot navigation events. Each action hands its work and a follow-up step to
 * Coroutines.ioThenMain. The UI observes eventLiveData and toastMessage to react. The back, home,
 * cancel and delete-all paths all clear the shared history store, so the result list is empty
 * after any of them.
 */
package com.draranor.image_compressor.screens.processingScreen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.OneShotEvent
import app.gallery.media.MediaRepository
import app.media.ImageStore
import app.compressor.model.ImageFile
import app.compress.result.CompressionResult
import app.compressor.core.utils.AppCounter
import app.compressor.core.utils.FilePaths
import app.compressor.core.utils.PendingUriRegistry
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor._enums.Events
import com.draranor.image_compressor.db.AppDatabase
import kotlinx.coroutines.delay
import java.io.File

class ProcessingScreenVM(application: Application) : AndroidViewModel(application) {

    /**
     * Starts true, so back presses are ignored until some other writer sets it to false.
     */
    val isProcessing = MutableLiveData<Boolean>(true)
    val toastMessage = MutableLiveData<String>()
    val historyCache = ImageStore.getInstance(application)

    val progress = MutableLiveData<Int>(0)
    val sizeTotal = MutableLiveData<Long>(0L)
    val sizeSaved = MutableLiveData<Long>(0L)
    val eventLiveData = MutableLiveData<OneShotEvent<Events>>()

    init {
        val count = AppCounter.getCount()
        // A count of 4 queues an ad load and then, after 2000 ms, a show event, while a count of 3
        // posts neither. The delay keeps the two postValue calls apart so that the later one
        // cannot overwrite the earlier one before it is observed.
        if (count % 2 == 0) { // even number
            eventLiveData.postValue(OneShotEvent(Events.LOAD_INTERSTIATIAL_AD))
            Coroutines.ioThenMain({
                delay(2000)
            }, {
                eventLiveData.postValue(OneShotEvent(Events.SHOW_INTERSTITIAL_AD))
            })
        }
    }

    fun getShareableUris(
        context: Context,
        outItems: List<CompressionResult>
    ): ArrayList<Uri>? {
        try {
            val shareUriList = ArrayList<Uri>()
            val mediaList =
                MediaRepository(context).queryAllPhotos("Pictures/Chitro Photo Compressor/")
            // Keeps the media items whose fileName equals the last path segment of any result's
            // filePath. For example, a path ending in "/a.jpg" matches an item named "a.jpg".
            // Items that are not ImageFile, and results with a null filePath, never match.
            var filterList = mediaList.filter { mediaItem ->
                outItems.any { outItem ->
                    outItem.filePath?.split("/")?.let {
                        if (it.isNotEmpty()) {
                            Log.d(
                                TAG,
                                "geShareableUris: ${it[it.size - 1]} ------------ ${(mediaItem as? ImageFile)?.fileName}"
                            )
                            it[it.size - 1] == (mediaItem as? ImageFile)?.fileName
                        } else {
                            false
                        }
                    } ?: false
                }

            }
            filterList.forEach {
                if (it is ImageFile) {
                    shareUriList.add(Uri.parse(it.fileUri))
                }
            }
            // Returns an empty list when nothing matches, and null only when an exception is
            // thrown.
            return shareUriList
        } catch (e: Exception) {
            // do nothing
        }
        return null
    }

    fun onBackBtnClick() {
        if (isProcessing.value == true) return
        Coroutines.ioThenMain({
            // Clears the has-history flag before wiping the cache, and posts GO_BACK only in the
            // follow-up step.
            AppCounter.setHasHistory(false)
            Log.d(TAG, "onBackBtntClick: clearing success history")
            historyCache.clearAll()
        }, {
            eventLiveData.postValue(OneShotEvent(Events.GO_BACK))
        })
    }

    fun deleteAllFiles(context: Context) {
        Coroutines.ioThenMain({
            // Reads the cached list once. If it is null or empty, nothing is scanned, but the home
            // event is still posted.
            historyCache.items.value?.forEach { item ->
                try {
                    val filePath = item.filePath
                    val file = filePath?.let { File(filePath) }
                    try {
                        if (file != null) {
                            // Asks the media scanner to rescan each item's path. The completion
                            // callback passes the file, path and uri on to
                            // FilePaths.onScanCompleted.
                            MediaScannerConnection.scanFile(
                                context, arrayOf(file.getAbsolutePath()),
                                null
                            ) { path, uri ->
                                FilePaths.onScanCompleted(file, context, path, uri)
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("Utilities", "deleteFromGallery: $e")
                    }
                    historyCache.clearAll()
                } catch (e: Exception) {
                    // do nothing
                }
            }
            // Posted from the work block, whereas the "Files Deleted" toast is posted from the
            // follow-up block.
            eventLiveData.postValue(OneShotEvent(Events.GO_TO_HOME_SCREEN))
        }, {
            toastMessage.postValue("Files Deleted")
        })
    }

    fun deleteOriginalFiles(activity: Activity) {
        Coroutines.ioThenMain({
            try {
                // Hands the URIs collected in PendingUriRegistry to FilePaths.requestDelete. Any
                // failure is only logged.
                FilePaths.requestDelete(
                    activity,
                    PendingUriRegistry.uris,
                    120
                )
            } catch (e: Exception) {
                Log.d("TESTDELETEORIGINAL", "deleteOriginalFiles: $e")
            }
        }, { /* no-op */ })
    }

    fun onCancelledCompressions() {
        Coroutines.ioThenMain({
            // Unlike onHomeBtnClicked, this leaves the has-history flag unchanged and only empties
            // the cache before going home.
            historyCache.clearAll()
        }, {
            eventLiveData.postValue(OneShotEvent(Events.GO_TO_HOME_SCREEN))
        })
    }

    fun onHomeBtnClicked() {
        Coroutines.ioThenMain({
            AppCounter.setHasHistory(false)
            historyCache.clearAll()
        }, {
            eventLiveData.postValue(OneShotEvent(Events.GO_TO_HOME_SCREEN))
        })
    }

    companion object {
        private const val TAG = "ProcessingScreenVM"
    }

}
