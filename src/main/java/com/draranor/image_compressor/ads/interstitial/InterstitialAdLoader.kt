/*
 * Keeps one process-wide holder of an interstitial: resume creates the ad agent and takes its ad
 * when ads are enabled, pause drops the agent, and loadAd either shows the held ad or reports a
 * dismissal so the waiting screen continues.
 */
package com.draranor.image_compressor.ads.interstitial

import android.app.Activity
import android.content.Context
import app.ads.listener.AdListener
import app.ads.rewarded.AdSettings
import com.draranor.adhelper.AdAgent
import com.draranor.adhelper.interstitial.InterstitialAd
import com.draranor.adhelper.util.AdType

/**
 * Holds the interstitial ad between screens. The ad library hands an ad only once one has loaded,
 * so interstitialAd stays null until then, and a screen that waits for an ad is let go on.
 */
class InterstitialAdLoader {
    var interstitialAd: InterstitialAd? = null
    var adListener: AdListener? = null
    private var adAgent: AdAgent? = null

    companion object {
        @JvmField
        var instance: InterstitialAdLoader? = null

        @JvmStatic
        fun getInstance(): InterstitialAdLoader = instance ?: InterstitialAdLoader().also { instance = it }
    }

    fun resume(context: Context) {
        if (adAgent == null) adAgent = AdAgent(context, true)
        if (interstitialAd == null && AdSettings.enabled) interstitialAd = adAgent?.interstitialAd
    }

    fun pause() {
        // Only the agent is released; an ad already taken stays held for the next loadAd.
        adAgent = null
    }

    fun loadAd(activity: Activity) {
        resume(activity)
        interstitialAd?.show(activity) ?: skipAd(activity)
    }

    fun skipAd(activity: Activity) {
        adListener?.onAdDismissed(AdType.INTERSTITIAL_AD)
    }
}
