// Stand-in for the ad helper library's interstitial ad (not served here): there is no ad to show.
package com.draranor.adhelper.interstitial

import android.app.Activity

class InterstitialAd {
    fun show(activity: Activity) {}
}
