/*
 * Helpers that put real images into the test MediaStore and drive the compression flow. photo
 * writes a noisy image and corrects its stored size. openSettings fills the shared MediaSelection
 * as a picker would and opens CompressActivity. compress presses the compress button, sets up a
 * Robolectric-built ImageCompressorService as the bound service, and starts ProcessingActivity
 * with the intent the settings screen sent. mediaRow finds a file's row again by its _data path.
 * Each helper goes through the "media" provider that TestMediaStore.install registers.
 */
package testsupport

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.compressor.model.ImageFile
import app.gallery.MediaSelection
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.activity.CompressActivity
import com.draranor.image_compressor.latest.activity.processing.ProcessingActivity
import com.draranor.image_compressor.latest.service.ImageCompressorService
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreen
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random

/** A MediaStore image whose file holds noise, so it compresses as a photo does. */
fun photo(folder: String, name: String, w: Int, h: Int, format: Bitmap.CompressFormat): Uri {
    val context = RuntimeEnvironment.getApplication()
    val uri = TestMediaStore.addImage(context, folder, name, w, h, format)
    val file = File(File(TestMediaStore.root(), folder), name)
    // Seeding with the width gives the same noise on every run for a given width.
    val random = Random(w)
    // OR with 0xFF shl 24 sets the alpha byte, so every pixel is opaque while the colors stay
    // random.
    val bitmap = Bitmap.createBitmap(IntArray(w * h) { random.nextInt() or (0xFF shl 24) }, w, h, Bitmap.Config.ARGB_8888)
    FileOutputStream(file).use { bitmap.compress(format, 95, it) }
    // The row written by addImage holds the size of the flat-color file. This replaces _size with
    // the length of the noise file written over it.
    context.contentResolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.SIZE, file.length()) }, null, null)
    return uri
}

/** The selection queued by the settings screen (smaller profile, 50 %), then the processing screen with its service. */
fun compress(vararg uris: Uri): Pair<ProcessingActivity, ImageCompressorService> {
    val context = RuntimeEnvironment.getApplication()
    val (settings, screen) = openSettings(*uris)
    screen.getBinding().compressButton.performClick()
    // Waits until the settings activity has queued an activity start. peek leaves that intent in
    // place for nextStartedActivity below.
    idleUntil { shadowOf(settings).peekNextStartedActivity() != null }

    val controller = Robolectric.buildService(ImageCompressorService::class.java)
    val service = controller.create().get()
    // Registers this service's binder for the service's component, so a bind from
    // ProcessingActivity connects to this very instance.
    shadowOf(context).setComponentNameAndServiceForBindService(
        ComponentName(context, ImageCompressorService::class.java), service.onBind(Intent()))
    val activity = Robolectric.buildActivity(ProcessingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    // The processing activity must have started the service. Its start intent is then delivered to
    // the same instance through startCommand, with flags 0 and start id 1.
    val start = shadowOf(context).nextStartedService
    assertEquals(ImageCompressorService::class.java.name, start.component!!.className)
    controller.withIntent(start).startCommand(0, 1)
    return activity to service
}

/** The MediaStore row of [file], null when it has none. */
fun mediaRow(file: File): Uri? = RuntimeEnvironment.getApplication().contentResolver.query(
    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), "_data = ?", arrayOf(file.absolutePath), null
)!!.use { if (it.moveToFirst()) android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)) else null }

/**
 * The compression settings over MediaStore images selected as a picker leaves them, once [listed]
 * thumbnails show; [picked] runs between the pick and the opening.
 */
fun openSettings(vararg uris: Uri, listed: Int = uris.size, picked: () -> Unit = {}): Pair<CompressActivity, ImageCompressorScreen> {
    val context = RuntimeEnvironment.getApplication()
    // Empties the shared selection so images from an earlier call do not stay in it.
    MediaSelection.selectedMedia.clear()
    uris.forEachIndexed { i, uri ->
        context.contentResolver.query(uri, arrayOf("_display_name", "width", "height", "_size", "_data"), null, null, null)!!.use {
            it.moveToFirst()
            // Columns are read by position in the projection's order: name, width, height, size,
            // path. The argument index becomes the ImageFile id, so ids run 0, 1, 2 in argument
            // order.
            MediaSelection.selectedMedia.add(ImageFile(i, it.getString(0), uri.toString(), it.getInt(1), it.getInt(2), it.getLong(3), true, it.getString(4)))
        }
    }
    picked()
    val settings = Robolectric.buildActivity(CompressActivity::class.java).setup().get()
    val screen = settings.supportFragmentManager.findFragmentById(R.id.compressFrameContainer) as ImageCompressorScreen
    // Waits until the thumbnail adapter holds exactly listed items. By default that is one per
    // uri; otherwise it is the count the caller passes for after picked has run.
    idleUntil { screen.getBinding().thumbnailList.adapter?.itemCount == listed }
    return settings to screen
}
