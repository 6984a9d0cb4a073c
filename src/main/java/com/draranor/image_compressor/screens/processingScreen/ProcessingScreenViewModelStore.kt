/*
 * Calls the producer on each invoke and returns its view model store; a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.draranor.image_compressor.screens.processingScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProcessingScreenViewModelStore(private val ownerProducer: () -> Any): ()-> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
