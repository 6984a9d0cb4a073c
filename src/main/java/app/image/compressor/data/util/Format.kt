package app.image.compressor.data.util

import android.widget.TextView
import app.picker.util.FormatUtils

/** The size text of [FormatUtils.formatSize], for the Kotlin adapters. */
fun formatSize(size: Long?): String = FormatUtils.formatSize(size)

/** "WxH" when both are positive, as [FormatUtils.setResolutionText]. */
fun TextView.setResolutionText(width: Int, height: Int) = FormatUtils.setResolutionText(this, width, height)
