package com.draranor.image_compressor.models

import java.io.Serializable

/**
 * One original/compressed pair as the comparison page shows it; the hints are the resolutions.
 */
data class PreviewScreenData(
    val compressedPath: String?,
    val originalPath: String?,
    val originalSize: Long,
    val compressedSize: Long,
    val originalHint: String,
    val compressedHint: String
) : Serializable
