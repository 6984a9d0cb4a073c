/*
 * Builds an agent whose init block creates the DefaultAdManager on first access and initializes it
 * with the given context and test flag; the three ad slots start null.
 */
package com.draranor.adhelper

import android.content.Context
import com.draranor.adhelper.banner.AdmobBannerAd
import com.draranor.adhelper.impl.DefaultAdManager
import com.draranor.adhelper.interstitial.InterstitialAd
import com.draranor.adhelper.rewarded.RewardedAd

class AdAgent(
        context: Context,
        isTestMode: Boolean
) {
    private val adManager: AdManager by lazy { DefaultAdManager() }

    var interstitialAd: InterstitialAd? = null
    var bannerAd: AdmobBannerAd? = null
    var rewardedAd: RewardedAd? = null

    init {
        adManager.initialize(context, isTestMode)
    }

}
