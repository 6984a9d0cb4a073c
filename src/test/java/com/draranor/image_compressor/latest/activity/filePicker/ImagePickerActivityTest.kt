/*
 * Tests ImagePickerActivity, opened with destination 1, over 32x24 JPEGs seeded into DCIM/Camera.
 * open waits until the MediaPickerFragment's media list page shows every seeded image, then lays
 * out that grid and returns it together with the activity. The tests cover thumbnail taps that
 * lead to the compress screen through MediaSelection, the 20-item cap applied by openMedia to
 * mediaItems, and the folder page: its sort order, opening one folder, and a back press that first
 * restores all images.
 */
package com.draranor.image_compressor.latest.activity.filePicker

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.MediaSelection
import app.picker.adapter.GridItemHolder
import app.picker.adapter.MediaAdapter
import app.ui.purchase.PurchaseDialog
import com.brarazo.mediapicker.presentation.fragments.mediPicker.MediaPickerFragment
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.activity.CompressActivity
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

@RunWith(RobolectricTestRunner::class)
class ImagePickerActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun open(images: Int): Pair<ImagePickerActivity, RecyclerView> {
        TestMediaStore.install(context)
        repeat(images) { TestMediaStore.addImage(context, "DCIM/Camera", "img$it.jpg", 32, 24, Bitmap.CompressFormat.JPEG) }
        val intent = Intent(context, ImagePickerActivity::class.java).putExtra("destination", 1)
        val activity = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
        val picker = activity.supportFragmentManager.findFragmentById(R.id.pickerContainer) as MediaPickerFragment
        // mediaListFragment and its list are created and filled asynchronously, so each part may
        // still be null and is treated as a count of 0 until every image has arrived.
        idleUntil { (picker.mediaListFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) == images }
        val list = picker.mediaListFragment!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // The grid gets an exact 1080x1920 layout so that holders exist for the given positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    @Test
    fun selectedImagesGoToTheCompressScreen() {
        val (activity, list) = open(3)
        (list.findViewHolderForAdapterPosition(0) as GridItemHolder).binding.thumb.performClick()
        (list.findViewHolderForAdapterPosition(2) as GridItemHolder).binding.thumb.performClick()
        // Once anything is picked, the next bar must be visible before nextBtn is pressed.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.nextContainer).visibility)
        activity.requireViewById<View>(R.id.nextBtn).performClick()

        assertEquals(CompressActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val adapter = list.adapter as MediaAdapter
        // A list, not a set, is compared, so the selection must keep the order of the taps:
        // position 0, then position 2.
        assertEquals(listOf(adapter.items[0].uri, adapter.items[2].uri), MediaSelection.getSelectedMedia().map { it.fileUri })
        // The width, 32, comes from the seeded image's metadata.
        assertEquals(32, MediaSelection.getSelectedMedia()[0].width)
    }

    @Test
    fun theTwentyFirstImageOpensThePurchaseDialog() {
        val (activity, list) = open(21)
        val items = (list.adapter as MediaAdapter).items
        // openMedia is called directly; the first 20 items fill the selection to its cap.
        items.take(20).forEach { activity.openMedia(it) }
        assertEquals(20, activity.mediaItems.value!!.size)
        activity.openMedia(items[20])
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The 21st item is refused, the size stays 20, and a PurchaseDialog is shown under tag
        // "TAG".
        assertEquals(20, activity.mediaItems.value!!.size)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TAG") is PurchaseDialog)
    }

    @Test
    fun aFolderOpensItsImages() {
        val (activity, list) = open(2)
        // This image is added after open has already listed 2 images, so the folder page shows two
        // folders: Trip and Camera.
        TestMediaStore.addImage(context, "Pictures/Trip", "beach.png", 20, 20, Bitmap.CompressFormat.PNG)
        val pages = activity.supportFragmentManager.findFragmentById(R.id.pickerContainer) as MediaPickerFragment
        // Switching the pager to page 1 is what creates the folder list fragment.
        pages.requireView().requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        idleUntil { (pages.folderListFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) == 2 }
        val folders = pages.folderListFragment!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView).adapter as MediaAdapter
        // newest first, then the biggest first once sorted by size
        assertEquals(listOf("Trip", "Camera"), folders.items.map { it.title })
        // The sort is triggered through onOptionsItemSelected with a RoboMenuItem carrying
        // ncSortSize, without any inflated menu, and is expected to put Camera ahead of Trip.
        activity.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.ncSortSize))
        idleUntil { folders.items.map { it.title } == listOf("Camera", "Trip") }
        val trip = folders.items.first { it.title == "Trip" }
        // Opening Trip directly through onItemClick narrows the shared media list to its one
        // image.
        pages.folderListFragment!!.onItemClick(trip)
        idleUntil { (list.adapter as MediaAdapter).items.map { it.title } == listOf("beach.png") }

        // back returns to every image first, and only then leaves the picker
        activity.onBackPressedDispatcher.onBackPressed()
        // After the first back press the list holds all 3 images again: the 2 camera shots plus
        // beach.png.
        idleUntil { (list.adapter as MediaAdapter).items.size == 3 }
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
