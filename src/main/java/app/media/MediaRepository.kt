/*
 * Queries the device's MediaStore image table on the IO dispatcher and turns the matching rows
 * into ImageFile objects. Both suspend queries build a REGEXP selection on the file path column,
 * run it through the ContentResolver and hand the cursor to readImages. readImages maps rows by
 * column position, so each projection must keep id, name, width, height, size and path first, in
 * that order. An exception in either query gives an empty list, and the folder query also logs an
 * analytics event.
 */
package app.media

import app.compressor.core.utils.PendingUriRegistry
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.draranor.image_compressor.R
import app.compressor.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.regex.Pattern

class MediaRepository(val context: Context) {

    /**
     * Finds images in folderName, newest-modified first. The folder must be a whole directory
     * segment and is matched case-insensitively, and the file name must carry one of the listed
     * extensions. Pattern.quote makes the name match literally: "Camera" matches
     * .../DCIM/Camera/a.jpg and .../camera/a.jpg but not .../Camera2/a.jpg. A null name binds
     * ".*", which accepts any folder.
     */
    suspend fun getAllPhotosbyFolder(folderName: String?): ArrayList<ImageFile> = withContext(Dispatchers.IO) {
        try {
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED
            )
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val contentResolver = context.contentResolver

            // Using REGEXP with the folder name as a parameter, matched as written
            val queryString =
                "_data REGEXP '.*[\\/](?i)(' || ? || ')[\\/].*$" +
                        "' and _data REGEXP '(?i).+\\.(jpg|JPG|jpeg" +
                        "|JPEG|png|PNG|webp|WEBP|heic|HEIC|cr2|CR2|jp2|" +
                        "JP2|dng|DNG|nef,|NEF|arw|ARW)'"

            // The ? sits between two SQL string literals joined with ||, so the bound argument
            // becomes the middle of the regular expression.
            val cursor = contentResolver.query(
                uri,
                projection,
                queryString,
                arrayOf(folderName?.let { Pattern.quote(it) } ?: ".*"), // Default to wildcard if folderName is null
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            )
            // Read images from cursor
            val images = readImages(cursor)
            cursor?.close()
            return@withContext images

        } catch (ex: Exception) {
            // Only an event name with an empty bundle is logged, not the exception itself.
            // Execution then falls through to the empty list below, which a successful query never
            // reaches because it returns from withContext first.
            FirebaseAnalytics.getInstance(context).logEvent("image_query_ex", Bundle())
        }
        arrayListOf()
    }

    /**
     * Returns images whose path contains the output folder "/Pictures/<name>", newest-added first. Exceptions
     * are swallowed and give an empty list.
     */
    suspend fun getCompressedOutputs(): ArrayList<ImageFile> = withContext(Dispatchers.IO) {
        try {
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED
            )
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val contentResolver = context.contentResolver
            val queryString = java.lang.String.format(
                Locale.US,
                " REGEXP '.*%s.*'",
                "/Pictures/"+java.io.File(PendingUriRegistry.workDirPath).name
            )

            val cursor = contentResolver.query(
                uri,
                projection,
                MediaStore.Images.Media.DATA + queryString,
                null,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )
            // Read images from cursor
            val images = readImages(cursor)
            cursor?.close()
            return@withContext images

        } catch (ex: Exception) {
        }
        arrayListOf()
    }

    /**
     * Columns are read by position: 0 id, 1 name, 2 width, 3 height, 4 size, 5 the path. A null
     * cursor gives an empty list.
     */
    fun readImages(cursor: Cursor?): ArrayList<ImageFile> {
        val files = ArrayList<ImageFile>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Width, height and size are read as strings and parsed below. A value that is not
                // a number throws NumberFormatException out of this method, and both queries above
                // turn that into an empty list.
                val id = cursor.getInt(0)
                val name = cursor.getString(1)
                val width = cursor.getString(2)
                val height = cursor.getString(3)
                val size = cursor.getString(4)
                // If column 5 cannot be read, the path stays null and the row is still kept.
                val path: String? = try {
                    cursor.getString(5)
                } catch (e: Exception) {
                    null
                }
                // A row lacking its name, width, height or size is skipped, while a null path is
                // accepted.
                if (name != null && width != null && height != null && size != null) {
                    // The content Uri is rebuilt from the row id, so id 42 gives the external
                    // images Uri with /42 appended.
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())
                    val imageFile = ImageFile(id, name, uri.toString(), width.toInt(), height.toInt(), size.toLong(), false, path)
                    // Rows whose width or height is 0 or negative are dropped even when every
                    // column is present.
                    if (imageFile.height > 0 && imageFile.width > 0) {
                        files.add(imageFile)
                    }
                }
            }
        }
        return files
    }
}
