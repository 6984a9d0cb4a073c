// Stand-in for the ad helper library's utilities (not served here): no ad is ever available.
package app.adhelper.listener

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.draranor.adhelper.util.AdType

object AdUtils {
    /** Whether an ad could be shown now: with no ad network here, never. */
    @JvmStatic
    fun isAdAvailable(context: Context, type: AdType?): Boolean = false

    /** The activity behind a (wrapped) context. */
    @JvmStatic
    fun getActivity(context: Context): Activity {
        var current = context
        while (current !is Activity) {
            current = (current as? ContextWrapper)?.baseContext
                ?: throw IllegalArgumentException("$context is not an activity context")
        }
        return current
    }
}
