/*
 * Either list or grid, and MediaListFragment.setLayoutMode gives GRID three columns.
 */
package com.brarazo.mediapicker.domain.enums

enum class LayoutMode {
    LIST,
    GRID
}
