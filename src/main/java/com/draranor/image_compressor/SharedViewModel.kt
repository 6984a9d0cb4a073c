package com.draranor.image_compressor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gallery.MediaSelection
import app.media.ImageStore
import app.compressor.model.ImageFile

class SharedViewModel(val repository: ImageStore): ViewModel()  {
    /**
     * Starts with an empty list, so observers first receive a non-null value.
     */
    val selectedImages = MutableLiveData(ArrayList<ImageFile>())

    /**
     * Hands the selection on: the compression settings read MediaSelection, and the rows go to
     * selected_files.
     */
    fun submitList(list: ArrayList<ImageFile>?) {
        MediaSelection.selectedMedia.clear()
        list?.let { MediaSelection.selectedMedia.addAll(it) }
        SubmitListTask(list, this).run()
    }
}
