/*
 * Pairs a folder name with a sort mode and order, and any of the three may be null.
 */
package com.brarazo.mediapicker.data.model

import com.brarazo.mediapicker.domain.enums.SortMode
import com.brarazo.mediapicker.domain.enums.SortOrder

data class OutputFilterOption(
    val folderName: String?,
    val sortMode: SortMode?,
    val sortOrder: SortOrder?
)
