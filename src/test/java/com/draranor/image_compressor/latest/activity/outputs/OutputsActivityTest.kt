/*
 * Tests OutputsActivity, which groups output images by their source folder under the output root,
 * with the media scanner replaced by ShadowMediaScanner. The first test produces outputs through a
 * real compression run, waits until they are in the store, and opens the single folder card to
 * list its files. The second seeds files directly under Pictures/<output root>, multi-selects
 * through the action mode, shares the selection, and deletes it through a media store delete
 * request that the test confirms.
 */
package com.draranor.image_compressor.latest.activity.outputs

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import app.compressor.model.FolderItemModel
import app.compressor.util.OutputPathResolver
import app.compressor.model.ImageFile
import app.media.ImageStore
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.adapters.MediaAndFolderListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import testsupport.ShadowMediaScanner
import testsupport.TestMediaStore
import testsupport.compress
import testsupport.idleUntil
import testsupport.mediaRow
import testsupport.photo
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaScanner::class])
class OutputsActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Name of the output root directory, used to seed files into the same tree that the screen
     * reads from.
     */
    private val output = OutputPathResolver.outputRoot().name

    @Test
    fun theOutputsOfACompressionRunAreListed() {
        TestMediaStore.install(context)
        compress(photo("DCIM/Camera (2)", "beach.jpg", 400, 300, Bitmap.CompressFormat.JPEG),
            photo("DCIM/Camera (2)", "shot.png", 300, 200, Bitmap.CompressFormat.PNG))
        val results = ImageStore.getInstance(context).items
        // The empty observer keeps the LiveData active, so it loads and its value updates while
        // the test polls.
        results.observeForever { }
        // The test waits until both results have a file path and a media row, since the screen
        // lists rows from the store.
        idleUntil { results.value?.size == 2 && results.value!!.all { it.filePath != null && mediaRow(File(it.filePath!!)) != null } }
        val outputs = results.value!!.map { File(it.filePath!!).name }

        val activity = Robolectric.buildActivity(OutputsActivity::class.java).setup().get()
        // The outputs form one card, named after the source folder "Camera (2)", brackets
        // included.
        idleUntil { activity.adapter.items.size == 1 }
        val folder = activity.adapter.items.single() as FolderItemModel
        assertEquals("Camera (2)", folder.title)
        assertEquals(outputs.toSet(), folder.files.map { it.fileName }.toSet())
        val list = activity.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Clicking the card replaces the adapter's folder items with the folder's two image files.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.adapter.items.size == 2 }
        assertEquals(outputs.toSet(), activity.adapter.items.map { (it as ImageFile).fileName }.toSet())
    }

    @Test
    fun folderImagesAreSharedAndDeleted() {
        TestMediaStore.install(context)
        listOf("a.jpg", "b.jpg", "c.jpg").forEach {
            // Three files in Camera and one in Screens should give exactly two folder cards.
            TestMediaStore.addImage(context, "Pictures/$output/Camera", it, 30, 20, Bitmap.CompressFormat.JPEG)
        }
        TestMediaStore.addImage(context, "Pictures/$output/Screens", "d.jpg", 30, 20, Bitmap.CompressFormat.JPEG)
        val activity = Robolectric.buildActivity(OutputsActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        idleUntil { activity.adapter.items.size == 2 }
        // The titles are sorted before comparing, so the card order is not checked.
        assertEquals(listOf("Camera", "Screens"), activity.adapter.items.map { (it as FolderItemModel).title }.sorted())

        layout()
        val camera = activity.adapter.items.indexOfFirst { (it as FolderItemModel).title == "Camera" }
        list.findViewHolderForAdapterPosition(camera)!!.itemView.performClick()
        idleUntil { activity.adapter.items.size == 3 && activity.adapter.items.all { it is ImageFile } }
        layout()
        fun photo(position: Int) = (list.findViewHolderForAdapterPosition(position) as MediaAndFolderListAdapter.MediaAndFolderPhotoViewHolder).binding.photoItem
        // A long click starts the action mode with position 0 selected, and a plain click then
        // adds position 2, so selectedImages is [0, 2] in that order.
        photo(0).performLongClick()
        photo(2).performClick()
        val chosen = listOf(0, 2).map { activity.adapter.items[it] as ImageFile }
        assertEquals(chosen, activity.selectedImages.value)

        // A fresh ActionModeCallback runs the menu actions directly, using the action mode the
        // activity already holds.
        val callback = ActionModeCallback(activity)
        callback.onActionItemClicked(activity.actionMode, RoboMenuItem(R.id.actionShare))
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // The share is an ACTION_SEND_MULTIPLE whose streams are the selected fileUri values, in
        // selection order.
        assertEquals(chosen.map { Uri.parse(it.fileUri) }, share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))

        callback.onActionItemClicked(activity.actionMode, RoboMenuItem(R.id.actionDelete))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("TAG") as DialogFragment)
            .requireView().requireViewById<View>(R.id.positiveBtn).performClick()
        // Deletion goes through a media store delete request holding both selected items; nothing
        // is removed until confirmDeleteRequest runs, and b.jpg, which was not selected, stays.
        idleUntil { TestMediaStore.pendingDeleteRequest().size == 2 }
        TestMediaStore.confirmDeleteRequest(context)
        val folder = File(TestMediaStore.root(), "Pictures/$output/Camera")
        assertFalse(File(folder, "a.jpg").exists())
        assertFalse(File(folder, "c.jpg").exists())
        assertTrue(File(folder, "b.jpg").exists())
    }
}
