/*
 * Starts one banner load. It sets the ad size on the calling thread, then, in the banner's
 * coroutine scope, sets the unit id, attaches a fresh listener, logs an analytics event and sends
 * an empty AdRequest.
 */
package com.draranor.adhelper.banner

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class LoadBannerTask(
    private val admobBannerAd: AdmobBannerAd,
    private val context: Context,
    private val adId: String,
    private val container: ViewGroup
) {
    fun run() {
        admobBannerAd.adView.setAdSize(admobBannerAd.getAdSize(context))
        admobBannerAd.scope.launch {
            // The id is set only once; later runs keep the existing unit id even when adId
            // differs.
            if (admobBannerAd.adView.adUnitId == null) {
                admobBannerAd.adView.adUnitId = adId
            }
            val weakContext = WeakReference(context)
            val weakAdContainerReference = WeakReference(container)
            // Each run replaces the previous listener with one holding this call's container and
            // id.
            admobBannerAd.adView.adListener = AdmobBannerListener(
                container,
                admobBannerAd,
                weakContext,weakAdContainerReference,adId
            )
            FirebaseAnalytics.getInstance(context)
                .logEvent("ADMOB_LOAD_BANNER", Bundle())
            val adRequestBuilder = AdRequest.Builder()
            admobBannerAd.adView.loadAd(adRequestBuilder.build())
        }
    }
}
