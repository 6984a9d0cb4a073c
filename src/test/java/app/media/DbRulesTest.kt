/*
 * Checks three rules the database layer relies on: every compression state round-trips through its
 * string converter, `ImageFile.copy` takes only some values from its arguments, and the result
 * list's diff callback matches rows by key alone.
 */
package app.media

import app.compress.result.CompressionResult
import app.compress.result.ResultDiffCallback
import app.compressor.model.ImageFile
import app.convert.CompressionStateConverter
import com.draranor.image_compressor._enums.CompressionState
import com.draranor.image_compressor._enums.FileFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DbRulesTest {
    @Test
    fun everyStateSurvivesTheConverter() {
        val converter = CompressionStateConverter()
        for (state in CompressionState.values()) {
            // Each constant is turned into its name with `toName` and read back with `fromString`,
            // so any state whose name the converter cannot read back fails here.
            assertEquals(state, converter.fromString(converter.toName(state)))
        }
    }

    @Test
    fun copyTakesTheGivenNameUriAndPath() {
        val file = ImageFile(1, "a.jpg", "content://media/1", 10, 20, 5L, true, "/p/a.jpg")
        // With this mask the assertion expects the copy to keep the source's id, dimensions and
        // size, and to take the new name, uri, flag and path.
        val copy = ImageFile.copy(file, 0, "b.jpg", "content://media/2", 0, 0, 0L, false, "/p/b.jpg", 1 or 8 or 16 or 32)
        assertEquals(ImageFile(1, "b.jpg", "content://media/2", 10, 20, 5L, false, "/p/b.jpg"), copy)
    }

    @Test
    fun aResultRowKeepsItsIdentityWhenItsContentsChange() {
        // The two rows differ only in `key` and size: equal keys with sizes 1 and 2 count as the
        // same item, while keys 3 and 4 with equal sizes do not.
        fun row(key: Int, size: Long) = CompressionResult(7, "/o.jpg", "/i.jpg", 1, 1, 9L, "1 x 1", size, CompressionState.SUCCESS, FileFormat.JPEG).apply { this.key = key }
        assertTrue(ResultDiffCallback.INSTANCE.areItemsTheSame(row(3, 1L), row(3, 2L)))
        assertFalse(ResultDiffCallback.INSTANCE.areItemsTheSame(row(3, 1L), row(4, 1L)))
    }
}
