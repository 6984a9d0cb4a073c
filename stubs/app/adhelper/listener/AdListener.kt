// Stand-in for the ad helper library's listener (not served here); adkit.core.AdListener is the same type.
package app.adhelper.listener

import android.content.Context
import com.draranor.adhelper.util.AdType

interface AdListener {
    fun onAdRequested(context: Context, type: AdType) {}
    fun onAdLoaded(context: Context, type: AdType) {}
    fun onAdFailed(context: Context, message: AdType) {}
    fun onAdShown(context: Context, type: AdType) {}
    fun onAdImpression(context: Context, type: AdType) {}
    fun onAdOpened(context: Context, type: AdType) {}
    fun onAdCompleted(context: Context, type: AdType) {}
    fun onRewardEarned(context: Context) {}
    fun onAdNotAvailable(context: Context, message: AdType) {}
    fun onAdClosed(context: Context, type: AdType) {}
}
