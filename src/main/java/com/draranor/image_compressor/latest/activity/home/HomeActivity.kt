/*
 * Wires the home buttons to the picker, outputs and purchase activities, runs the rating dialog
 * and acts on its two outcomes, and pauses or resumes the shared rewarded and interstitial loaders
 * for users not known to be premium.
 */
package com.draranor.image_compressor.latest.activity.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ads.rewarded.RewardedAdManager2
import app.compressor.core.utils.AppCounter
import app.compressor.core.utils.FeatureFlags
import app.ui.rating.LabelValue
import app.ui.rating.RatingDialog
import app.ui.rating.RatingListener
import com.draranor.image_compressor.R
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader
import com.draranor.image_compressor.latest.activity.filePicker.ImagePickerActivity
import com.draranor.image_compressor.latest.activity.outputs.OutputsActivity
import com.draranor.image_compressor.latest.activity.purchase.PurchaseActivity

/**
 * The home screen: one entry for each of the app's jobs. Started with show_rating, it shows the
 * rating prompt.
 */
class HomeActivity : AppCompatActivity(), RatingListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // destination 1 picks images to compress, 0 picks one image to crop
        findViewById<Button>(R.id.compressButton)!!.setOnClickListener { openPicker(1) }
        findViewById<Button>(R.id.cropButton)!!.setOnClickListener { openPicker(0) }
        // !! makes a button missing from activity_home fail at once with a NullPointerException.
        findViewById<Button>(R.id.outputsButton)!!.setOnClickListener {
            startActivity(Intent(this, OutputsActivity::class.java))
        }
        findViewById<Button>(R.id.premiumButton)!!.setOnClickListener {
            startActivity(Intent(this, PurchaseActivity::class.java))
        }
        // Checking savedInstanceState keeps the dialog from reappearing after rotation or other
        // recreation, since only the first creation shows it.
        if (savedInstanceState == null && intent.getBooleanExtra("show_rating", false)) {
            RatingDialog(this, this).show()
        }
    }

    private fun openPicker(destination: Int) {
        startActivity(Intent(this, ImagePickerActivity::class.java).putExtra("destination", destination))
    }

    /**
     * Each label is offered as a choice; sendFeedback uses only the labels, not the value strings.
     */
    override fun getOptions(): List<LabelValue> = listOf(
        LabelValue(getString(R.string.feedback_slow), "slow"),
        LabelValue(getString(R.string.feedback_quality), "quality"),
        LabelValue(getString(R.string.feedback_size), "size"),
        LabelValue(getString(R.string.feedback_ads), "ads")
    )

    override fun onRatingSelected(rating: Int) {
        // Both outcomes record the rating as done before leaving the app; the selected rating
        // number itself is not used.
        AppCounter.preferences.edit().putBoolean(AppCounter.ratingKey.first, true).apply()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        } catch (e: Exception) {
            Toast.makeText(this, "No apps available now ", Toast.LENGTH_SHORT).show()
        }
    }

    override fun sendFeedback(idLabel: List<LabelValue>, msg: String) {
        AppCounter.preferences.edit().putBoolean(AppCounter.ratingKey.first, true).apply()
        // Selected labels, then the message, with blank ones dropped and one per line: labels Slow
        // and Ads with message Great give Slow, Ads and Great on three lines.
        val text = (idLabel.map { it.label } + msg).filter { it.isNotBlank() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback")
            .putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, null))
    }

    override fun onPause() {
        super.onPause()
        // value == false skips both when the premium flag is still null, the same as for a premium
        // user.
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().pause()
            InterstitialAdLoader.getInstance().pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (FeatureFlags.isPremiumUser.value == false) {
            // The application context is passed so the singleton loaders keep no reference to this
            // activity.
            RewardedAdManager2.getInstance().resume(applicationContext)
            InterstitialAdLoader.getInstance().resume(applicationContext)
        }
    }
}
