/*
 * Drives the crop flow end to end in Robolectric. A 640x480 JPEG is seeded into the fake media
 * store and picked in ImagePickerActivity opened with destination 0, and CropActivity is then
 * built from the intent that pick starts. Each hop reads the next started intent from the current
 * activity's shadow and builds the next activity from it, so the steps only work in this order.
 * The test checks the cropped file's pixel size, the share URI's authority, and that confirming
 * delete removes the file and goes home.
 */
package com.draranor.image_compressor.latest.activity.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.picker.adapter.GridItemHolder
import com.brarazo.mediapicker.presentation.fragments.mediPicker.MediaPickerFragment
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.activity.filePicker.ImagePickerActivity
import com.draranor.image_compressor.latest.activity.home.HomeActivity
import com.draranor.image_compressor.latest.presentation.fragments.cropResult.CropResultActivity
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestMediaStore
import testsupport.idleUntil
import java.io.File
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class CropActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Depth-first walk of the view tree that returns the first Button whose text equals the label
     * exactly, or null if none matches; the ratio buttons are found by their visible label rather
     * than by id.
     */
    private fun findButton(view: View, text: String): Button? = when {
        view is Button && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun pickedImageIsCroppedToTheChosenRatioShownAndDeleted() {
        // The fake store must be installed before images are added and before the picker is set
        // up, since the picker queries it on creation.
        TestMediaStore.install(context)
        TestMediaStore.addImage(context, "DCIM/Camera", "wide.jpg", 640, 480, Bitmap.CompressFormat.JPEG)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java,
            Intent(context, ImagePickerActivity::class.java).putExtra("destination", 0)).setup().get()
        val pages = picker.supportFragmentManager.findFragmentById(R.id.pickerContainer) as MediaPickerFragment
        // The media list loads asynchronously and its fragment or view may still be null, so the
        // looper is idled until the single seeded image is in the adapter.
        idleUntil { (pages.mediaListFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) == 1 }
        val list = pages.mediaListFragment!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // Without an exact measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0) as GridItemHolder).binding.thumb.performClick()

        val cropIntent = shadowOf(picker).nextStartedActivity
        assertEquals(CropActivity::class.java.name, cropIntent.component!!.className)
        val crop = Robolectric.buildActivity(CropActivity::class.java, cropIntent).setup().get()
        // On a 640x480 source, 1:1 keeps the shorter side, so the output checked below is 480x480.
        findButton(crop.window.decorView, "1:1")!!.performClick()
        shadowOf(crop).clickMenuItem(UCropActivity.MENU_CROP)

        val resultIntent = shadowOf(crop).nextStartedActivity
        assertEquals(CropResultActivity::class.java.name, resultIntent.component!!.className)
        val file = File(URI.create(resultIntent.getStringExtra("key.result.uri")))
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without allocating
        // the pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        assertEquals(480, bounds.outWidth)
        assertEquals(480, bounds.outHeight)
        // The crop screen must finish itself once it has handed the result on.
        assertTrue(crop.isFinishing)

        val result = Robolectric.buildActivity(CropResultActivity::class.java, resultIntent).setup().get()
        assertEquals(file.absolutePath, result.requireViewById<TextView>(R.id.outputPath).text.toString())
        shadowOf(result).clickMenuItem(R.id.actionShare)
        // Share starts a chooser, so the real send intent is the one carried in EXTRA_INTENT.
        val share = shadowOf(result).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val shared = share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI has to come from the app's FileProvider authority, not from a plain file
        // path.
        assertEquals(context.getString(R.string.file_provider_authority), shared.authority)
        shadowOf(result).clickMenuItem(R.id.actionDelete)
        // The looper is idled so the confirmation DialogFragment is committed before it is looked
        // up by tag "Tag".
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = result.supportFragmentManager.findFragmentByTag("Tag") as DialogFragment
        dialog.requireView().requireViewById<View>(R.id.positiveBtn).performClick()
        assertFalse(file.exists())
        assertEquals(HomeActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
    }
}
