/*
 * Gives the view model store of whichever owner the wrapped producer returns, asking the producer
 * afresh on every call.
 */
package com.draranor.image_compressor.screens

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ImageCropperViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
