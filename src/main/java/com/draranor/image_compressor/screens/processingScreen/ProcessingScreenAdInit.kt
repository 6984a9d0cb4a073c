package com.draranor.image_compressor.screens.processingScreen

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader
import app.ads.rewarded.AdSettings
import net.ads.sdk.init.AdSdkInitializer

/**
 * Hides the remaining ad count and shows an interstitial ad when ads are enabled and the network is available
 */
class ProcessingScreenAdInit(private val screen: ProcessingScreen): (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The remaining ad count is hidden on every call, even when ads are not allowed.
        screen.binding.titleLabel.visibility = View.GONE
        if (screen.isAdAllowed()) {
            // Creates the shared loader on first use; later calls reuse the same instance.
            if (InterstitialAdLoader.instance == null) InterstitialAdLoader.instance = InterstitialAdLoader()
            val adLoader = InterstitialAdLoader.instance!!
            val activity: FragmentActivity = screen.requireActivity()
            // Clears any listener left from an earlier use before showing or loading.
            adLoader.adListener = null
            // check that ads are enabled
            if (AdSettings.enabled) {
                // check for network availability
                val isNetworkOn: Boolean = try {
                    val connectivityManager = activity.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo != null && networkInfo.isConnectedOrConnecting
                } catch (e: Exception) {
                    // Any error while reading connectivity counts as offline, which leads to
                    // skipAd.
                    false
                }
                if (isNetworkOn) {
                    AdSdkInitializer.initialize(activity)
                    // show the loaded interstitial ad, or load one if none is ready
                    adLoader.interstitialAd?.let {
                        adObj -> adObj.show(activity)
                    } ?: adLoader.loadAd(activity)
                    // Returning here means skipAd runs only when ads are disabled or the network
                    // is unavailable.
                    return
                }
            }
            // ads are disabled or the network is unavailable
            adLoader.skipAd(activity)
        }
    }
}
