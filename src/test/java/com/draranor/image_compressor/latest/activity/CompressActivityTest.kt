/*
 * Tests `ImageCompressorScreen` from the listed selection to the queued rows. `open` puts images
 * in the test MediaStore and opens the settings on them. `compress` starts a run, waits for
 * `ProcessingActivity` to be asked for, and reads the history rows. `dims` reduces rows to width,
 * height and quality, so each profile's sizes can be compared with worked numbers. The other tests
 * cover an image deleted before the settings open and a run that cannot be queued.
 */
package com.draranor.image_compressor.latest.activity

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.compress.result.CompressionItem
import app.compressor.core.utils.PendingUriRegistry
import app.list.ImageFileAdapter
import app.media.ImageStore
import app.binding2.QualityOptionsBinding
import com.draranor.image_compressor.R
import com.draranor.image_compressor._enums.CompressionProfile
import com.draranor.image_compressor._enums.CompressionState
import com.draranor.image_compressor.latest.activity.processing.ProcessingActivity
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreen
import com.draranor.image_compressor.screens.fileSizeDialog.FileSizeDialog
import com.draranor.image_compressor.screens.qualityInput.QualityInputFragment
import com.draranor.image_compressor.screens.resolutionDialog.ResolutionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestMediaStore
import testsupport.idleUntil
import testsupport.openSettings
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CompressActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Blocks on a one-thread executor, so DAO calls run off the main thread while the test still
     * gets their result.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(work)).get()

    /** The compression screen over MediaStore images, selected as a picker leaves them. */
    private fun open(vararg sizes: Pair<Int, Int>): Pair<ImageCompressorScreen, List<Uri>> {
        TestMediaStore.install(context)
        // Files are named `p0.jpg`, `p1.jpg` and so on, in the order the sizes are given.
        val uris = sizes.mapIndexed { i, (w, h) -> TestMediaStore.addImage(context, "DCIM/Camera", "p$i.jpg", w, h, Bitmap.CompressFormat.JPEG) }
        // Only the screen is kept from `openSettings`' pair, and the new uris are returned beside
        // it.
        return openSettings(*uris.toTypedArray()).second to uris
    }

    /** Compress: the rows it queued, once ProcessingActivity is asked for. */
    private fun compress(screen: ImageCompressorScreen, byButton: Boolean = false): List<CompressionItem> {
        val shadow = shadowOf(screen.requireActivity())
        // Clears out activities started earlier, so the next one comes from this run.
        while (shadow.nextStartedActivity != null) Unit
        // the button takes one press per 1.5 s, so the profile rules start the run the way it does
        if (byButton) screen.getBinding().compressButton.performClick() else screen.getViewModel().startCompression(screen.requireContext())
        // Compression is started off the main thread; this waits until it asks for an activity.
        idleUntil { shadow.peekNextStartedActivity() != null }
        assertEquals(ProcessingActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        // Each run is expected to leave only its own rows: the profile test gets one row after
        // every run.
        return io { ImageStore.getInstance(context).dao.getAllHistory() }
    }

    @Test
    fun anImageThatCannotBeReadIsLeftOutAndTheRestIsCompressed() {
        TestMediaStore.install(context)
        val gone = TestMediaStore.addImage(context, "DCIM/Camera", "gone.jpg", 640, 480, Bitmap.CompressFormat.JPEG)
        val kept = TestMediaStore.addImage(context, "DCIM/Camera", "kept.jpg", 300, 400, Bitmap.CompressFormat.JPEG)
        // the first leaves MediaStore between the pick and the settings
        val (_, screen) = openSettings(gone, kept, listed = 1) { context.contentResolver.delete(gone, null, null) }
        // The deleted image is dropped and only `kept.jpg` is queued.
        assertEquals(listOf(kept.toString()), compress(screen).map { it.fileUri })
    }

    @Test
    fun aRunThatCannotBeQueuedStaysOnTheSettingsAndSaysSo() {
        TestMediaStore.install(context)
        val uri = TestMediaStore.addImage(context, "DCIM/Camera", "new.jpg", 640, 480, Bitmap.CompressFormat.JPEG)
        // a row whose dimensions MediaStore has not read yet: no size target can be worked out
        val (_, screen) = openSettings(uri) {
            context.contentResolver.update(uri, ContentValues().apply { putNull("width"); putNull("height") }, null, null)
        }
        // The fixed-size profile needs the image's dimensions, which were just cleared.
        screen.getViewModel().updateExpandedState(screen.requireView(), CompressionProfile.FIXED_SIZE_PROFILE)
        screen.getViewModel().startCompression(screen.requireContext())
        // Waits for the run to end without queuing anything.
        idleUntil { screen.getViewModel().isCompressing.value == false }
        // No activity was started, so the screen stays on the settings.
        assertNull(shadowOf(screen.requireActivity()).nextStartedActivity)
        assertEquals(context.getString(R.string.went_wrong_message), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Width, height and quality, in that order.
     */
    private fun List<CompressionItem>.dims() = map { Triple(it.outputWidth, it.outputHeight, it.outputQuality) }

    @Test
    fun theSelectionIsListedAndCompressQueuesOneRowEach() {
        val (screen, uris) = open(1200 to 900, 640 to 480, 300 to 400)
        val list = screen.getBinding().thumbnailList
        val adapter = list.adapter as ImageFileAdapter
        // Row 0 is created and bound by hand, so its views can be read without waiting for layout.
        val first = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.binding
        // The stored byte size of the first image, read back from MediaStore.
        val size = context.contentResolver.query(uris[0], arrayOf("_size"), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        // Shown as kilobytes with two decimals, for example 51200 bytes as "50.00 Kb".
        assertEquals(java.text.DecimalFormat("0.00").format(size / 1024f) + " Kb", first.sizeText.text.toString())
        // MediaStore's height comes first, as the info generator reads it
        assertEquals("900x1200", first.statusText.text.toString())
        // The registry holds the selected uris in the order they were picked.
        assertEquals(uris, PendingUriRegistry.uris)

        val rows = compress(screen, byButton = true)
        // One row per image, in selection order.
        assertEquals(uris.map { it.toString() }, rows.map { it.fileUri })
        assertTrue(rows.all { it.status == CompressionState.QUEUED })
        // the smaller profile's default: 50 %, quality 70
        assertEquals(listOf(Triple(600, 450, 70), Triple(320, 240, 70), Triple(150, 200, 70)), rows.dims())
        // The original resolution is stored as width, then height: "1200 x 900".
        assertEquals("1200 x 900", rows[0].originalResolution)
        // reading each image's rotation leaves no file of it open
        val files = uris.indices.map { File(TestMediaStore.root(), "DCIM/Camera/p$it.jpg").canonicalPath }
        // Checks through /proc/self/fd that no open descriptor points at any of the three images.
        idleUntil { File("/proc/self/fd").listFiles()!!.none { runCatching { it.canonicalPath }.getOrNull() in files } }
    }

    @Test
    fun eachProfileGivesTheRowsItsSizeAndQuality() {
        val (screen, _) = open(1200 to 900)
        val vm = screen.getViewModel()
        val listener = vm.selectionListener

        // SMALL scales 1200×900 to 396×297, 33 % each way, at quality 50.
        listener.onProfileSelected(CompressionProfile.SMALL)
        assertEquals(listOf(Triple(396, 297, 50)), compress(screen).dims())
        // HIGH gives 900×675, 75 % of the original, at quality 85.
        listener.onProfileSelected(CompressionProfile.HIGH)
        assertEquals(listOf(Triple(900, 675, 85)), compress(screen).dims())

        // a size target becomes the image's ratio scaled to about that size, at quality 90:
        // 4:3 and 500 kB give sqrt(500000 / 12) * 1.5 per ratio step
        vm.updateExpandedState(screen.requireView(), CompressionProfile.FIXED_SIZE_PROFILE)
        listener.onFileSizeSelected("500KB", 0)
        // For 500 kB: sqrt(500000 / 12) ≈ 204.12, times 1.5 ≈ 306.19; times 4 and 3 gives 1224.7
        // and 918.6, kept as 1224 and 918.
        assertEquals(listOf(Triple(1224, 918, 90)), compress(screen).dims())
        listener.onCustomSize()
        shadowOf(Looper.getMainLooper()).idle()
        // The custom size dialog is shown in the screen's child fragment manager under "fsDialog".
        val sizeDialog = screen.childFragmentManager.findFragmentByTag("fsDialog") as FileSizeDialog
        sizeDialog.getBinding().inputField.setText("125")
        sizeDialog.getBinding().submitButton.performClick()
        assertEquals("125kB", vm.fixedSizeSettings.value!!.targetSize)
        // For 125 kB: sqrt(125000 / 12) ≈ 102.06, times 1.5 ≈ 153.09, giving 612×459 at quality
        // 90.
        assertEquals(listOf(Triple(612, 459, 90)), compress(screen).dims())

        // the resolution profile: "720x0" keeps the ratio with 720 on the short side
        vm.updateExpandedState(screen.requireView(), CompressionProfile.RES_QUALITY_PROFILE)
        // The short side 900 becomes 720, a factor of 0.8, so 1200 becomes 960; quality stays 90.
        assertEquals(listOf(Triple(960, 720, 90)), compress(screen).dims())
        listener.onCustomResolution()
        shadowOf(Looper.getMainLooper()).idle()
        // Unlike the size dialog, this one is shown in the activity's fragment manager, under
        // "resDialog".
        val resDialog = screen.requireActivity().supportFragmentManager.findFragmentByTag("resDialog") as ResolutionDialog
        resDialog.getBinding().widthInput.setText("600")
        // An empty height keeps the ratio, and the status shows "600p".
        resDialog.getBinding().heightInput.setText("")
        resDialog.getBinding().confirmButton.performClick()
        assertEquals("600p", vm.statusText.value)
        vm.takeQualityInput()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("qualityInput") as QualityInputFragment
        val quality = sheet.getBinding() as QualityOptionsBinding
        // Choosing 60 in the quality sheet sets the run's quality.
        quality.radioQuality60.performClick()
        quality.actionButton.performClick()
        // With 600 on the short side, 1200×900 becomes 800×600 at quality 60.
        assertEquals(listOf(Triple(800, 600, 60)), compress(screen).dims())
    }
}
