package com.draranor.image_compressor.screens.processingScreen

import com.draranor.image_compressor.db.SuccessInfoModel

/**
 * Forwards the tapped result and its position to the screen's onImageClick.
 */
class ProcessingScreenAdapterClick(private val screen: ProcessingScreen):
    (SuccessInfoModel, Int) -> Unit {
    override fun invoke(p1: SuccessInfoModel, p2: Int) {
        screen.onImageClick(p1, p2);
    }
}
