/*
 * Ascending or descending, and the picker activity starts with DESC.
 */
package com.brarazo.mediapicker.domain.enums

enum class SortOrder {
    ASC,
    DESC
}
