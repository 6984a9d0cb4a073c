// Stand-in for the ad kit's rewarded controller (not served here): with no ad network every load fails and nothing shows.
package adkit.controller

import android.app.Activity
import android.content.Context
import app.adhelper.listener.AdListener
import com.draranor.adhelper.rewarded.RewardedAd
import com.draranor.adhelper.util.AdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RewardedAdControllerImpl(
    private val ioScope: CoroutineScope,
    private val mainScope: CoroutineScope,
    private val timeoutMillis: Long,
    private val expiryMillis: Long,
    private val maxAttempts: Int
) : RewardedAd {
    private var listener: AdListener? = null
    private var attempts = 0

    override fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    override fun loadAd(context: Context, adUnitId: String) {
        if (attempts >= maxAttempts) return
        attempts++
        listener?.onAdRequested(context, AdType.REWARDED_AD)
        mainScope.launch { listener?.onAdFailed(context, AdType.REWARDED_AD) }
    }

    override fun isLoaded() = false

    override fun showAd(activity: Activity) {
        listener?.onAdNotAvailable(activity, AdType.REWARDED_AD)
    }

    override fun onResume() {}

    override fun onPause() {}
}
