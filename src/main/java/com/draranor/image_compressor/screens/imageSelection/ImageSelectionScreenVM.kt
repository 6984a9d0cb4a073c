package com.draranor.image_compressor.screens.imageSelection

import androidx.lifecycle.ViewModel
import app.media.ImageStore

/**
 * View model of the tabbed image selection screen; the selection itself lives in SharedViewModel.
 */
class ImageSelectionScreenVM(val repository: ImageStore) : ViewModel()
