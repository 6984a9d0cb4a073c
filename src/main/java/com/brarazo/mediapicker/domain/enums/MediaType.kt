/*
 * Which media to list. VIDEO and AUDIO pick their own loaders, and anything else loads images.
 */
package com.brarazo.mediapicker.domain.enums

enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO
}
