/*
 * A list entry with a display title, a key and a selection flag.
 */
package com.draranor.image_compressor.latest.presentation.dialog

import java.io.Serializable

data class SelectableModel(
    val title: String,
    val key: String,
    val selected: Boolean = false
) : Serializable
