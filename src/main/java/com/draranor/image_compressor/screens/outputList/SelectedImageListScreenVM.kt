/*
 * Holds the compressed output images and the user's selection for a list screen, exposing both as
 * LiveData. Photos load from the repository when the view model is created and again after a
 * delete. Selection changes update selectedPhotos first and are then mirrored onto photos by
 * matching ids. Deletion works on the IO dispatcher, then clears the selection, reloads and sets
 * isDeleting back to false on the main thread.
 */
package com.draranor.image_compressor.screens.outputList

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compressor.model.ImageFile
import app.media.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

private const val TAG = "SelectedImageListScreen"

class SelectedImageListScreenVM(
    val repository: MediaRepository
) : ViewModel() {
    val isLoading = MutableLiveData(true)
    val photos = MutableLiveData<ArrayList<ImageFile>>()
    val selectedPhotos = MutableLiveData(arrayListOf<ImageFile>())
    val allSelected = MutableLiveData(false)
    val isDeleting = MutableLiveData(false)
    /**
     * While false, toggleSelected returns at once, so taps leave the selection unchanged.
     */
    var selectionEnabled = false

    init {
        loadPhotos()
    }

    fun loadPhotos() {
        viewModelScope.launch {
            // Setting an empty list first clears the shown list while the repository call is still
            // running.
            photos.value = arrayListOf()
            photos.value = repository.getCompressedOutputs()
        }
    }

    // Deletes the selected files from disk and the media store, then reloads the list.
    fun deleteAllFiles(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Each item has its own try, so a failing item is skipped and the rest are still
                // deleted; items lacking a path or uri are passed over.
                selectedPhotos.value?.forEach {
                    try {
                        val filePath = it.filePath
                        val fileUri = it.fileUri
                        if (filePath != null && fileUri != null) {
                            val file = File(filePath)
                            if (file.exists()) {
                                file.delete()
                            }
                            Log.d("Utilities", "deleteFromGalleryUsingUri: $filePath $fileUri")
                            context.contentResolver.delete(Uri.parse(fileUri), null, null)
                        }
                    } catch (e : Exception){
                    }
                }
            }
            // This runs after withContext returns, back on the main dispatcher where LiveData
            // values are set.
            selectedPhotos.value = arrayListOf()
            loadPhotos()
            isDeleting.value = false
        }
    }

    fun updateAllSelection(state: Boolean) {
        try {
            viewModelScope.launch {
                // Builds a new list so observers get a new instance; with state true the selection
                // becomes a copy of every photo, otherwise it becomes empty.
                val newPhotos = requireNotNull(photos.value).map { it.copy(state) }
                val list = arrayListOf<ImageFile>()
                list.addAll(newPhotos)
                photos.value = list
                if(state){
                    selectedPhotos.value = ArrayList(list)
                } else {
                    selectedPhotos.value = arrayListOf()
                }
            }
        } catch (e : Exception){
        }
    }

    fun syncPhotoSelection(selectedItems : ArrayList<ImageFile>){
        try {
            val currentList = photos.value?:return
            // Example: photos with ids 1, 2, 3 and selectedItems holding id 2 give copy(true) at
            // index 1 and copy(false) at the others, written back into the same list.
            currentList.forEachIndexed { index, imageFile ->
                val selectedIndex = selectedItems.indexOfFirst { it.id == imageFile.id }
                currentList[index] = imageFile.copy(selectedIndex != -1)
            }
            photos.value = currentList
        } catch (e : Exception){
        }
    }

    fun toggleSelected(photo: ImageFile) {
        if (selectionEnabled.not()) return
        viewModelScope.launch {
            try {
                val updatedList = selectedPhotos.value?: return@launch
                try {
                    // The tapped item's own selected flag decides the action: if set, every entry
                    // with its id is removed, otherwise it is added.
                    if (photo.selected) {
                        updatedList.removeAll { it.id == photo.id }
                    } else {
                        updatedList.add(photo)
                    }
                } catch (e : Exception){
                }
                Log.d(TAG, "updateAllSelection: geShareableUris : $updatedList")
                selectedPhotos.value = updatedList
                syncPhotoSelection(updatedList)
            } catch (e : Exception){
            }
        }
    }

    fun getShareableUris() : ArrayList<Uri> {
        Log.d("", "geShareableUris: calling selectedimages vm")
        val shareableUris = arrayListOf<Uri>()
        try {
            selectedPhotos.value?.forEach {
                // An empty selection yields an empty list.
                shareableUris.add(Uri.parse(it.fileUri))
            }
        } catch (e : Exception){
        }
        return shareableUris
    }
}
