/*
 * Adapts a uCrop crop screen: loader requests go to a lazily built, non-cancellable progress HUD,
 * and a finished crop triggers a media scan of the output file before opening CropResultActivity
 * with the result URI as a string extra. A crop error instead shows a dialog whose exit action
 * finishes this screen. Ad managers are resumed and paused with the activity's lifecycle, but only
 * for non-premium users.
 */
package com.draranor.image_compressor.latest.activity.crop

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import app.ads.rewarded.RewardedAdManager2
import app.picker.dialog.InfoDialogFragment
import app.compressor.core.utils.FeatureFlags
import app.compressor.core.utils.FilePaths
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader
import com.draranor.image_compressor.latest.presentation.fragments.cropResult.CropResultActivity
import com.kaopiz.kprogresshud.KProgressHUD
import com.yalantis.ucrop.UCropActivity

class CropActivity: UCropActivity() {

    override fun showLoader(isVisible: Boolean) {
        if (isVisible) {
            // Checking isShowing first keeps repeated show requests from showing the HUD again.
            if (!getProgressHud().isShowing) {
                getProgressHud().show()

            }
        } else {
            // A failure while dismissing is caught and only logged, so hiding the loader never
            // throws out of this method.
            try {
                if (getProgressHud().isShowing) {
                    getProgressHud().dismiss()
                }
            } catch (e: Exception) {
                Log.e("CropActivity", "Error in loader dialog dismiss")
            }
        }
    }

    override fun setResultError(exception: Throwable?) {
        // Clearing the loader flag and invalidating the menu lets the options menu be rebuilt
        // without the loading state before the dialog appears.
        mShowLoader = false
        supportInvalidateOptionsMenu()
        showLoader(false)
        mBlockingView.isClickable = false
        Log.d("customDebug", "setResultError" + exception + ": " )

        val infoDialog = InfoDialogFragment.newInstance("Error",
            "Error processing this image", "Try again",
            "Exit", false, null,
            null, null, {
                finish()
            }
        )
        infoDialog.show(supportFragmentManager, "")
    }

    override fun setResultUri(
        uri: Uri,
        cropRatio: Float,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {


        showLoader(false)
        mShowLoader = false
        mBlockingView.isClickable = false
        supportInvalidateOptionsMenu()
        // Only URIs with a path are scanned, and a scan error is swallowed so the result screen
        // still opens.
        val path = uri.path
        if (path != null) {
            try {
                MediaScannerConnection.scanFile(
                    this, arrayOf(
                        path
                    ), null, FilePaths::onScanCompleted
                )
            } catch (ex: java.lang.Exception) {
                // a failed media scan does not stop showing the result
            }
        }
        startActivity(
            Intent(this, CropResultActivity::class.java)
                .putExtra("key.result.uri", uri.toString())
        )
        Log.d("customDebug", "setResultUri:" + uri.path + " ")

    }
    private lateinit var progressHud: KProgressHUD

    fun getProgressHud(): KProgressHUD {
        // The HUD is built on the first call and reused afterwards.
        if (!this::progressHud.isInitialized) {
            progressHud = KProgressHUD(this).
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).
                setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
        }
        return progressHud
    }

    override fun onResume() {
        super.onResume()
        // Comparing with false means a null flag value is handled like a premium user, so no ads
        // are resumed.
        if(FeatureFlags.isPremiumUser.value == false ){
            RewardedAdManager2.getInstance().resume(applicationContext)
            InterstitialAdLoader.getInstance().resume(applicationContext)
        }
    }

    override fun onPause() {
        super.onPause()
        if(FeatureFlags.isPremiumUser.value == false){
            RewardedAdManager2.getInstance().pause()
            InterstitialAdLoader.getInstance().pause()
        }
    }


}
