package com.draranor.image_compressor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.ImageStore
import app.compressor.model.ImageFile

class SharedViewModel(val repository: ImageStore): ViewModel()  {
    /**
     * Starts with an empty list, so observers first receive a non-null value.
     */
    val selectedImages = MutableLiveData(ArrayList<ImageFile>())
}
