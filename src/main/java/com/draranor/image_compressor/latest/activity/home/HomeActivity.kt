package com.draranor.image_compressor.latest.activity.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.rewarded.RewardedAdManager2
import app.compressor.core.utils.FeatureFlags
import com.draranor.image_compressor.R
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader

/**
 * The home screen: one entry for each of the app's jobs.
 */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    override fun onPause() {
        super.onPause()
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().pause()
            InterstitialAdLoader.getInstance().pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().resume(applicationContext)
            InterstitialAdLoader.getInstance().resume(applicationContext)
        }
    }
}
