/*
 * Keeps the compress screen's state in LiveData and turns the chosen settings into stored
 * compression jobs. extractMediaInfo fills imageInfos, totalSize and maxResolution.
 * updateExpandedState picks the profile and which panel is open, and the callbacks in
 * selectionListener either edit that profile's settings or ask the screen, through events, to show
 * a dialog. startCompression then builds one OutputConfiguration from the selected profile,
 * generates a CompressionItem for each loaded image and replaces the repository's rows with them.
 * It finally either opens ProcessingActivity or shows an error toast.
 */
package com.draranor.image_compressor.screens.compressScreen

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor.R
import com.draranor.image_compressor._enums.CompressionProfile
import com.draranor.image_compressor._enums.Events
import com.draranor.image_compressor.db.AppDatabase
import com.draranor.image_compressor.latest.activity.processing.ProcessingActivity
import app.compression.CompressionListener
import app.compress.model.CompressionInfoGenerator
import app.compress.model.CompressionLimits
import app.compress.model.ResolutionDefaults
import app.compress.model.ScaleOptions
import app.compress.result.CompressionItem
import app.compressor.model.ImageInformation
import app.core.OneShotEvent
import app.media.ImageStore
import kotlinx.coroutines.delay

class ImageCompressorScreenVM(application: Application) : AndroidViewModel(application) {

    val isCompressing = MutableLiveData<Boolean>(false)
    val progressText = MutableLiveData<String>(null)
    val compressionRepository : ImageStore
    init {
        compressionRepository = ImageStore.getInstance(application)
    }
    /**
     * Index of the open profile panel: 0 for smaller, 1 for fixed size, 2 for resolution and
     * quality, and -1 for none.
     */
    val expandedState = MutableLiveData<Int>(0)
    /**
     * extractMediaInfo replaces this with width, "X" and height once the media info is loaded.
     */
    val maxResolution = MutableLiveData<String>("0x0")
    val statusText = MutableLiveData<String>("")

    val smallerProfileSettings = MutableLiveData<ScaleOptions>(ScaleOptions())
    val fixedSizeSettings = MutableLiveData<CompressionLimits>(CompressionLimits())
    val resolutionSettings = MutableLiveData<ResolutionDefaults>(ResolutionDefaults())
    val selectedProfile = MutableLiveData<CompressionProfile>(CompressionProfile.SMALLER_PROFILE)
    val imageInfos = MutableLiveData<List<ImageInformation>>()
    val events = MutableLiveData<OneShotEvent<Events>>()
    val totalSize = MutableLiveData(0L)
    /**
     * These labels hold the same strings that onProfileSelected passes to setPercentage for SMALL,
     * MEDIUM and HIGH.
     */
    val smallQualityLabel = MutableLiveData("33%")
    val mediumQualityLabel = MutableLiveData("50%")
    val highQualityLabel = MutableLiveData("75%")

    fun updateExpandedState(view: View, profile: CompressionProfile) {
        selectedProfile.value = profile
        // Any other profile maps to -1, which leaves every panel closed.
        val position = when (profile) {
            CompressionProfile.SMALLER_PROFILE -> 0
            CompressionProfile.FIXED_SIZE_PROFILE -> 1
            CompressionProfile.RES_QUALITY_PROFILE -> 2
            else -> -1
        }
        Log.d("ImageCompressorScreenVM", "updateExpandedState: $position  $profile")

        // selecting the already expanded profile collapses it
        val oldPosition = expandedState.value
        // For example, with panel 1 open, picking FIXED_SIZE_PROFILE again gives -1, while picking
        // RES_QUALITY_PROFILE moves the open panel to 2.
        expandedState.value = if (oldPosition == position) -1 else position
    }

    fun startCompression(context: Context) {
        // Set before the background work starts, and reset in the second block for both outcomes.
        isCompressing.value = true
        // The first block's true or false is handed to the second block as it. The second block
        // sets LiveData values and shows a Toast, so it has to run on the main thread.
        Coroutines.ioThenMain({
            try {
                Log.d("ImageCompressorScreenVM", "onStartCompression: ${selectedProfile.value}")
                // Old rows are cleared before the new ones are built, so a failure later in this
                // block leaves the repository empty.
                compressionRepository.clearAll()
                val list = mutableListOf<CompressionItem>()
                val outputConfiguration =
                    CompressionInfoGenerator.OutputConfiguration()
                // Each listed profile sets all three of quality, resolution and maxSize. Any other
                // profile only sets maxSize to "500kb" and leaves the rest at the fresh
                // configuration's defaults.
                when (selectedProfile.value) {
                    CompressionProfile.SMALLER_PROFILE -> {
                        Log.d("ImageCompressorScreenVM", "onStartCompression: ${smallerProfileSettings.value}")
                        outputConfiguration.run {
                            quality = smallerProfileSettings.value!!.quality
                            resolution = smallerProfileSettings.value!!.percentage
                            maxSize = null
                        }
                    }
                    CompressionProfile.FIXED_SIZE_PROFILE -> {
                        outputConfiguration.run {
                            // Quality -1 and a null resolution leave the target size from
                            // fixedSizeSettings as the only value set.
                            quality = -1
                            resolution = null
                            Log.d("ImageCompressorScreenVM", "onStartCompression: fixed Size ${fixedSizeSettings.value!!.targetSize}")
                            maxSize = fixedSizeSettings.value!!.targetSize
                        }
                    }
                    CompressionProfile.RES_QUALITY_PROFILE -> {
                        outputConfiguration.run {
                            quality = resolutionSettings.value!!.defaultQuality
                            resolution = resolutionSettings.value!!.defaultResolution
                            maxSize = null
                        }
                    }
                    else -> {
                        outputConfiguration.apply {
                            maxSize = "500kb"
                        }
                    }
                }
                // If no image info has been loaded this throws, the catch below logs it and the
                // block returns false, which ends in the error toast.
                val listOfImageItem =
                    imageInfos.value ?: throw IllegalArgumentException("Required value was null.")

                for (i in listOfImageItem)

                    // One item per image, all built from the same configuration.
                    list.add(CompressionInfoGenerator().generateCompressionInfo(
                            context.applicationContext,
                            outputConfiguration,
                            i
                    ))

                Log.d(
                    "ImageCompressorScreenVM",
                    "onStartCompression: adding compressionListItem coutn ${list.size}"
                )
                // All items go to the DAO in one call through the vararg spread.
                compressionRepository.dao.insertCompressionHistory(*list.toTypedArray())
                delay(500)
                true
            } catch (e: Exception) {
                Log.d("ImageCompressorScreenVM", "onStartCompression: ${e.message}")
                false
            }
        }, {
            try {
                isCompressing.value = false
                // Errors from starting the activity are swallowed; isCompressing is already false
                // by then. A run that failed before its rows were stored stays here and says so.
                if (it == true) context.startActivity(Intent(context, ProcessingActivity::class.java))
                else Toast.makeText(context, R.string.went_wrong_message, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
        })
    }


    /** Opens the quality sheet of the resolution profile; its choice comes back as onQualitySelected. */
    fun takeQualityInput() {
        events.value = OneShotEvent(Events.TAKE_QUALITY_INPUT)
    }

    override fun onCleared() {

    }

    /**
     * Set to true once the loaded imageInfos have been published.
     */
    var infoLoaded = false

    /**
     * Each callback changes the current settings object in place and then assigns that same
     * instance back to value. The assignment is what notifies observers, since a field change
     * alone does not. The !! relies on the settings holding a value, as their initial values do.
     */
    var selectionListener = object : CompressionListener {
        /**
         * updates the quality of the resolution settings
         * @param quality quality of the output image
         * @param percentage not used
         */
        override fun onQualitySelected(quality: Int, percentage: Int) {
            resolutionSettings.value!!.run {
                defaultQuality = quality
                resolutionSettings.value = this
            }
        }

        /**
         * will be called when user sets the target file size
         * @param fileSize file size selected by user
         */
        override fun onFileSizeSelected(fileSize: String, value: Int) {
            // Both the size string and the extra value are stored, the latter as maxAttempts.
            fixedSizeSettings.value!!.run {
                targetSize = fileSize
                maxAttempts = value
                fixedSizeSettings.value = this
            }
        }

        /**
         * will be called when user click the custom option for file size
         */
        override fun onCustomSize() {
            Log.d("ImageCompressorScreenVM", "onCustomSize() called")
            events.value = OneShotEvent(Events.SHOW_FILE_SIZE_DIALOG)
        }

        /**
         * will be called when user click the custom option for resolution
         */
        override fun onCustomResolution() {
            Log.d("ImageCompressorScreenVM", "onCustomResolution() called")
            events.value = OneShotEvent(Events.SHOW_RESOLUTION_DIALOG)
        }

        /**
         * will be called when user selects a preset of the smaller profile
         * @param compressionProfile selected profile
         */
        override fun onProfileSelected(compressionProfile: CompressionProfile) {

           smallerProfileSettings.value!!.run {
                // SMALL gives scale mode 0, quality 50 and "33%"; MEDIUM gives 1, 70 and "50%";
                // HIGH gives 2, 85 and "75%". For any other profile, the return inside the inline
                // run leaves onProfileSelected without touching or republishing the settings.
                val percentageString = when (compressionProfile) {
                    CompressionProfile.SMALL -> {
                        scaleMode = 0
                        quality = 50
                        "33%"
                    }
                    CompressionProfile.MEDIUM -> {
                        scaleMode = 1
                        quality = 70
                        "50%"
                    }
                    CompressionProfile.HIGH -> {
                        scaleMode = 2
                        quality = 85
                        "75%"
                    }
                    else -> return
                }
                setPercentage(percentageString)
                smallerProfileSettings.value = this
            }

        }

        /**
         * will be called when user selects a resolution
         * @param resolution selected resolution
         * @param value not used
         */
        override fun onResolutionSelected(resolution: String, value: Int) {
            Log.d("ImageCompressorScreenVM", "onResolutionSelected() called with: resolution = $resolution")
            resolutionSettings.value!!.run {
                defaultResolution = resolution
                resolutionSettings.value = this
            }
        }
    }
}
