/*
 * Carries the type and sort choices that MediaListViewModel.refresh reads. A null mediaType there
 * loads images.
 */
package com.brarazo.mediapicker.data.model

import com.brarazo.mediapicker.domain.enums.MediaType
import com.brarazo.mediapicker.domain.enums.SortMode
import com.brarazo.mediapicker.domain.enums.SortOrder

data class FilterOption(
    val mediaType: MediaType?,
    val sortMode: SortMode?,
    val sortOrder: SortOrder?
)
