/*
 * Runs `MainActivity` end to end against the test MediaStore. The first test goes from splash
 * through the permission screen and its rationale dialog to home, then across the albums and
 * images pages to the compression screen. The second checks that an album whose name holds a quote
 * and brackets lists only its own images. The third uses the outputs list for preview,
 * multi-select, share and delete. `host` and `shown` find the current destination's fragment, and
 * `idleUntil` advances the main looper until a condition holds.
 */
package com.draranor.image_compressor

import app.compressor.core.utils.PendingUriRegistry
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.gallery.MediaSelection
import app.list.FileListAdapter
import app.list.OutputListAdapter
import com.draranor.image_compressor._enums.ImagePickerMode
import com.draranor.image_compressor.screens.folderListFragment.FolderListFragment
import com.draranor.image_compressor.screens.imageSelection.ImageSelectionScreen
import com.draranor.image_compressor.screens.outputList.SelectedImageListScreen
import com.draranor.image_compressor.screens.permissionScreen.PermissionScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testsupport.TestMediaStore
import testsupport.idleUntil
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Order matters: the three results passed to `onRequestPermissionsResult` are matched to these
     * by index.
     */
    private val all = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Runs the main looper's tasks due within `ms` of fake time; the default 0 runs only what is
     * due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))


    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The current destination's fragment is the newest child of the nav host.
     */
    private fun shown(activity: MainActivity): Fragment = host(activity).childFragmentManager.fragments.last()

    @Test
    fun splashThenPermissionsThenHomeSelectionReachesCompressionSettings() {
        TestMediaStore.install(app)
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        // The returned content uri is compared with the final selection at the end of the test.
        val photo = TestMediaStore.addImage(app, "DCIM/Camera", "a.jpg", 64, 48, Bitmap.CompressFormat.JPEG)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // the splash waits 1500 ms on a background dispatcher
        idleUntil { host(activity).navController.currentDestination?.id != R.id.splashScreen }
        // The permissions are not all granted, so the splash leads to the permission screen.
        assertEquals(R.id.permissionScreen, host(activity).navController.currentDestination?.id)

        // asked, then denied while the system would explain: the rationale dialog. The system's
        // dialog pauses the activity, and its answer comes before the activity resumes.
        (shown(activity) as PermissionScreen).binding.compressButton.performClick()
        // 113 is the request code the screen uses; the simulated answer below must carry the same
        // code.
        assertEquals(113, shadowOf(activity).lastRequestedPermission.requestCode)
        // Pausing first copies the real order, where the system dialog pauses the activity before
        // the answer arrives.
        controller.pause()
        // With rationale reported for the camera, a denial brings up the rationale dialog rather
        // than going straight to settings.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        activity.onRequestPermissionsResult(113, all, IntArray(3) { PackageManager.PERMISSION_DENIED })
        controller.resume()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // granted in the app's settings: the result comes back to the screen, and on to home
        shadowOf(app).grantPermissions(*all)
        // 888 is the settings return code. The result is `RESULT_CANCELED`, so the screen must
        // move on by checking the now-granted permissions, not the result code.
        activity.onActivityResult(888, android.app.Activity.RESULT_CANCELED, null)
        idle()
        // With every permission granted, the screen leads on to home.
        assertEquals(R.id.homeScreen, host(activity).navController.currentDestination?.id)

        // the albums page counts the images of each folder, and closes what it read
        val pager = ((shown(activity) as ImageSelectionScreen).binding as app.binding2.ToolbarPagerBindingBase).viewPager
        // Page 1 holds the albums list; `false` switches without animation.
        pager.setCurrentItem(1, false)
        // Waits for the albums fragment to load a single folder, "Camera", the only one with an
        // image.
        idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<FolderListFragment>()
                .any { it.imagePickerMode == ImagePickerMode.SHOW_FOLDER && it.getViewModel().folders.value?.map { f -> f.title } == listOf("Camera") }
        }
        // Every cursor opened while counting must be closed by now.
        assertEquals(emptyList<List<String>>(), TestMediaStore.openCursors())
        pager.setCurrentItem(0, false)

        val gallery = activity.supportFragmentManager.fragments.filterIsInstance<FolderListFragment>()
            .first { it.imagePickerMode == ImagePickerMode.IMAGE_ONLY }
        val grid = gallery.binding.folderList as RecyclerView
        // The RecyclerView binds rows after layout, so this waits for the one row's holder to
        // exist before clicking it.
        idleUntil { grid.adapter!!.itemCount == 1 && grid.findViewHolderForAdapterPosition(0) != null }
        (grid.findViewHolderForAdapterPosition(0) as FileListAdapter.FileViewHolder).binding.checkIcon.performClick()
        val home = shown(activity) as ImageSelectionScreen
        // Tapping the check icon adds the image to the shared selection.
        assertEquals(1, home.sharedViewModel.selectedImages.value!!.size)

        (home.binding as app.binding2.ToolbarPagerBindingBase).selectionCount.performClick()
        // The selection counter opens the compression settings.
        assertEquals(R.id.compressorScreen, host(activity).navController.currentDestination?.id)
        // The picked image reaches `MediaSelection` under its content uri string.
        assertEquals(listOf(photo.toString()), MediaSelection.getSelectedMedia().map { it.fileUri })
    }

    @Test
    fun anAlbumWithAQuoteInItsNameListsItsImages() {
        TestMediaStore.install(app)
        shadowOf(app).grantPermissions(*all)
        // The second folder differs only by its brackets, so a name matched as a pattern rather
        // than exactly would also list `u.jpg`.
        TestMediaStore.addImage(app, "Pictures/Tom's (old)", "t.jpg", 64, 48, Bitmap.CompressFormat.JPEG)
        TestMediaStore.addImage(app, "Pictures/Tom's old", "u.jpg", 64, 48, Bitmap.CompressFormat.JPEG)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { host(activity).navController.currentDestination?.id == R.id.homeScreen }
        ((shown(activity) as ImageSelectionScreen).binding as app.binding2.ToolbarPagerBindingBase).tabLayout.getTabAt(1)!!.select()
        // Selecting tab 1 creates the albums fragment; this waits until it is attached.
        idleUntil { activity.supportFragmentManager.fragments.any { it is FolderListFragment && it.imagePickerMode == ImagePickerMode.SHOW_FOLDER } }
        val albums = activity.supportFragmentManager.fragments.filterIsInstance<FolderListFragment>()
            .first { it.imagePickerMode == ImagePickerMode.SHOW_FOLDER }
        val list = albums.binding.secondaryList as RecyclerView
        // Both albums must be bound before their rows are read.
        idleUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val row = (0..1).map { (list.findViewHolderForAdapterPosition(it) as app.list.SelectedFilesAdapter.SelectedViewHolder).binding as app.binding2.SummaryItemBinding }
        // Rows are found by the title they show, not by position, since the two albums' order is
        // not fixed here.
        row.first { it.nameText2.text.toString() == "Tom's (old)" }.itemContainer.performClick()
        idleUntil { albums.viewModel.items.value != null }
        // Only the image from the album with the exact name is listed.
        assertEquals(listOf("t.jpg"), albums.viewModel.items.value!!.map { it.fileName })
    }

    @Test
    fun outputsListSharesDeletesAndOpensPreview() {
        TestMediaStore.install(app)
        shadowOf(app).grantPermissions(*all)
        // Two images are placed in a Pictures folder named after the last segment of the work
        // directory, where the outputs list looks.
        repeat(2) { TestMediaStore.addImage(app, "Pictures/" + java.io.File(PendingUriRegistry.workDirPath).name, "out$it.jpg", 64, 48, Bitmap.CompressFormat.JPEG) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { host(activity).navController.currentDestination?.id == R.id.homeScreen }
        // The outputs list is reached by navigating straight to it, not through the UI.
        host(activity).navController.navigate(R.id.selectedImageListScreen)
        idle()
        val outputs = shown(activity) as SelectedImageListScreen
        val vm = outputs.getViewModel()
        // Waits until both rows have holders.
        idleUntil { outputs.binding.imageList.findViewHolderForAdapterPosition(1) != null }

        // a tap opens the full-screen preview of that file
        (outputs.binding.imageList.findViewHolderForAdapterPosition(0) as OutputListAdapter.OutputViewHolder).binding.checkIcon.performClick()
        val nav = host(activity).navController
        assertEquals(R.id.fullScreenPreview, nav.currentDestination?.id)
        // The preview gets the tapped photo's `filePath` as its `imagePath` argument.
        assertEquals(vm.photos.value!![0].filePath, nav.currentBackStackEntry!!.arguments!!.getString("imagePath"))
        nav.navigateUp()
        idle()
        // Coming back rebuilds the list, so the rows are waited for again.
        idleUntil { outputs.binding.imageList.findViewHolderForAdapterPosition(1) != null }

        // a long press starts selecting with that photo, marked in the list
        (outputs.binding.imageList.findViewHolderForAdapterPosition(0) as OutputListAdapter.OutputViewHolder).binding.checkIcon.performLongClick()
        // A long press starts selection mode and marks the pressed photo.
        idleUntil { vm.photos.value!![0].selected }
        assertEquals(listOf(vm.photos.value!![0].id), vm.selectedPhotos.value!!.map { it.id })

        // The secondary button selects all photos, which brings the selection to 2.
        outputs.binding.secondaryButton.performClick()
        idleUntil { vm.selectedPhotos.value!!.size == 2 }
        outputs.binding.leftActionButton.performClick()
        // Sharing starts a chooser; the real share intent sits in its `EXTRA_INTENT`.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Both selected photos are sent as streams in a single multiple-send intent.
        assertEquals(2, share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)

        // The paths are taken before deleting, because the list is empty afterwards.
        val files = vm.photos.value!!.map { File(it.filePath!!) }
        outputs.binding.rightActionButton.performClick()
        // Deletion waits for the user to confirm in the alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting runs in the background; it is done when the list is empty and `isDeleting` is
        // false.
        idleUntil { vm.photos.value!!.isEmpty() && vm.isDeleting.value == false }
        // The files are gone from disk, not just from the list.
        assertFalse(files.any { it.exists() })
    }
}
