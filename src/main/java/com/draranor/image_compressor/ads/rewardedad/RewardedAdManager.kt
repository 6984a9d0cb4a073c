/*
 * Gates a pending action behind a rewarded ad. loadAndShowAd shows the shared ad at once when it
 * is ready; otherwise it starts a load and retries behind a wait dialog, opens a fallback rewarded
 * activity, or shows an error dialog when offline. Reward outcomes arrive two ways: through the
 * activity result callback set up in registerLauncher, and through the AdListener callbacks. Both
 * paths end by running pendingAction or clearing it. As a lifecycle observer it keeps foreground
 * true only between onStart and onStop, and it stays registered with the shared ad manager from
 * onCreate to onDestroy, so registerLauncher must run before any ad request.
 */
package com.draranor.image_compressor.ads.rewardedad

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.draranor.adhelper.util.AdType
import com.draranor.image_compressor.R
import org.draranor.cross_promo.activity.RewardedAdActivity
import ad.rewarded.contract.RewardedAdContract
import app.ads.rewarded.DialogDismisser
import app.ads.rewarded.RewardedAdManager2
import app.adhelper.listener.AdListener
import app.adhelper.listener.AdUtils

class RewardedAdManager : AdListener, DefaultLifecycleObserver {

    /**
     * Rebuilt on each loadAndShowAd call, so the dismiss calls only reach the most recent dialog.
     */
    private var waitDialog: AlertDialog? = null
    /**
     * Reset at the start of every request and set by onAdLoaded; onAdClosed counts a close as
     * earned only when this is true.
     */
    private var adLoaded = false
    /** Runs once the user has earned the reward; set by the picker before loadAndShowAd. */
    @JvmField
    var pendingAction: Runnable? = null
    /**
     * Delayed retries and the pending action are all posted here, so the one
     * removeCallbacksAndMessages call in onStop drops both, including an action posted but not yet
     * run.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var rewardLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * True only between onStart and onStop; every show or launch checks it so nothing opens over a
     * stopped host.
     */
    private var foreground: Boolean = false

    /**
     * Runs only while the host is started; the wait dialog is dismissed first, so it never covers
     * the ad and does not stay up when no ad came.
     */
    private fun showAdIfReady(context : Context) {
        waitDialog?.dismiss()
        if (foreground && AdUtils.isAdAvailable(context, null)) {
            RewardedAdManager2.getInstance().show(AdUtils.getActivity(context), this)
        }
    }

    /**
     * Posting makes the action run on the main thread after the current callback returns, and
     * clearing the field right away stops a second reward callback from running it again.
     */
    private fun runPendingAction() {
        pendingAction?.let {
            handler.post(it)
            pendingAction = null
        }
    }

    fun loadAndShowAd(context: Context) {
        adLoaded = false
        val inflater = LayoutInflater.from(context)
        val wait = inflater.inflate(R.layout.layout_dialog_wait, null)
        val waitMessage = wait.findViewById<TextView>(R.id.waiting_message)!!
        waitMessage.text = "Loading Ad"
        waitDialog =
            AlertDialog.Builder(context, R.style.WaitingAlertDialog).setView(wait)
                .setCancelable(false).create()

        // Any failure while reading connectivity counts as offline, which leads to the error
        // dialog.
        val isNetworkAvailable = try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnectedOrConnecting
        } catch (e: Exception) {
            false
        }
        Log.d(
            "adLoaderTag",
            "checkNetworkAndShowRewardedAd: " + "Network ==> " + isNetworkAvailable + " forground ==> " + foreground + " Loaded " + RewardedAdManager2.getInstance().isReady
        )
        // Example: online and started with isReady true, the ad is shown at once and nothing below
        // runs.
        if (isNetworkAvailable && foreground) {
            if (RewardedAdManager2.getInstance().isReady) {
                RewardedAdManager2.getInstance().show(
                    AdUtils.getActivity(context),
                    this
                )
                return
            }
        }

        // Not loaded yet: start loading, show the wait dialog and retry after a short delay
        if (isNetworkAvailable && foreground && !RewardedAdManager2.getInstance().isReady) {
            RewardedAdManager2.getInstance().loadRewardedAd(context)
            waitDialog?.show()
            // After 3000 ms showAdIfReady checks once; if no ad is available it only closes the
            // dialog and pendingAction stays set.
            handler.postDelayed({ showAdIfReady(context) }, 3000)
            return
        }

        if (isNetworkAvailable && foreground) {
            launchRewardedActivity(AdUtils.getActivity(context))
        } else if (!isNetworkAvailable) {
            // The cast means this path needs an Activity context.
            val errorDialogBinding = (context as Activity).layoutInflater
                .inflate(R.layout.layout_error_dialog, null)
            val builder = AlertDialog.Builder(context)
            builder.setView(errorDialogBinding)
            builder.setCancelable(false)
            val dialog = builder.create()
            val rightButton = errorDialogBinding.findViewById<Button>(R.id.right_button)!!
            rightButton.setOnClickListener(DialogDismisser(dialog))
            if (!dialog.isShowing) dialog.dismiss()
            // Skipped on a finishing activity so no dialog window is attached to an activity that
            // is going away.
            if (!context.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Does nothing when registerLauncher has not run, since rewardLauncher is then null.
     */
    private fun launchRewardedActivity(activity: Activity) {
        rewardLauncher?.let {
            val params = Bundle().apply {
                putString("STARTED", "CROSS_PROMO")
            }
            FirebaseAnalytics.getInstance(activity).logEvent("REWARDED_AD_STATUS", params)

            val intent = Intent(activity, RewardedAdActivity::class.java)
            it.launch(intent, null)
        }
    }

    /**
     * Registering with a LifecycleOwner ties the launcher to that owner, and the AndroidX registry
     * rejects this once the owner is already started, so call it early, such as in onCreate.
     */
    fun registerLauncher(context : Context, fragment: Fragment?, lifecycle: LifecycleOwner) {
        lifecycle.lifecycle.addObserver(this)
        val activity = AdUtils.getActivity(context) as AppCompatActivity
        rewardLauncher =
            activity.activityResultRegistry.register(
                "rewarded_ad",
                lifecycle,
                RewardedAdContract()
            ) {
                // A true result logs success and runs the action; any other result drops the
                // action.
                if (it) {
                    val params = Bundle().apply {
                        putString(
                            "SUCCEED", "CROSS_PROMO"
                        )
                    }
                    FirebaseAnalytics.getInstance(activity).logEvent("REWARDED_AD_STATUS", params)
                    runPendingAction()
                } else {
                    pendingAction = null
                }
            }
    }


    /**
     * Ad callbacks reach this object only while the owner exists, because registration spans
     * onCreate to onDestroy.
     */
    override fun onCreate(owner: LifecycleOwner) {
        RewardedAdManager2.getInstance().listeners.add(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        RewardedAdManager2.getInstance().listeners.remove(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        foreground = true
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Stopping hides the wait dialog and cancels the pending 3000 ms retry, so no ad shows after
     * the host leaves the screen.
     */
    override fun onStop(owner: LifecycleOwner) {
        foreground = false
        if (waitDialog != null && waitDialog!!.isShowing) {
            waitDialog!!.dismiss()
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAdRequested(context: Context, message: AdType) {}
    override fun onAdImpression(context: Context, type: AdType) {}

    override fun onAdLoaded(context: Context, type: AdType) {
        adLoaded = true
    }

    override fun onAdShown(context: Context, type: AdType) {
        val params = Bundle().apply {
            putString("STARTED", "ADMOB")
        }
    }

    /**
     * A completed ad also launches the rewarded activity, but only while the host is started.
     */
    override fun onAdCompleted(context: Context, message: AdType) {
        if (foreground) {
            launchRewardedActivity(AdUtils.getActivity(context))
        }
    }

    /**
     * A close after a load counts as earned and runs the action; a close without one drops it.
     */
    override fun onAdClosed(context: Context, type: AdType) {
        if (adLoaded) {
            val params = Bundle().apply {
                putString("SUCCEED", "ADMOB")
            }
            runPendingAction()
        } else {
            pendingAction = null
        }
    }

}
