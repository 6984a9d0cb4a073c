/*
 * Serializable event reporting how many items exist and how many are selected.
 */
package com.brarazo.mediapicker.presentation.events

import java.io.Serializable

data class SelectionUpdateEvent(
    val total: Int,
    val selected: Int
): Serializable {
    /**
     * Equal counts read as all selected, including 0 of 0.
     */
    val isAllSelected: Boolean
        get() = total == selected
}
