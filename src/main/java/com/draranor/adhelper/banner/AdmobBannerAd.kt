/*
 * Bundles one banner's AdView with the state its loading needs; loadBannerAd hands this object,
 * the container and the ad unit id to LoadBannerTask and runs it at once.
 */
package com.draranor.adhelper.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.adhelper.listener.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * One banner: its AdView, the listener told about loads and failures, and the retry after a
 * failed load.
 */
class AdmobBannerAd(context: Context) {
    val adView = AdView(context)
    var listener: AdListener? = null
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var retryDelay = 30_000L
    val scope = CoroutineScope(Dispatchers.Main)

    fun getAdSize(context: Context): AdSize = AdSize.BANNER

    fun loadBannerAd(context: Context, container: ViewGroup, adId: String) =
        LoadBannerTask(this, context, adId, container).run()
}
