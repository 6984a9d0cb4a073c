// Stand-in for the ad helper library's manager (not served here): starts the Mobile Ads stand-in.
package com.draranor.adhelper.impl

import android.content.Context
import com.draranor.adhelper.AdManager
import com.google.android.gms.ads.MobileAds

class DefaultAdManager : AdManager {
    override fun initialize(context: Context, isTestMode: Boolean) {
        MobileAds.initialize(context)
    }
}
