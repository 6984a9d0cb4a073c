/*
 * Wraps the screen as a function that takes a compression result and position and forwards both
 * unchanged to onImageClick.
 */
package com.draranor.image_compressor.screens.processingScreen

import app.compress.result.CompressionResult

class ProcessingScreenAdapterClick(private val screen: ProcessingScreen):
    (CompressionResult, Int) -> Unit {
    override fun invoke(result: CompressionResult, position: Int) {
        screen.onImageClick(result, position);
    }
}
