package com.draranor.image_compressor.screens.processingScreen

import app.compress.result.CompressionResult

/**
 * Forwards the tapped result and its position to the screen's onImageClick.
 */
class ProcessingScreenAdapterClick(private val screen: ProcessingScreen):
    (CompressionResult, Int) -> Unit {
    override fun invoke(p1: CompressionResult, p2: Int) {
        screen.onImageClick(p1, p2);
    }
}
