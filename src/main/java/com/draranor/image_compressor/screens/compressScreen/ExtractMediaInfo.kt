/*
 * Builds an ImageInformation for each item in the current media selection by querying the content
 * resolver for its path, height, width and size, and publishes the results to the view model. The
 * Ref holders act as out-parameters shared with the caller: the largest resolution, the running
 * total size and the finished count accumulate across the loop and are read back at the end.
 * Progress text is updated after each item. After the loop the list, maximum resolution and total
 * size are posted, a hide-progress event is sent, infoLoaded is set and the selection is cleared.
 */
package com.draranor.image_compressor.screens.compressScreen

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import app.compressor.core.utils.PendingUriRegistry
import app.compressor.model.ImageInformation
import app.core.OneShotEvent
import app.gallery.MediaSelection
import com.draranor.image_compressor._enums.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.extractMediaInfo(
    vm: ImageCompressorScreenVM,
    maxWidth : Ref.IntRef,
    maxHeight: Ref.IntRef,
    totalSz :Ref.LongRef,
    infoList : ArrayList<ImageInformation> ,
    context : Context,
    finishedCount : Ref.IntRef,
    totalCount : Int
) {
    for (imageFile in MediaSelection.getSelectedMedia()){
        Log.d("ImageCompressorScreenVM","extractMediaInfo: coming Here")
        // Each URI is registered before the cancellation check, so the item at which the loop
        // stops is registered too.
        PendingUriRegistry.pendingUris.add(Uri.parse(imageFile.fileUri.toString()))
        val job: Job? = coroutineContext[Job]
        // Once the enclosing job is cancelled the function returns at once and skips all the
        // publishing after the loop, so results, the progress reset and infoLoaded are left as
        // they were.
        if (job != null && !job.isActive) {
            return
        } else {
            val imageUri = Uri.parse(imageFile.fileUri)
            var name= imageFile.fileName
            var img_info: ImageInformation? = null

            var cursor: Cursor? = null
            try {
                // From Android Q the projection reads RELATIVE_PATH instead of DATA, and the index
                // lookup below repeats the same version check so the column names match.
                val projection = arrayOf(
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) MediaStore.Images.ImageColumns.RELATIVE_PATH else MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.HEIGHT,
                    MediaStore.Images.ImageColumns.WIDTH,
                    MediaStore.Images.ImageColumns.SIZE

                )
                cursor = context.contentResolver.query(imageUri, projection, null, null, null)

                if (cursor != null) {
                    cursor.moveToFirst()
                    val index =
                        cursor.getColumnIndexOrThrow(if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) MediaStore.Images.ImageColumns.RELATIVE_PATH else MediaStore.Images.ImageColumns.DATA)

                    val imagePath: String = cursor.getString(index)

                    val index_height =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT)
                    val imageHeight: String = cursor.getString(index_height)

                    val index_width =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH)
                    val imageWidth: String = cursor.getString(index_width)


                    val index_size = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)
                    val imageFileSize: String = cursor.getString(index_size)

                    try {
                        val inputStream = FileInputStream(File(imagePath))
                        inputStream.use { ExifInterface(it) }
                    } catch (exception: Exception) {
                    }
                    // Height, width and size come back as strings and are parsed with toInt. A
                    // null or non-numeric value throws, the outer catch logs it, img_info stays
                    // null and the item is skipped.
                    img_info = ImageInformation(
                        imageUri.toString(),
                        imagePath,
                        imageHeight.toInt(),
                        imageWidth.toInt(),
                        imageFileSize.toInt(),
                        name
                    )
                    cursor.close()
                }
            } catch (e: Exception) {
                Log.d("ImageCompressorScreenVM","parseInformation: ${e.message}")
            } finally {
                cursor?.close()
            }
            // Items whose query failed or gave no cursor are neither listed nor counted, so
            // finishedCount can end below totalCount.
            if(img_info!=null) {
                // The shorter side decides which resolution is larger, using the selection's own
                // dimensions rather than the queried ones: a stored 1920x1080 (shorter side 1080)
                // is replaced by a 4000x3000 image (shorter side 3000).
                var resolution = minOf(maxHeight.element,maxWidth.element)
                val mediaResolution = minOf(imageFile.height,imageFile.width)
                if(resolution< mediaResolution){
                    maxHeight.element = imageFile.height
                    maxWidth.element = imageFile.width
                }
                totalSz.element+=imageFile.fileSize
                infoList.add(img_info!!)
                finishedCount.element++
                vm.progressText.value = finishedCount.element.toString()+"/"+totalCount
            }
        }
    }
    vm.progressText.value = ""
    // Width comes first, so 4000 and 3000 give "4000X3000".
    vm.maxResolution.value = maxWidth.element.toString() + "X" + maxHeight.element
    vm.totalSize.value = totalSz.element
    Log.d("ImageCompressorScreenVM", "extractMediaInfo: $infoList")
    vm.imageInfos.value = infoList
    vm.events.value = OneShotEvent(Events.HIDE_PROGRESS_VIEW)
    vm.infoLoaded = true
    try {
        MediaSelection.getSelectedMedia().clear()
    } catch (ex: Exception) {
    }
}
