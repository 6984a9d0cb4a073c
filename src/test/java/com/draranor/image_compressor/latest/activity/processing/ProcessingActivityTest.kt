/*
 * Runs real compression runs through the testsupport compress helper, which returns the processing
 * activity and the ImageCompressorService. Results are read from ImageStore's items LiveData, and
 * the history table is read through its dao off the main thread. The tests cover output folders,
 * pixel sizes and byte sizes, a corrupt input that fails without stopping the run, a second start
 * during a run, sharing and deleting the outputs, the comparison pager with the service unbinding
 * while it is open, and deleting the originals before returning home.
 */
package com.draranor.image_compressor.latest.activity.processing

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.compressor.util.OutputPathResolver
import app.binding2.ComparisonBaseBinding
import app.compress.result.CompressionResult
import app.list.SuccessListAdapter
import app.media.ImageStore
import app.preview.ImagePreviewFragment
import com.draranor.image_compressor.R
import com.draranor.image_compressor._enums.CompressionState
import com.draranor.image_compressor.latest.activity.FullScreenImageView
import com.draranor.image_compressor.latest.activity.home.HomeActivity
import com.draranor.image_compressor.latest.service.ImageCompressorService
import com.draranor.image_compressor.screens.previewScreen.PreviewScreen
import com.draranor.image_compressor.screens.processingScreen.ProcessingScreen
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.ShadowMediaScanner
import testsupport.TestMediaStore
import testsupport.compress
import testsupport.idleUntil
import testsupport.mediaRow
import testsupport.photo
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaScanner::class])
class ProcessingActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Submits work to a new single-thread executor and blocks on get, so dao reads run off the
     * main thread; any exception is rethrown wrapped by get.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(work)).get()

    /**
     * Returns the current results, or an empty list while the LiveData has no value yet.
     */
    private fun results(): List<CompressionResult> = ImageStore.getInstance(context).items.value.orEmpty()

    @Test
    fun queuedImagesAreWrittenToTheOutputFolderAndAFailureDoesNotStopTheRun() {
        TestMediaStore.install(context)
        val jpeg = photo("DCIM/Camera", "beach.jpg", 1200, 900, Bitmap.CompressFormat.JPEG)
        // broken gets a valid store row as a real JPEG and then has its bytes replaced with text,
        // so the row exists but cannot be decoded.
        val broken = TestMediaStore.addImage(context, "DCIM/Camera", "broken.jpg", 640, 480, Bitmap.CompressFormat.JPEG)
        File(File(TestMediaStore.root(), "DCIM/Camera"), "broken.jpg").writeText("not an image")
        val png = photo("Pictures/Shots", "shot.png", 800, 600, Bitmap.CompressFormat.PNG)

        val (activity, service) = compress(jpeg, broken, png)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as ProcessingScreen
        // Observing historyCache keeps it active, so the screen's results update during the run.
        screen.getViewModel().historyCache.items.observeForever { }
        // The run is over only when processing is false and all 3 results, the failed one
        // included, are present.
        idleUntil { screen.getViewModel().isProcessing.value == false && results().size == 3 }

        val byUri = results().associateBy { it.originalFilePath }
        val outputs = OutputPathResolver.outputRoot()
        // Each output is expected at half the source size: 1200x900 becomes 600x450 and 800x600
        // becomes 400x300; the PNG source is written as .jpg too.
        for ((uri, size) in listOf(jpeg to (600 to 450), png to (400 to 300))) {
            val result = byUri.getValue(uri.toString())
            assertEquals(CompressionState.SUCCESS, result.compressionState)
            val file = File(result.filePath!!)
            val folder = if (uri == jpeg) "Camera" else "Shots"
            // Outputs go into a folder under the output root named after the source's last folder:
            // Camera or Shots.
            assertEquals(File(outputs, folder), file.parentFile)
            assertTrue(file.name.endsWith(".jpg"))
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            assertEquals(size, bounds.outWidth to bounds.outHeight)
            // compressedSize must equal the written file's length and be smaller than the
            // original.
            assertEquals(file.length(), result.compressedSize)
            assertTrue(file.length() < result.originalSize)
        }
        // The corrupt input gives exactly one FAILED result, with no file path and a
        // compressedSize of -1.
        val failed = results().single { it.compressionState == CompressionState.FAILED }
        assertNull(failed.filePath)
        assertEquals(-1L, failed.compressedSize)
        // Both outcomes must also be saved to history, not only kept in memory.
        assertTrue(io { ImageStore.getInstance(context).dao.getAllHistory() }.map { it.status }
            .containsAll(listOf(CompressionState.SUCCESS, CompressionState.FAILED)))

        // the results grid and the totals, the notification at 100 %
        assertEquals(3, screen.getBinding().includedPanelBinding.outputList.adapter!!.itemCount)
        // The expected sizeSaved is the sum of originalSize over all three results, the failed one
        // included.
        assertEquals(results().sumOf { it.originalSize }, screen.getViewModel().sizeSaved.value)
        // The notification with id 111 must show progress 100 when the run ends.
        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(111)
        assertEquals(100, shadowOf(notification).progress)
        assertTrue(service.processQueue.none { it.status == CompressionState.QUEUED })

        // a new start reads its queue before a screen may report the run as done
        service.onStartCommand(Intent(context, ImageCompressorService::class.java), 0, 2)
        assertFalse(service.initialFetchDone)
    }

    @Test
    fun aSecondStartDuringARunCompressesEachImageOnce() {
        TestMediaStore.install(context)
        val shots = (1..3).map { photo("DCIM/Camera", "p$it.jpg", 400, 300, Bitmap.CompressFormat.JPEG) }
        val (_, service) = compress(*shots.toTypedArray())
        // The second start arrives while the first run is active; only 3 files in Camera show that
        // no image was compressed twice.
        service.onStartCommand(Intent(context, ImageCompressorService::class.java), 0, 2)
        ImageStore.getInstance(context).items.observeForever { }
        idleUntil { results().size == 3 && service.processQueue.none { it.status == CompressionState.QUEUED } }
        assertEquals(3, File(OutputPathResolver.outputRoot(), "Camera").listFiles()!!.size)
    }

    @Test
    fun shareAllSendsEveryOutputAndDeleteOutputsRemovesThem() {
        TestMediaStore.install(context)
        val jpeg = photo("DCIM/Camera", "beach.jpg", 400, 300, Bitmap.CompressFormat.JPEG)
        val png = photo("DCIM/Camera", "shot.png", 300, 200, Bitmap.CompressFormat.PNG)
        val (activity, _) = compress(jpeg, png)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as ProcessingScreen
        screen.getViewModel().historyCache.items.observeForever { }
        idleUntil { screen.getViewModel().isProcessing.value == false && results().size == 2 }
        // The output files are captured before the share and the delete so the checks can refer to
        // them afterwards.
        val outputs = results().map { File(it.filePath!!) }
        // The test also waits for media rows, since the share sends the outputs' content URIs from
        // the store.
        idleUntil { outputs.all { mediaRow(it) != null } && screen.getBinding().includedPanelBinding.outputList.adapter!!.itemCount == 2 }

        // footerText shares all outputs through a chooser, so the send intent is read from
        // EXTRA_INTENT.
        screen.getBinding().footerText.performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals(outputs.map { mediaRow(it) }.toSet(), share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.toSet())

        // subtitleText asks to delete the outputs; after confirmation the files and their rows are
        // gone, while the original beach.jpg stays.
        screen.getBinding().subtitleText.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { outputs.none { it.exists() } }
        assertTrue(outputs.all { mediaRow(it) == null })
        assertTrue(File(File(TestMediaStore.root(), "DCIM/Camera"), "beach.jpg").exists())
    }

    @Test
    fun aResultOpensTheComparisonAndThenTheFullScreenView() {
        TestMediaStore.install(context)
        val jpeg = photo("DCIM/Camera", "beach.jpg", 1200, 900, Bitmap.CompressFormat.JPEG)
        val (activity, service) = compress(jpeg)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as ProcessingScreen
        screen.getViewModel().historyCache.items.observeForever { }
        idleUntil { screen.getViewModel().isProcessing.value == false && results().size == 1 }
        val result = results().single()

        val grid = screen.getBinding().includedPanelBinding.outputList
        idleUntil { grid.adapter!!.itemCount == 1 }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        (grid.findViewHolderForAdapterPosition(0) as SuccessListAdapter.SuccessViewHolder).binding.cardView.performClick()
        // Tapping the result card replaces frameContainer with the comparison pager.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.frameContainer) is ImagePreviewFragment }
        // the covered results let the service go, and take it back on their return below
        assertTrue(shadowOf(context).boundServiceConnections.isEmpty())
        assertNull(service.completionListener)

        val pager = activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as ImagePreviewFragment
        // Pages are created asynchronously, so the test waits until one PreviewScreen has its
        // view.
        idleUntil { pager.childFragmentManager.fragments.any { it is PreviewScreen && it.view != null } }
        val page = pager.childFragmentManager.fragments.filterIsInstance<PreviewScreen>().first()
        val binding = page.getBinding() as ComparisonBaseBinding
        // The sizes use the page's own formatSize, so the expected text follows whatever format it
        // applies.
        assertEquals(page.formatSize(result.originalSize), binding.originalFileSize.text.toString())
        assertEquals(page.formatSize(result.compressedSize!!), binding.titleText.text.toString())
        assertEquals("1200 x 900", binding.originalHint.text.toString())
        assertEquals("600 x 450", binding.compressedHint.text.toString())
        // each side's data lands in the views that carry that side's ids
        val shown = page.requireView()
        assertEquals("1200 x 900", shown.findViewById<TextView>(R.id.originalHint)!!.text.toString())
        assertEquals(page.formatSize(result.compressedSize!!), shown.findViewById<TextView>(R.id.compressedFileSize)!!.text.toString())
        // The compressed size text is expected to end with a percentage in brackets.
        assertTrue(shown.findViewById<TextView>(R.id.compressedSize)!!.text.endsWith("%)"))

        // The compressed image opens FullScreenImageView with the output path in extra.uri, while
        // the original image passes the source URI instead.
        shown.findViewById<View>(R.id.compressedImage)!!.performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenImageView::class.java.name, viewer.component!!.className)
        assertEquals(result.filePath, viewer.getStringExtra("extra.uri"))
        // Building the viewer from the captured intent checks that it starts with that extra.
        Robolectric.buildActivity(FullScreenImageView::class.java, viewer).setup()
        shown.findViewById<View>(R.id.originalImage)!!.performClick()
        assertEquals(jpeg.toString(), shadowOf(activity).nextStartedActivity.getStringExtra("extra.uri"))

        // the pager recreated from its saved state, as after a rotation, still pages the result
        val again = ImagePreviewFragment().apply {
            arguments = pager.arguments
            setInitialSavedState(activity.supportFragmentManager.saveFragmentInstanceState(pager))
        }
        // commitNow attaches the fragment synchronously, so its adapter exists for the next check.
        activity.supportFragmentManager.beginTransaction().add(again, "again").commitNow()
        assertEquals(1, again.viewPager.adapter!!.count)

        // back leaves the comparison for the results
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.frameContainer) is ProcessingScreen }
        // After back, the service is bound again: exactly one connection, with the listener set.
        idleUntil { service.completionListener != null && shadowOf(context).boundServiceConnections.size == 1 }
    }

    @Test
    fun deleteOriginalsAsksMediaStoreForTheSelectionAndHomeClearsTheResults() {
        TestMediaStore.install(context)
        val jpeg = photo("DCIM/Camera", "beach.jpg", 400, 300, Bitmap.CompressFormat.JPEG)
        val (activity, _) = compress(jpeg)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as ProcessingScreen
        screen.getViewModel().historyCache.items.observeForever { }
        idleUntil { screen.getViewModel().isProcessing.value == false && results().size == 1 }

        // hintText asks to delete the originals; a positive answer sends the request.
        screen.getBinding().hintText.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the request is sent off the main thread: wait until the system is asked, not only the store
        idleUntil { generateSequence { shadowOf(activity).nextStartedActivity }.any { it.action == "testsupport.DELETE_REQUEST" } }
        // The pending request must hold exactly the one source URI.
        assertEquals(listOf(jpeg), TestMediaStore.pendingDeleteRequest())
        TestMediaStore.confirmDeleteRequest(context)
        assertFalse(File(File(TestMediaStore.root(), "DCIM/Camera"), "beach.jpg").exists())

        // Drains every intent left in the queue, so the next one read must come from the title
        // tap.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        (screen.getBinding() as app.binding2.ProcessingScreenBinding).titleText.performClick()
        // Home is started asynchronously, so the test peeks for it without consuming it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Going home carries show_rating and clears the saved history.
        assertTrue(home.hasExtra("show_rating"))
        assertTrue(io { ImageStore.getInstance(context).dao.getAllHistory() }.isEmpty())
    }
}
