/*
 * Drives the `ImageStore` database through one queue's life under Robolectric. A queued item is
 * inserted, moved to processing, and then gets a finished result that the observed `items` list
 * picks up. The selected-files table is then replaced twice, and `clearAll` empties history and
 * results. All DAO calls go through `io`, and LiveData reads go through `awaitValue`, which idles
 * the main looper so posted values arrive.
 */
package app.media

import android.os.Looper
import app.compress.result.CompressionItem
import app.compress.result.CompressionResult
import app.compressor.model.ImageFile
import com.draranor.image_compressor._enums.CompressionState
import com.draranor.image_compressor._enums.FileFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ImageStoreTest {
    /**
     * The store comes from `getInstance`, and `dao` is taken from that same store, so writes
     * through either are seen by both.
     */
    private val store = ImageStore.getInstance(RuntimeEnvironment.getApplication())
    private val dao = store.dao

    /** Room refuses the main thread; the program calls it from IO coroutines. */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(work)).get()

    /**
     * Polls up to 1000 times, about 20 s at 20 ms each. Every pass idles the main looper so posted
     * LiveData values are delivered before `check` looks. On timeout it returns the last value
     * anyway, so the caller's assertion reports what was there.
     */
    private fun <T> awaitValue(check: (T?) -> Boolean, read: () -> T?): T? {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(read())) return read()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun queueResultsAndSelectionAreWrittenAndReadBack() {
        // Starts from empty tables so that `single()` below sees only this test's row.
        io { store.clearAll(); dao.clearSelectedFiles() }
        // Room LiveData only loads while it has an observer; these empty observers keep `items`
        // and the selection live for the whole test.
        store.items.observeForever { }
        val selected = dao.observeSelectedFiles().also { it.observeForever { } }

        // The item is inserted as `QUEUED`; the database assigns its `compressId`, which is why
        // the next lines expect it to be above 0.
        io { store.insert(CompressionItem("a.jpg", "content://media/1", "/p/a.jpg", 540, 720, 70, 5000L, "1440 x 1080", -1, FileFormat.JPEG, CompressionState.QUEUED, 1L)) }
        val queued = io { dao.getAllHistory() }.single()
        assertTrue(queued.compressId > 0)
        assertEquals("content://media/1", queued.fileUri)
        assertEquals(720, queued.outputWidth)
        assertEquals(CompressionState.QUEUED, queued.status)

        // The entity is changed in memory and then written back; `updateHistory` matches the row
        // by its id.
        queued.status = CompressionState.PROCESSING
        io { dao.updateHistory(queued) }
        assertEquals(CompressionState.PROCESSING, io { dao.getAllHistory() }.single().status)

        // The finished result carries the queued row's `compressId`, which is how `items` links
        // result and queue entry (checked as `compressionId` below).
        io { dao.insertFinishedInfo(CompressionResult(queued.compressId, "/out/a_1.jpg", "content://media/1", 540, 720, 5000L, "1440 x 1080", 1200L, CompressionState.SUCCESS, FileFormat.JPEG)) }
        val results = awaitValue({ it?.size == 1 }) { store.items.value }!!
        assertEquals(1200L, results.single().compressedSize)
        assertEquals(queued.compressId, results.single().compressionId)

        // The first call stores two files, and the second replaces the whole set rather than
        // adding to it, so only id 3 is left.
        io { dao.replaceSelectedFiles(ImageFile(1, "a.jpg", "content://media/1", 1440, 1080, 5000L, true, "/p/a.jpg"), ImageFile(2, "b.jpg", "content://media/2", 10, 10, 9L, true, null)) }
        io { dao.replaceSelectedFiles(ImageFile(3, "c.jpg", "content://media/3", 10, 10, 9L, false, null)) }
        val files = awaitValue({ it?.map { f -> f.id } == listOf(3) }) { selected.value }!!
        assertEquals("c.jpg", files.single().fileName)

        // `clearAll` must empty both the history table and the observed results, which is checked
        // right below.
        io { store.clearAll() }
        assertTrue(io { dao.getAllHistory() }.isEmpty())
        assertTrue(awaitValue({ it?.isEmpty() == true }) { store.items.value }!!.isEmpty())
    }
}
