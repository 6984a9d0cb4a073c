/*
 * Lists media-store image folders, or the images of one folder, for a picker screen and exposes
 * the results as LiveData. Setting folderName drives the work: the init block maps it through
 * resolvePickerState. That method returns the picker state at once and later posts the loading
 * flag, empty flag and list from an IO coroutine. pickerMode must be set before folderName
 * changes, because it chooses the branch.
 */
package com.draranor.image_compressor.screens.folderListFragment

import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.core.OneShotEvent
import app.media.MediaRepository
import app.media.PairSecondComparator
import app.compressor.model.FolderItemModel
import app.compressor.model.ImageFile
import com.google.firebase.analytics.FirebaseAnalytics
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor._enums.Events
import com.draranor.image_compressor._enums.ImagePickerMode
import com.draranor.image_compressor._enums.ImagePickerState
import java.util.regex.Pattern

class FolderListViewModel(repository: MediaRepository) : ViewModel() {
    val isLoading = MutableLiveData<Boolean?>()
    val emptyState = MutableLiveData(false)
    var pickerMode = ImagePickerMode.IMAGE_ONLY
    val folderName = MutableLiveData<String?>(null)
    val folders = MutableLiveData<List<FolderItemModel>>()
    val items = MutableLiveData<ArrayList<ImageFile>>()
    val pickerState: LiveData<ImagePickerState>
    val events = MutableLiveData<OneShotEvent<Events>?>()
    private fun resolvePickerState(
        folderName: String?,
        repository: MediaRepository
    ): ImagePickerState {
        // Each background branch posts false once it has finished.
        isLoading.postValue(true)
        // Only SHOW_FOLDER mode with a null or blank name builds the folder list; every other case
        // loads images.
        if (pickerMode == ImagePickerMode.SHOW_FOLDER && (folderName.isNullOrEmpty() || folderName.isBlank())
        ) {
            Coroutines.OnIo {
                Log.d("FolderListViewModel", "fetching folderList: $folderName")
                var cursor: Cursor? = null
                val imageList: ArrayList<FolderItemModel> = try {
                    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    // From API 29 the bucket name column is read directly; older releases read the
                    // file path and take its parent directory name.
                    val projection = arrayOf(if (Build.VERSION.SDK_INT >= 29) "bucket_display_name" else "_data")
                    // folder name -> number of images in it
                    val folderCounts = LinkedHashMap<String, Int>()
                    cursor = repository.context.contentResolver.query(uri, projection, null, null, null)
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                val name = cursor.getString(0) ?: ""
                                val count = folderCounts[name] ?: 0
                                // Rows with a null or empty bucket name are not counted.
                                if (name.isNotEmpty()) {
                                    folderCounts[name] = count + 1
                                }
                            }
                        }
                    } else if (cursor != null) {
                        while (cursor.moveToNext()) {
                            val path = cursor.getString(0) ?: ""
                            // parent directory name of the file path
                            val name: String? = try {
                                // For "/sdcard/DCIM/Camera/a.jpg" group 1 is "Camera"; a path with
                                // no match, or an exception, gives null and the row is skipped.
                                val matcher = Pattern.compile(".*\\/(.*)\\/.+\\..+").matcher(path)
                                if (matcher.find()) matcher.group(1) else null
                            } catch (e: Exception) {
                                null
                            }
                            if (name != null && name.isNotEmpty()) {
                                folderCounts[name] = (folderCounts[name] ?: 0) + 1
                            }
                        }
                    }
                    // toMap keeps the order that PairSecondComparator gives the (name, count)
                    // pairs, so folderList follows it; the counts are then dropped.
                    val sortedFolders = folderCounts.toList().sortedWith(PairSecondComparator()).toMap()
                    val folderList = ArrayList<FolderItemModel>()
                    for (name in sortedFolders.keys) {
                        folderList.add(FolderItemModel(name, "", emptyList()))
                    }
                    folderList
                } catch (e: Exception) {
                    // Any failure during the query yields an empty list after an analytics event
                    // is logged; finally still closes the cursor.
                    FirebaseAnalytics.getInstance(repository.context).logEvent("folder_query_ex", Bundle())
                    ArrayList()
                } finally {
                    cursor?.close()
                }
                emptyState.postValue(imageList.isEmpty())
                folders.postValue(imageList)
                isLoading.postValue(false)

            }
            // Returned before the query finishes, so observers get the state first and the data
            // later.
            return ImagePickerState.SHOWING_FOLDER_STATE
        }

        Coroutines.OnIo {
            val folderImages =
                repository.getAllPhotosbyFolder(if (folderName == "__%%__a") null else folderName)
            emptyState.postValue(folderImages.isEmpty())
            items.postValue(folderImages)
            // Lets observers reapply the selection to the newly loaded list.
            events.postValue(OneShotEvent(Events.UPDATE_LIST_SELECTION))
            isLoading.postValue(false)

        }
        return ImagePickerState.SHOWING_FILE_STATE
    }

    fun updateSelection(selectedItems: ArrayList<ImageFile>) {
        // Does nothing until an image list has loaded. Otherwise the list is rewritten in place
        // and the same instance is posted again. Each item is rebuilt with copy, whose first
        // argument is whether its id matches an entry of selectedItems: ids 1, 2, 3 with selection
        // [2] give false, true, false.
        items.value?.let { itemList ->
            for (index in itemList.indices) {
                itemList[index] =
                    itemList[index].copy(selectedItems.indexOfFirst { itemList[index].id == it.id } != -1)
            }
            items.postValue(itemList)
        }
    }

    init {
        // The lambda runs on the main thread for each folderName change while pickerState has an
        // active observer.
        pickerState = Transformations.map(folderName) { folderName ->
            resolvePickerState(folderName, repository)
        }
    }
}
