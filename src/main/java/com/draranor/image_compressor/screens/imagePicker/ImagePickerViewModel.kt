/*
 * Holds the photo list and the selected-photo list for an image picker screen, exposing them to
 * the UI as read-only LiveData over mutable backing fields. Creating the model loads all photos
 * from the media repository with a null folder argument. clearSelected rebuilds the photo list and
 * empties the selection, and submitList writes a chosen list to the image store's dao off the main
 * thread.
 */
package com.draranor.image_compressor.screens.imagePicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.ImageStore
import app.media.MediaRepository
import app.compressor.model.ImageFile
import app.util.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ImagePickerViewModel(
    private val repository: ImageStore,
    private val mediaRepository: MediaRepository
) : ViewModel() {
    private val _isSelectionEnabledData = MutableLiveData(false)
    val progressVisibleData = MutableLiveData(false)
    private val _isProcessingData = MutableLiveData(false)
    val selectedPhotosData = MutableLiveData<ArrayList<ImageFile>>(arrayListOf())
    val photosData = MutableLiveData<ArrayList<ImageFile>>(arrayListOf())
    val eventData = SingleLiveEvent<Unit>()
    var isSelectionEnabled = false
    var maxSelection = 3
    var isToggling = false

    val progressVisible: LiveData<Boolean> = progressVisibleData
    val selectedPhotos: LiveData<ArrayList<ImageFile>> = selectedPhotosData
    val photosLiveData: LiveData<ArrayList<ImageFile>> = photosData
    val eventLiveData: LiveData<Unit> = eventData

    init {
        // viewModelScope runs this on the main dispatcher and cancels it when the ViewModel is
        // cleared, so the assignment to value happens on the main thread.
        viewModelScope.launch { photosData.value = mediaRepository.getAllPhotosbyFolder(null) }
    }

    fun clearSelected() {
        viewModelScope.launch {
            // requireNotNull throws if photosData was set to null. Assigning a new ArrayList gives
            // observers a new reference, with each photo copied with its first constructor
            // argument set to false.
            photosData.value =
                ArrayList(requireNotNull(photosData.value).map { it.copy(false) })
            selectedPhotosData.value = arrayListOf()
        }
    }

    fun submitList(selected: ArrayList<ImageFile>?) {
        viewModelScope.launch {
            // launch coroutine on [Dispatchers.IO]
            CoroutineScope(Dispatchers.IO).launch {
                async {
                    // nothing to save when there is no list
                    selected?.let {
                        // save the images through the dao
                        repository.dao.replaceSelectedFiles(*it.toTypedArray())
                    }
                }
            }
        }
    }
}
