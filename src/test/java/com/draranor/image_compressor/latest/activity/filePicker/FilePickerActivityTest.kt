/*
 * Tests FilePickerActivity, opened with destination 1, over PNGs seeded into a single album of the
 * fake media store. open waits until the gallery page inside MediaPickerFragment2 lists every
 * seeded image and lays out its grid, so tests can click real view holders. The tests cover the
 * select-all menu combined with single taps, the selection handed to the compress screen through
 * MediaSelection, an album whose name contains brackets, and the cap that turns the 21st pick into
 * a purchase dialog.
 */
package com.draranor.image_compressor.latest.activity.filePicker

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.MediaSelection
import app.picker.fragment.MediaPickerFragment2
import app.ui.purchase.PurchaseDialog
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.activity.CompressActivity
import com.draranor.image_compressor.latest.adapters.FolderListAdapter
import com.draranor.image_compressor.latest.adapters.MediaListAdapter
import com.draranor.image_compressor.latest.presentation.fragments.medialist.MediaListFragment
import org.junit.Assert.assertEquals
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
class FilePickerActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Seeds images 20x30 PNGs named p0.png, p1.png and so on into folder, then returns the
     * activity and its laid-out second grid.
     */
    private fun open(images: Int, folder: String = "Pictures/Trip"): Pair<FilePickerActivity, RecyclerView> {
        TestMediaStore.install(context)
        repeat(images) { TestMediaStore.addImage(context, folder, "p$it.png", 20, 30, Bitmap.CompressFormat.PNG) }
        val intent = Intent(context, FilePickerActivity::class.java).putExtra("destination", 1)
        val activity = Robolectric.buildActivity(FilePickerActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.cropFragmentContainer) as MediaPickerFragment2
        var gallery: MediaListFragment? = null
        // The gallery fragment sits under tag "f0" in the host's child fragment manager and may
        // not exist yet, so each poll looks it up again until its second list holds exactly images
        // entries.
        idleUntil {
            gallery = host.childFragmentManager.findFragmentByTag("f0") as MediaListFragment?
            (gallery?.binding?.secondRecyclerView?.adapter?.itemCount ?: 0) == images
        }
        val list = gallery!!.binding.secondRecyclerView
        // The grid is laid out at a fixed 1080x1920 so that view holders exist for the clicks the
        // tests perform.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    @Test
    fun selectAllAndTapsMakeTheSelectionTheCompressScreenShows() {
        val (activity, list) = open(3)
        // Select all marks all 3 items; tapping position 1 then toggles it off, leaving a count of
        // 2 and a selection of items 0 and 2.
        shadowOf(activity).clickMenuItem(R.id.actionSelectAll)
        assertEquals("3", activity.requireViewById<TextView>(R.id.selectionCount).text.toString())
        (list.findViewHolderForAdapterPosition(1) as MediaListAdapter.MediaListPhotoViewHolder).binding.photoItem.performClick()
        assertEquals("2", activity.requireViewById<TextView>(R.id.selectionCount).text.toString())
        activity.requireViewById<View>(R.id.nextBtn).performClick()

        assertEquals(CompressActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val items = (list.adapter as MediaListAdapter).items
        // Both sides are compared as sets, so the order of the selection is not checked.
        assertEquals(setOf(items[0].fileUri, items[2].fileUri), MediaSelection.getSelectedMedia().map { it.fileUri }.toSet())
    }

    @Test
    fun anAlbumWithBracketsInItsNameListsItsImages() {
        // The folder name contains brackets and a space, and it must survive the album query as it
        // is.
        val (activity, _) = open(2, "Pictures/Trip (1)")
        val albums = (activity.supportFragmentManager.findFragmentById(R.id.cropFragmentContainer) as MediaPickerFragment2).mediaListFragment
        val folders = albums.binding.recyclerView
        // The album list fills asynchronously; the first holder is polled for instead of assumed.
        idleUntil { folders.findViewHolderForAdapterPosition(0) != null }
        (folders.findViewHolderForAdapterPosition(0) as FolderListAdapter.FolderViewHolder).binding.mainContainer.performClick()
        // The album is only loaded once the progress bar is gone and folderName holds the full
        // relative path.
        idleUntil { albums.binding.progressBar.visibility == View.GONE && albums.folderName.value == "Pictures/Trip (1)" }
        // p1.png is expected before p0.png, the reverse of the order they were added.
        assertEquals(listOf("p1.png", "p0.png"), (albums.binding.secondRecyclerView.adapter as MediaListAdapter).items.map { it.fileName })
    }

    @Test
    fun theTwentyFirstImageOpensThePurchaseDialog() {
        val (activity, list) = open(21)
        val items = (list.adapter as MediaListAdapter).items
        // selectImage is called directly, bypassing the grid; the first 20 calls fill the
        // selection.
        items.take(20).forEach { activity.selectImage(it) }
        activity.selectImage(items[20])
        // The looper is idled so the purchase dialog is committed, while the count stays at "20".
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("20", activity.requireViewById<TextView>(R.id.selectionCount).text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TAG") is PurchaseDialog)
    }
}
