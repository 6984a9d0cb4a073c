// Stand-in for the ad helper library's rewarded ad (not served here); adkit.RewardedAdController is the same type.
package com.draranor.adhelper.rewarded

import android.app.Activity
import android.content.Context
import app.adhelper.listener.AdListener

interface RewardedAd {
    fun setAdListener(listener: AdListener)
    fun loadAd(context: Context, adUnitId: String)
    fun isLoaded(): Boolean
    fun showAd(activity: Activity)
    fun onResume()
    fun onPause()
}
