/*
 * Checks how images in the test MediaStore are filtered, sorted and grouped. `MediaStoreSource`
 * lists one folder's images in a chosen sort mode and order, and `LocalMediaRepository` groups all
 * images into folders. `fill` runs before each test and adds five images: three directly in
 * `Pictures/Out/DCIM`, one in a subfolder of it and one in `DCIM/Camera`. Results come wrapped in
 * `LoadState.Success`, which `titles` unwraps.
 */
package app.mediastore

import android.graphics.Bitmap
import android.os.Build
import org.robolectric.RuntimeEnvironment
import app.media.model.ImageModel
import app.ui.loadstate.LoadState
import com.brarazo.mediapicker.data.model.FilterOption
import com.brarazo.mediapicker.data.model.OutputFilterOption
import com.brarazo.mediapicker.domain.enums.MediaType
import com.brarazo.mediapicker.domain.enums.SortMode
import com.brarazo.mediapicker.domain.enums.SortOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import testsupport.TestMediaStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaStoreSourceTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun fill() {
        TestMediaStore.install(context)
        TestMediaStore.addImage(context, "Pictures/Out/DCIM", "b.jpg", 300, 200, Bitmap.CompressFormat.JPEG)
        TestMediaStore.addImage(context, "Pictures/Out/DCIM", "a.png", 40, 40, Bitmap.CompressFormat.PNG)
        TestMediaStore.addImage(context, "Pictures/Out/DCIM", "c.jpg", 640, 480, Bitmap.CompressFormat.JPEG)
        TestMediaStore.addImage(context, "Pictures/Out/DCIM/deeper", "d.jpg", 64, 64, Bitmap.CompressFormat.JPEG)
        TestMediaStore.addImage(context, "DCIM/Camera", "e.jpg", 64, 64, Bitmap.CompressFormat.JPEG)
    }

    /**
     * Fails with a cast error if the state is not `Success` or holds something other than
     * `ImageModel`s.
     */
    private fun titles(state: LoadState<*>): List<String> =
        ((state as LoadState.Success<*>).data as List<*>).map { (it as ImageModel).title }

    @Test
    fun imageMediaListsTheFolderImagesInTheAskedOrder() {
        val source = MediaStoreSource(context)
        // The `Out/DCIM` filter matches only the three images directly in that folder; `d.jpg` in
        // `deeper` is left out.
        val byTitle = source.getImageMedia(listOf(OutputFilterOption("Out/DCIM", SortMode.BY_TITLE, SortOrder.ASC)))
        assertEquals(listOf("a.png", "b.jpg", "c.jpg"), titles(byTitle))
        // By size, descending: `c.jpg` at 640×480 comes first and `a.png` at 40×40 comes last.
        val bySizeDesc = source.getImageMedia(listOf(OutputFilterOption("Out/DCIM", SortMode.BY_SIZE, SortOrder.DESC)))
        assertEquals("c.jpg", titles(bySizeDesc).first())
        assertEquals("a.png", titles(bySizeDesc).last())
        val byDate = source.getImageMedia(listOf(OutputFilterOption("Out/DCIM", SortMode.BY_DATE_MODIFIED, SortOrder.DESC)))
        assertEquals(listOf("c.jpg", "a.png", "b.jpg"), titles(byDate))
        // No videos were added, so the video query succeeds with an empty list.
        assertTrue((source.getVideoMedia(listOf(OutputFilterOption(null, null, null))) as LoadState.Success<*>).data.let { (it as List<*>).isEmpty() })
    }

    @Test
    fun belowApi29EachImageKeepsItsOwnFolder() {
        // The real SDK level is saved so it can be put back after the override.
        val sdk = Build.VERSION.SDK_INT
        // a device before scoped storage: folders come from the absolute _data path
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        // The level is restored right after construction, yet the pre-29 behaviour is still
        // expected below, so the source must fix its mode when it is built.
        val source = try { MediaStoreSource(context) } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        val images = (source.getImageMedia(listOf(OutputFilterOption("Out/DCIM", SortMode.BY_TITLE, SortOrder.ASC))) as LoadState.Success<*>).data as List<*>
        // On this path each image's `path` is its absolute folder with a trailing slash, the same
        // for all three images.
        val folder = File(TestMediaStore.root(), "Pictures/Out/DCIM").path + "/"
        assertEquals(listOf(folder, folder, folder), images.map { (it as ImageModel).path })
    }

    @Test
    fun localRepositoryGroupsImagesIntoFolders() {
        val repository = LocalMediaRepository(context)
        val folders = (repository.getFolders(FilterOption(MediaType.IMAGE, SortMode.BY_DATE_MODIFIED, SortOrder.DESC)) as LoadState.Success).data
        // Folder titles are the last path segment, so `Pictures/Out/DCIM` shows as "DCIM" and
        // holds the three images counted below.
        assertEquals(listOf("Camera", "deeper", "DCIM"), folders.map { it.title })
        assertEquals(3, folders[2].fileCount)
        val images = (repository.getImages(FilterOption(MediaType.IMAGE, SortMode.BY_TITLE, SortOrder.DESC)) as LoadState.Success).data
        assertEquals("e.jpg", images.first().title)
        // Sorted by title descending, the images are e, d, c, b, a, so index 2 is `c.jpg`; its
        // width comes back as the string "640".
        assertEquals("640", repository.getImageByUri(android.net.Uri.parse(images[2].uri)).width)
    }
}
