/*
 * Shared starting values for the picker activity and the list fragment, plus the test for ad
 * slots.
 */
package com.brarazo.mediapicker.domain.constants

import com.brarazo.mediapicker.domain.enums.LayoutMode
import com.brarazo.mediapicker.domain.enums.SortMode
import com.brarazo.mediapicker.domain.enums.SortOrder

/** Defaults of the media picker and the place of the ad rows in its lists (also called AdInterleaver). */
object Constants {
    @JvmField
    val DEFAULT_LAYOUT_MODE = LayoutMode.GRID

    @JvmField
    val DEFAULT_SORT_MODE = SortMode.BY_DATE_MODIFIED

    @JvmField
    val DEFAULT_SORT_ORDER = SortOrder.DESC

    /** One ad row after every nine media rows: positions 9, 18, 27... (MediaAdapter.getItem skips them). */
    const val AD_INTERVAL = 9

    /**
     * The first check rules out position 0 and negatives. With an interval of 9, positions 9 and
     * 18 are ad slots and 10 is not.
     */
    @JvmStatic
    fun isAdPosition(position: Int): Boolean = position > 0 && position % AD_INTERVAL == 0
}
