/*
 * Checks the selection cap in `ImagePickerActivity` and the rewarded-ad way past it. Opening more
 * than 20 images shows a `PurchaseDialog`. Its rewarded button shows a wait dialog that closes
 * when no ad loads. A loaded ad watched to the end sets `AdState.enabled`, after which the 21st
 * image is accepted.
 */
package com.draranor.image_compressor.ads.rewardedad

import android.content.Intent
import android.os.Looper
import app.ads.rewarded.AdState
import app.ads.rewarded.RewardedAdManager2
import app.media.model.ImageModel
import app.ui.purchase.PurchaseDialog
import com.draranor.adhelper.util.AdType
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.activity.filePicker.ImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    /**
     * Every image has a distinct title, uri and path built from `n`.
     */
    private fun image(n: Int) = ImageModel("i$n.jpg", "content://media/external/images/media/$n", 10L, "/sdcard/DCIM/i$n.jpg", "4", "3")

    @Test
    fun rewardedButtonShowsTheNoAdPathAndAGrantedRewardLiftsTheCap() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity::class.java).putExtra("destination", 1)
        val activity = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
        // 19 images plus the next `openMedia` make 20, the cap; the 21st is refused and opens the
        // purchase dialog.
        activity.addToSelection((1..19).map { image(it) })
        activity.openMedia(image(20))
        activity.openMedia(image(21))
        shadowOf(Looper.getMainLooper()).idle()
        // The refused 21st image is not in the selection.
        assertEquals(20, activity.getMediaItems().value!!.size)
        val dialog = activity.supportFragmentManager.findFragmentByTag("TAG") as PurchaseDialog

        // no ad is ready: the wait dialog shows, and closes after the retry finds none
        dialog.binding.rewardedAdButton.performClick()
        // Idling lets the wait dialog show after the button press.
        shadowOf(Looper.getMainLooper()).idle()
        val wait = ShadowDialog.getLatestDialog()
        assertTrue(wait.isShowing)
        assertEquals("Loading Ad", wait.findViewById<android.widget.TextView>(R.id.waiting_message)!!.text.toString())
        // Three seconds of fake time cover the retry; with still no ad, the wait dialog closes and
        // nothing is unlocked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertFalse(wait.isShowing)
        assertFalse(AdState.enabled)

        // the ad network reports a loaded ad that the user watched to the end
        RewardedAdManager2.getInstance().onAdLoaded(activity, AdType.REWARDED_AD)
        RewardedAdManager2.getInstance().onAdClosed(activity, AdType.REWARDED_AD)
        shadowOf(Looper.getMainLooper()).idle()
        // The reward sets `AdState.enabled`, which lifts the cap.
        assertTrue(AdState.enabled)
        // The same 21st image is now accepted.
        activity.openMedia(image(21))
        assertEquals(21, activity.getMediaItems().value!!.size)
    }
}
