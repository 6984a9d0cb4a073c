// Stand-in for the ad helper library's utilities (not served here).
package app.adhelper.listener

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.draranor.adhelper.rewarded.RewardedAd

object AdUtils {
    /** An ad can be shown when one has been loaded. */
    @JvmStatic
    fun isAdAvailable(context: Context, ad: RewardedAd?): Boolean = ad?.isLoaded() == true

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
