/*
 * Handles banner load events for one AdmobBannerAd. On success it replaces the container's
 * children with the ad view, then tells the banner's listener the ad loaded and was shown. On
 * failure it notifies that listener and posts a reload on the banner's handler. The context and a
 * second container reference are held weakly, so callbacks and retries are skipped once either has
 * been collected. The reload reuses the same ad id.
 */
package com.draranor.adhelper.banner

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.draranor.adhelper.util.AdType
import java.lang.ref.WeakReference

class AdmobBannerListener constructor(
    private val container: ViewGroup,
    private val admobBannerAd: AdmobBannerAd,
    private val context: WeakReference<Context>,
    private val weakAdContainerReference: WeakReference<ViewGroup>,
    private val adId: String,
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        context.get()?.let {
            Log.d("AdmobBannerAd", "onAdFailedToLoad: ${adError.message}")
            admobBannerAd.listener?.let { listener ->
                listener.onAdFailed(it, AdType.BANNER_AD)
            }
            // try loading again after the banner's retry delay
            admobBannerAd.handler.postDelayed({
                retry(weakAdContainerReference, admobBannerAd, it, adId)
            }, admobBannerAd.retryDelay)
        }
    }

    override fun onAdLoaded() {
        // This runs outside the weak-context check, so the view is attached even after the context
        // is gone; clearing first leaves exactly one ad view.
        container.removeAllViews()
        container.addView(admobBannerAd.adView)
        context.get()?.let {
            Log.d("AdmobBannerAd", "onAdLoaded: ")
            admobBannerAd.listener?.apply {
                onAdLoaded(it, AdType.BANNER_AD)
                onAdShown(it, AdType.BANNER_AD)
            }
        }
    }

    override fun onAdClosed() {
        context.get()?.let {
            Log.d("AdmobBannerAd", "onAdClosed: ")
        }
    }

    private  fun retry(weakAdContainerReference:WeakReference<ViewGroup>,admobBannerAd:AdmobBannerAd,
                       context: Context, adId: String){
        weakAdContainerReference.get()?.let {
            admobBannerAd.loadBannerAd(context,it,adId)
        }
    }
}
