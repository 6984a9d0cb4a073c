package com.draranor.image_compressor.screens.processingScreen

import app.compress.result.CompressionResult

/**
 * Gives the screen's onImageClick handler a plain function form, so callers pass a result and its
 * position.
 */
class ProcessingScreenBindingClick(private val screen: ProcessingScreen):
    (CompressionResult, Int) -> Unit {
    override fun invoke(result: CompressionResult, position: Int) {
        screen.onImageClick(result, position)
    }
}
