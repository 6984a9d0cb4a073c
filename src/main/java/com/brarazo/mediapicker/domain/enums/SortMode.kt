/*
 * The sort key set from the activity's sort menu and passed on in FilterOption.
 */
package com.brarazo.mediapicker.domain.enums

/** The order of the constants is the one MediaStoreSource.sortClause reads by ordinal. */
enum class SortMode {
    BY_TITLE,
    BY_SIZE,
    BY_DATE_MODIFIED
}
