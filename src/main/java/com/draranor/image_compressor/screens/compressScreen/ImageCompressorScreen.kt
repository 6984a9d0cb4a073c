/*
 * Shows the user's selected images before compression and lets them pick output settings. On first
 * display it reads each selected Uri on an IO coroutine in the view model's scope and posts
 * partial and final lists, progress text, the largest resolution and the total size to view model
 * holders. The view observes these to fill the thumbnail adapter and hint text. One-shot view
 * model events open the resolution, file size or quality dialogs, toggle the progress layout or
 * start compression, and dialog results are written back into the view model's settings. A banner
 * holder is picked at random among three and shown or hidden from the premium state.
 */
package com.draranor.image_compressor.screens.compressScreen

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.core.OneShotEvent
import app.core.base.BaseFragment2
import com.draranor.image_compressor.R
import com.draranor.image_compressor._enums.Events
import app.list.ImageFileAdapter
import app.list.SpacingDecoration
import app.ui.callback.ItemActionCallback
import app.binding2.ImageCompressorScreenBaseBinding
import app.gallery.MediaSelection
import com.draranor.image_compressor.latest.activity.FullScreenImageView
import app.compressor.model.ImageInformation
import com.draranor.image_compressor.screens.fileSizeDialog.FileSizeDialog
import com.draranor.image_compressor.screens.qualityInput.QualityInputFragment
import com.draranor.image_compressor.screens.resolutionDialog.ResolutionDialog
import app.compressor.core.utils.FeatureFlags
import app.compressor.core.utils.PendingUriRegistry
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageCompressorScreen : BaseFragment2<ImageCompressorScreenBaseBinding, ImageCompressorScreenVM>(
    R.layout.fragment_image_compressor_screen
), FileSizeDialog.SizeSelectionListener {
    private var adapter: ImageFileAdapter? = null
    private var clickLocked=false;
   private  var adContainer : FrameLayout?=null

    /**
     * The view model comes from this fragment's own store, so it outlives view recreation but not
     * the fragment; infoLoaded depends on that.
     */
    private val viewModelLazy = createViewModelLazy(ImageCompressorScreenVM::class, { viewModelStore })
    override fun getViewModel(): ImageCompressorScreenVM = viewModelLazy.value

    // Passed to the layout binding as variable 2
    val callback = ScreenCallback()

    /**
     * Exposes just startCompressionNow to the layout binding so the binding can trigger
     * compression without reaching the private method.
     */
    inner class ScreenCallback {
        fun startCompressionNow() = this@ImageCompressorScreen.startCompressionNow()
    }

    /**
     * The value returned by consume() picks the action, and any value not listed falls to the
     * empty else branch.
     */
    private fun handleEvent(event: OneShotEvent<Events>) {
        when (event.consume()) {
            Events.SHOW_RESOLUTION_DIALOG -> {
                val settings = getViewModel().resolutionSettings.value
                // With no saved settings the dialog starts at "-1x720".
                val initialRes = settings?.defaultResolution ?: "-1x720"
                val dialog = ResolutionDialog().apply {
                    arguments = Bundle().apply { putString("selected_res", initialRes) }
                    listener = object : ResolutionDialog.ResolutionSelectionListener {
                        override fun onResolutionSelected(resolution: String) {
                            android.util.Log.d("ImageCompressorScreen", "onResolutionSet: $resolution")
                            val viewModel = this@ImageCompressorScreen.getViewModel()
                            // The regex removes a "-N" side: "-1x720" becomes "720p", "1280x-1"
                            // becomes "1280p", and "1280x720" is kept whole as "1280x720p".
                            viewModel.statusText.value = resolution.replace(Regex("(-\\d+x)|(x-\\d+)"), "") + "p"
                            // The current settings object is changed in place and assigned back;
                            // !! throws when no value is held.
                            viewModel.resolutionSettings.value = viewModel.resolutionSettings.value!!.apply {
                                defaultResolution = resolution
                            }
                        }
                    }
                }
                // Unlike the size dialog, this one goes on the activity's fragment manager and
                // gets its listener set directly.
                dialog.show(requireActivity().supportFragmentManager, "resDialog")
            }
            Events.SHOW_FILE_SIZE_DIALOG -> {
                // The last chosen minSize, or "100kb", is preselected in the dialog;
                // onSizeSelected below writes that field.
                val settings = getViewModel().fixedSizeSettings.value?.minSize ?: "100kb"
                val dialog = FileSizeDialog().apply {
                    arguments = Bundle().apply { putString("selected_size", settings) }
                }
                // A child of this screen, so its onAttach finds this screen as the size listener.
                dialog.show(childFragmentManager, "fsDialog")
            }
            Events.TAKE_QUALITY_INPUT -> {
                QualityInputFragment().apply {
                    callback = object : QualityInputFragment.QualitySelectionListener {
                        override fun onQualitySelected(quality: Int) {
                            // The chosen quality goes to the view model's listener together with a
                            // fixed second argument of 0.
                            this@ImageCompressorScreen.getViewModel().selectionListener.onQualitySelected(quality, 0)
                        }
                    }
                }.show(childFragmentManager, "qualityInput")
            }
            Events.ON_START_COMPRESSION -> startCompressionNow()
            Events.SHOW_PROGRESS_VIEW -> binding.progressLayout.visibility = View.VISIBLE
            Events.HIDE_PROGRESS_VIEW -> binding.progressLayout.visibility = View.GONE
            else -> {}
        }
    }

    override fun onDestroyCleanup() {
    }

    private fun startCompressionNow() {
        startCompression()
    }
    private fun startCompression(){
        try {
            // Repeat taps are ignored while the flag is set. The coroutine below raises it and
            // clears it 1500 ms later, so taps at 0 ms and 800 ms start one compression and a tap
            // at 1600 ms starts another.
            if(clickLocked) return;
            CoroutineScope(Dispatchers.IO).launch {
                clickLocked = true
                delay(1500)
                clickLocked = false
            }
            // An exception here, including requireContext on a detached fragment, is logged and
            // shown as a short toast if a context is still available.
            getViewModel().startCompression(requireContext())

        } catch(ex : Exception) {
            android.util.Log.d("ImageCompressorScreen", "startCompression: $ex")
            val ctx = context
            val msg = context?.resources?.getString(R.string.went_wrong_message) ?: "something went wrong"
            if (ctx != null) {
                try {
                    android.widget.Toast.makeText(ctx, msg, android.widget.Toast.LENGTH_SHORT).show()
                } catch (_: Exception) {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the callback is bound here; the LiveData observers are registered in initViews.
     */
    override fun setupObservers() {
        binding.setVariable(2, callback)

    }

    /**
     * The chosen size becomes both targetSize and minSize, and maxAttempts is set to 0. !! throws
     * if the settings hold no value.
     */
    override fun onSizeSelected(size: String) {
        val  viewModel = getViewModel()
        android.util.Log.d("ImageCompressorScreenVM", "onCustomSizeTaken: $size")
        viewModel.fixedSizeSettings.value = viewModel.fixedSizeSettings.value!!.apply {
            targetSize = size
            minSize = size
            maxAttempts = 0
        }
    }

    override fun initViews() {
        binding.backButton.setOnClickListener {
            try{
                // If navigation throws, for example when no NavController can be found, the
                // activity's back handling is used instead.
                findNavController().navigateUp()
            } catch (ex: Exception){
                activity?.onBackPressed()
            }
        }

        getViewModel().events.observe(viewLifecycleOwner) { handleEvent(it) }

        getViewModel().progressText.observe(viewLifecycleOwner) { updateProgressText(it) }
        binding.thumbnailList.addItemDecoration(
            SpacingDecoration(
                6,
                6,
                6,
                6
            )
        )
        // A tapped thumbnail opens the full-screen viewer on its Uri. The cast fails for data that
        // is not an ImageInformation.
        adapter = ImageFileAdapter(object : ItemActionCallback {
            override fun onItemAction(v: View, data: Any) {
                FullScreenImageView.startWithUri(
                    requireActivity(),
                    (data as ImageInformation).uri
                )
            }
        })

        Log.d("anrDebug", "init: starting extract")
        val viewModel = getViewModel()
        val context = requireContext()

        // Loading runs only until the view model records a completed load, so a view recreated
        // after that reuses the posted list.
        if(!viewModel.infoLoaded) {
            var counter = 0
            var startTime = 0L
            var emitCadence = 0
            var globalIndex = 0
            // size counts every selected item, while globalIndex counts only images that were
            // read. If one fails, globalIndex never reaches size, progress ends at e.g. "4/5", and
            // the full list is still posted after the loop.
            val size = MediaSelection.getSelectedMedia().size
            val imageInfos = ArrayList<ImageInformation>()
            viewModel.events.value =OneShotEvent( Events.SHOW_PROGRESS_VIEW)
            viewModel.progressText.value = "0/$size"
            val drainList = ArrayList<Uri>()
            // The registry is given drainList before the loop below fills it with the originals'
            // Uris.
            PendingUriRegistry.uris = drainList
            var maxSide = 0
            var maxResolution = "0x0"
            var totalSize = 0L
            try {
                // Runs in viewModelScope, so loading continues across view recreation. An image
                // whose information cannot be read is left out; any other exception inside ends
                // the loop with nothing more posted.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    try {
                        for (single in MediaSelection.getSelectedMedia()) {
                            val info = try { ImageInformation.fromUri(context, single) } catch (ex: Exception) { continue }
                            imageInfos.add(info)
                            // the originals, for "delete originals" on the results screen
                            drainList.add(Uri.parse(info.uri))
                            totalSize += info.size
                            // the image with the largest shorter side gives the title, width x height
                            if (minOf(info.width, info.height) > maxSide) {
                                maxSide = minOf(info.width, info.height)
                                // The string puts height first: a 4000-wide, 3000-high image beats
                                // a 1920x1080 one (3000 > 1080) and gives "3000x4000".
                                maxResolution = "${info.height}x${info.width}"
                            }
                            globalIndex++
                            if (globalIndex == size) {
                                // the full list is posted once the loop is done
                            } else if (counter == 0) {
                                // show the first item right away
                                viewModel.imageInfos.postValue(imageInfos.toList())
                                counter++
                            } else {
                                // The elapsed time is checked every third image after the first,
                                // and an interim list is posted only if those three took under
                                // 1500 ms. Because startTime begins at 0, the first check, at
                                // image 4, never posts; the check at image 7 posts if images 5 to
                                // 7 loaded within 1.5 s.
                                emitCadence++
                                if (emitCadence == 3) {
                                    val end = System.currentTimeMillis()
                                    val duration = end - startTime
                                    if (duration < 1500L) {
                                        viewModel.imageInfos.postValue(imageInfos.toList())
                                        counter++
                                    }
                                    startTime = end
                                    emitCadence = 0
                                }
                            }
                            viewModel.progressText.postValue("$globalIndex/$size")
                        }
                        // The progress view is hidden and the totals and full list are posted only
                        // after the whole selection is processed. Only then does infoLoaded become
                        // true.
                        viewModel.events.postValue(OneShotEvent( Events.HIDE_PROGRESS_VIEW))
                        viewModel.maxResolution.postValue(maxResolution)
                        viewModel.totalSize.postValue(totalSize)
                        viewModel.imageInfos.postValue(imageInfos.toList())
                        viewModel.infoLoaded = true
                    } catch (ex: Exception) {}
                }
            } catch (ex : Exception) {
                Log.d("anrDebug", "extractMediaInfo: $ex")
            }

        }


        Log.d("anrDebug", "init: end extract")

        // On a recreated view this observer receives the latest list already held, so thumbnails
        // reappear without reloading.
        viewModel.imageInfos.observe(viewLifecycleOwner) {
            submitItems(it)
        }
        binding.thumbnailList.adapter = adapter

        /** Initialize AD views */

        var chosenSide = Random.nextInt(1,12);

        // chosenSide is 1 to 11, because the upper bound is excluded. Values 1–3 pick the top
        // holder (3 in 11), 4–7 the middle holder and 8–11 the bottom holder (4 in 11 each).
        adContainer = if(chosenSide < 4){
            binding.bannerAdHolder
        } else if(chosenSide<8){
            binding.bannerHolderMiddle
        }else{
            binding.bannerHolderBottom
        }

        // Sets the initial state only. The isPremiumUser observer below then overrides it whenever
        // that value is present or changes.
        if(FeatureFlags.isPremium()){
            adContainer?.visibility = View.GONE
        }
        else{
            // The top holder is the fallback when the chosen holder is null, so a non-premium user
            // still gets a visible container.
            if(adContainer ==null){
                adContainer = binding.bannerAdHolder
            }
            adContainer!!.visibility = View.VISIBLE
        }

        FeatureFlags.isPremiumUser.observe(viewLifecycleOwner) {
            updateAdVisibility(it)
        }
    }

    private fun updateProgressText(text: String) {
        binding.hintText.text = text
    }

    /**
     * Only the chosen container is toggled; the other two holders keep their layout visibility.
     */
    private fun updateAdVisibility(hideAds : Boolean) {
        if(hideAds){
            adContainer?.visibility = View.GONE
        }
        else{
            adContainer?.visibility = View.VISIBLE
        }
    }

    private fun submitItems(list: List<ImageInformation>) {
        // An empty list is ignored, so the adapter keeps whatever it showed before.
        if (list.isEmpty()) return
        adapter?.submitList(list)
    }
}
