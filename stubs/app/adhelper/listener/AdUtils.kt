// Stand-in for the ad helper library's utilities (not served here).
package app.adhelper.listener

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import com.draranor.adhelper.util.AdType

object AdUtils {
    /** Whether an ad could be fetched and shown now: the device must be online. */
    @JvmStatic
    fun isAdAvailable(context: Context, type: AdType?): Boolean = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.activeNetworkInfo?.isConnectedOrConnecting == true
    } catch (e: Exception) {
        false
    }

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
