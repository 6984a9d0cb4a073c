package com.draranor.image_compressor.screens.processingScreen

import com.draranor.image_compressor.db.SuccessInfoModel

/**
 * Forwards the result and position unchanged to the screen's onImageClick.
 */
class ProcessingScreenBindingClick(private val screen: ProcessingScreen):
    (SuccessInfoModel, Int) -> Unit {
    override fun invoke(result: SuccessInfoModel, position: Int) {
        screen.onImageClick(result, position)
    }
}
