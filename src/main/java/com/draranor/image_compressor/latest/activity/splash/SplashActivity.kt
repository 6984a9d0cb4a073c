/*
 * Runs the launch screen: a copy that is not the task root closes itself, and a launch flagged as
 * coming from a notification only shows the layout. Otherwise the remote minimum version is
 * compared with 106. A higher value opens a non-cancelable dialog that sends the user to the store
 * listing and closes this screen. Any other value starts HomeActivity after 1.5 seconds. Pause and
 * resume pause and restart both ad loaders for users whose premium flag is false.
 */
package com.draranor.image_compressor.latest.activity.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ads.rewarded.RewardedAdManager2
import app.compressor.core.utils.FeatureFlags
import app.image.compressor.config.RemoteConfig
import app.picker.dialog.InfoDialogFragment
import com.draranor.image_compressor.R
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader
import com.draranor.image_compressor.latest.activity.home.HomeActivity

class SplashActivity : AppCompatActivity() {
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // finish() only marks the activity as finishing, so onCreate keeps going; super.onCreate
        // still runs before the isFinishing check below returns.
        if (!isTaskRoot) {
            finish()
        }
        super.onCreate(savedInstanceState)
        // Closed above: this instance shows and starts nothing.
        if (isFinishing) return
        setContentView(R.layout.activity_splash)

        // Opened from a notification: skip the update check and the navigation
        val extras = intent?.extras
        if (extras?.getBoolean("st_from_notification") == true) {
            return
        }

        // getLong is narrowed with toInt(), so a value outside the Int range wraps around before
        // the comparison.
        val versionCode = RemoteConfig.instance.remoteConfig.getLong("min_app_version").toInt()
        // For example, a remote value of 107 shows the update dialog, while 106 or less (including
        // 0 when the key is unset) goes on to HomeActivity.
        if (106 < versionCode) {
            InfoDialogFragment.newInstance(
                getString(R.string.warning),
                getString(R.string.force_update_msg),
                getString(R.string.open_play_store),
                isCancelable = false,
                onPositiveClick = {
                    this@SplashActivity.let {
                        // When no app handles ACTION_VIEW, startActivity throws, the catch shows a
                        // toast, and finish() below still closes the screen.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            val link =
                                "https://play.google.com/store/apps/details?id=${it.applicationContext.packageName}"
                            intent.data = Uri.parse(link)
                            it.startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(it, "No apps available now ", Toast.LENGTH_SHORT).show()
                        }
                    }
                    finish()
                },
            )
                .show(
                    supportFragmentManager,
                    "TAG"
                )
        } else {
            // The no-argument Handler posts to the current thread's looper, which is the main
            // thread in onCreate; finish() after startActivity takes the splash off the back
            // stack.
            Handler().postDelayed({
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }, 1500)
        }


    }

    override fun onPause() {
        super.onPause()
        // The comparison is with false, so a null flag value counts as neither premium nor free
        // and the ads are left alone.
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().pause()
            InterstitialAdLoader.getInstance().pause()
        }

    }

    override fun onResume() {
        super.onResume()
        // This uses the same false-only rule as onPause; resume receives the application context,
        // not this activity.
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().resume(applicationContext)
            InterstitialAdLoader.getInstance().resume(applicationContext)
        }
    }
}
