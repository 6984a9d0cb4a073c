/*
 * Serializable event whose single flag says whether select-all should be shown.
 */
package com.brarazo.mediapicker.presentation.events

import java.io.Serializable

data class SelectAllShowEvent(
    val shouldShow: Boolean
): Serializable
