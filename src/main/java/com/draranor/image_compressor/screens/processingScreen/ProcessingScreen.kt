/*
 * Shows the results of a background compression service as a grid, with progress, size totals,
 * sharing, deletion and a full-screen preview. initViews wires the views and starts the service in
 * the foreground. onStart binds to the service and onStop unbinds, and while bound the service
 * pushes progress through progressCallbacks into the view model. The view model's history cache
 * drives both the grid and the totals, and its one-shot events trigger navigation, the rating flag
 * and the ad overlay. Tapping a successful item builds preview arguments from the adapter's
 * current list and pushes ImagePreviewFragment onto the back stack.
 */
package com.draranor.image_compressor.screens.processingScreen

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.core.OneShotEvent
import app.core.base.BaseFragment2
import app.list.SuccessListAdapter
import app.ui.callback.ProgressCallback
import app.binding2.ProcessingBinding
import app.compress.result.CompressionResult
import app.navargs.PreviewScreenArgs
import app.preview.ImagePreviewFragment
import app.ui.processing.back.ProcessingBackCallback
import app.compressor.core.utils.AppCounter
import app.compressor.core.utils.FeatureFlags
import app.image.compressor.config.RemoteConfig
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor.R
import com.draranor.image_compressor._enums.CompressionState
import com.draranor.image_compressor._enums.Events
import com.draranor.image_compressor.latest.activity.home.HomeActivity
import com.draranor.image_compressor.latest.service.ImageCompressorService
import com.draranor.image_compressor.models.PreviewScreenData
import com.draranor.image_compressor.viewUtils.SpringAddItemAnimator
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Uses the processing layout; binding and viewModel come from the base class, with the view model
 * supplied by getViewModel from viewModelDelegate.
 */
class ProcessingScreen :
    BaseFragment2<ProcessingBinding, ProcessingScreenVM>(R.layout.fragment_processing_screen) {

    private val viewCache by lazy { mutableMapOf<Int, View>() }

    private val viewModelDelegate = viewModels<ProcessingScreenVM>()
    /**
     * Lazy, so the adapter is built on first use in initViews. Its click handler routes to
     * openPreview, which ignores items that are not SUCCESS.
     */
    private val adapterDelegate = lazy {
        SuccessListAdapter().apply {
            onItemClick = { item, position -> openPreview(item, position) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts empty. buildPreviewList appends into this list, and openPreview clears it through
        // previewList, which refers to the same list after the first preview.
        previewItems = ArrayList()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Holds the enter transition until the grid's first layout resumes it in initViews, or
        // until 1000 ms pass if that layout never comes.
        postponeEnterTransition(1000, TimeUnit.MILLISECONDS)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun onImageClick(item: CompressionResult, position: Int) = openPreview(item, position)

    /** Interstitials are for unpaid users only. */
    fun isAdAllowed() = !FeatureFlags.isPremium()

    /**
     * Opens the preview at the tapped position with arguments for every item in the adapter, not
     * only the successful ones. Because positions match one-to-one, the tapped position is also
     * the index into the preview list. previewPending blocks repeat taps for 500 ms, so a quick
     * double tap commits one transaction. Any exception is swallowed, and the timer still clears
     * the flag.
     */
    private fun openPreview(item: CompressionResult, position: Int) {
        if (!previewPending && item.compressionState == CompressionState.SUCCESS) {
            try {
                previewPending = true
                Handler().postDelayed(
                    this::clearPreviewPending,
                    500
                )

                // After the first preview, previewList and previewItems are the same list, so this
                // empties the list buildPreviewList appends to. Without it, each tap would append
                // another full copy.
                previewList?.clear()

                previewList = buildPreviewList(adapter.currentList)

                previewList?.let {
                    val mFragment = ImagePreviewFragment()
                    val arg = Bundle().apply {
                        // The cast holds because previewItems is created with ArrayList() in
                        // onCreate.
                        putSerializable("previewScreenListValue", it as ArrayList<PreviewScreenArgs>)
                        putInt("position.extra.preview", position)
                    }

                    mFragment.arguments = arg

                    // Enter slides in from the left, exit slides out right, pop-enter has no
                    // animation and pop-exit slides out right. addToBackStack lets Back return to
                    // this screen.
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_in_left,
                            R.anim.slide_out_right,
                            0,
                            R.anim.slide_out_right
                        )
                        .replace(R.id.frameContainer, mFragment).addToBackStack(null).commit()
                }

            } catch (ignored: Exception) {

            }
        }
    }

    /**
     * Maps each result one-to-one in order. A missing compressed size becomes -1 and a missing
     * original resolution becomes an empty hint. The compressed hint is built from width and
     * height, so 800 and 600 give "800 x 600". A null list adds nothing and returns previewItems
     * as it stands.
     */
    private fun buildPreviewList(list: List<CompressionResult>?): MutableList<PreviewScreenArgs>? {
        list?.let {
            for (index in it.indices) {
                val item = PreviewScreenArgs(
                    it[index].let { item ->
                        PreviewScreenData(
                            compressedPath = item.filePath,
                            originalPath = item.originalFilePath,
                            originalSize = item.originalSize,
                            compressedSize = item.compressedSize ?: -1,
                            originalHint = item.originalResolution ?: "",
                            compressedHint = "${item.width} x ${item.height}"
                        )
                    }
                )

                previewItems?.add(item)
            }

        }

        return previewItems
    }

    /**
     * Binds each time the fragment starts. BIND_AUTO_CREATE creates the service if it is not
     * running, and serviceConnection attaches the progress listener once connected.
     */
    override fun onStart() {
        super.onStart()
        val intent = Intent(activity, ImageCompressorService::class.java)
        requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        // Undoes onStart's binding; the service no longer reports to this screen until it starts again.
        imageService?.completionListener = null
        requireActivity().unbindService(serviceConnection)
        isServiceBound = false
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDestroyCleanup() {
        viewCache.clear()
    }

    /**
     * Hands the layout's data state its own SuccessListAdapter with the same click route, separate
     * from the adapter attached to the grid below.
     */
    private fun onSetExtraBindingVariables() {
        binding.setDataState(
            SuccessListAdapter().apply {
                onItemClick = { item, position ->
                    openPreview(item, position)
                }
            })
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed even while the
     * fragment lives on. The service is started only after all wiring is in place.
     */
    override fun initViews() {
        onSetExtraBindingVariables()
        binding.apply {
            includedPanelBinding.backButton.setOnClickListener {
                onCloseClick(
                    this@ProcessingScreen,
                    it
                )
            }
            footerText.setOnClickListener { onShareClick(this@ProcessingScreen, it) }
            subtitleText.setOnClickListener {
                showDeleteAllDialog(
                    this@ProcessingScreen,
                    it
                )
            }
            hintText.setOnClickListener {
                showDeleteOriginalDialog(
                    this@ProcessingScreen,
                    it
                )
            }

            includedPanelBinding.outputList.let {
                it.itemAnimator = SpringAddItemAnimator()
                it.adapter = adapter
                // Resume the postponed enter transition once the list has been laid out
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        left_wide: Int,
                        top_wide: Int,
                        right_wide: Int,
                        bottom_wide: Int
                    ) {
                        // Removing itself first means only the first layout starts the postponed
                        // transition.
                        v?.let {
                            v.removeOnLayoutChangeListener(this)
                            startPostponedEnterTransition()
                        }
                    }

                })
            }

            // Two observers watch the same list: this one refreshes the grid, and the later one
            // recomputes the totals.
            viewModel.historyCache.items.observe(this@ProcessingScreen.viewLifecycleOwner) {
                updateImages(
                    it
                )
            }
            includedBarBinding.cancelButton.setOnClickListener { onStopClick(this@ProcessingScreen, it) }
            viewModel.historyCache.items.observe(this@ProcessingScreen.viewLifecycleOwner) {
                updateTotals(
                    it
                )
            }
        }


        viewModel.eventLiveData.observe(this@ProcessingScreen.viewLifecycleOwner) {
            onEventReceived(this@ProcessingScreen, it)
        }

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@ProcessingScreen,
            ProcessingBackCallback(this@ProcessingScreen)
        )


        val context = requireContext()
        Log.d("ImageCompressorService", "startService: ")
        // Started as a service in its own right, so it keeps running across the unbind in onStop.
        // The bind in onStart attaches to this same service.
        ContextCompat.startForegroundService(context, Intent(context, ImageCompressorService::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    private val adapter by adapterDelegate
    override fun getViewModel(): ProcessingScreenVM = viewModelDelegate.value
    /**
     * Set on connect and used by the cancel button; onStop detaches its listener before unbinding.
     */
    private var imageService: ImageCompressorService? = null
    private var isServiceBound = false
    /**
     * Set by the delete-all dialog; while it is true, updateImages leaves the grid's span count
     * unchanged.
     */
    private var deleteAllInProgress = false
    private var deleteOriginalInProgress = false
    /**
     * Guards openPreview; clearPreviewPending resets it 500 ms after a preview starts.
     */
    private var previewPending = false
    private var previewList: MutableList<PreviewScreenArgs>? = null
    private var previewItems: MutableList<PreviewScreenArgs>? =
        null


    private fun clearPreviewPending() {
        previewPending = false
    }


    /**
     * The title is tinted orange across its full length. Only the positive button acts: it sets
     * deleteAllInProgress before asking the view model to delete. The context parameter is this
     * fragment, and any exception while building or showing the dialog is swallowed.
     */
    private fun showDeleteAllDialog(context: ProcessingScreen, v: View) {

        val alertDialogBuilder = AlertDialog.Builder(context.requireActivity())
        val title = context.requireContext().resources.getString(R.string.warning)
        val content =
            context.requireContext().resources.getString(R.string.delete_all_message)
        val negativeBtnText = context.requireContext().resources.getString(R.string.cancel)
        val positiveBtnText = context.requireContext().resources.getString(R.string.delete)

        try {
            // Initialize a new spannable string instance
            val ssBuilder = SpannableString(
                title
            )

            // Initialize a new foreground color span instance
            val foregroundColorSpan =
                ForegroundColorSpan(context.resources.getColor(R.color.Orange))
            ssBuilder.setSpan(
                foregroundColorSpan,
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            alertDialogBuilder
                .setTitle(ssBuilder)
                .setMessage(content)
            alertDialogBuilder.setPositiveButton(
                positiveBtnText
            ) { dialog, id ->
                context.deleteAllInProgress = true
                viewModel.deleteAllFiles(context.requireContext())


            }
            alertDialogBuilder.setNegativeButton(
                negativeBtnText
            ) { dialog, id ->

            }

            alertDialogBuilder.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same dialog shape as showDeleteAllDialog, plus a warning icon. Confirming sets
     * deleteOriginalInProgress, asks the view model to delete the originals, and posts a message
     * through toastMessage.
     */
    private fun showDeleteOriginalDialog(context: ProcessingScreen, v: View) {

        val alertDialogBuilder = AlertDialog.Builder(context.requireActivity())
        val title = context.requireContext().resources.getString(R.string.warning)
        val content =
            context.requireContext().resources.getString(R.string.delete_original_all_message)
        val negativeBtnText = context.requireContext().resources.getString(R.string.cancel)
        val positiveBtnText = context.requireContext().resources.getString(R.string.delete)

        try {
            // Initialize a new spannable string instance
            val ssBuilder = SpannableString(
                title
            )

            // Initialize a new foreground color span instance
            val foregroundColorSpan =
                ForegroundColorSpan(context.resources.getColor(R.color.Orange))
            ssBuilder.setSpan(
                foregroundColorSpan,
                0,
                title!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            alertDialogBuilder
                .setTitle(ssBuilder)
                .setMessage(content)
                .setIcon(R.drawable.ic_baseline_warning_24)
            alertDialogBuilder.setPositiveButton(
                positiveBtnText
            ) { dialog, id ->
                context.deleteOriginalInProgress = true
                viewModel.deleteOriginalFiles(context.activity!!)
                viewModel.toastMessage.value = "Files Deleted"

            }
            alertDialogBuilder.setNegativeButton(
                negativeBtnText
            ) { dialog, id ->

            }

            alertDialogBuilder.show()
        } catch (ignored: Exception) {
        }
    }

    private fun onCloseClick(context: ProcessingScreen, v: View) {

        viewModel.onBackBtnClick()
    }

    /**
     * Only sets the service's cancelled flag; does nothing when no service is connected.
     */
    private fun onStopClick(context: ProcessingScreen, v: View) {
        imageService?.cancelled = true
    }

    /**
     * Asks the view model for shareable URIs of the adapter's current items. One URI is sent with
     * ACTION_SEND as a single stream; two or more use ACTION_SEND_MULTIPLE with the whole list.
     * Read permission is granted on the URIs. A null or empty result, or any exception, ends in
     * the share_failed toast.
     */
    private fun onShareClick(context: ProcessingScreen, v: View) {
        val toastContext: Context
        val message: String
        try {
            val uris = viewModel.getShareableUris(
                context.requireContext(),
                adapter.currentList
            )
            if (uris != null && uris.isNotEmpty()) {
                var isMultiple = false
                if (uris.size != 1) {
                    isMultiple = true
                }
                Log.d(TAG, "shareImages:sz " + uris.size)
                val intent = Intent(if (isMultiple) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Compressed with Chitro Image Compressor " + "https://play.google.com/store/apps/details?id=com.draranor.image_compressor"
                )
                if (!isMultiple) {
                    intent.putExtra(
                        Intent.EXTRA_STREAM,
                        uris[0]
                    )
                } else {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                }
                context.requireActivity().startActivity(Intent.createChooser(intent, "Share Using"))
                return
            }
            toastContext = context.requireContext()
            message = context.resources.getString(R.string.share_failed)
        } catch (ignored: Exception) {
            showToast(
                context.requireContext(),
                context.resources.getString(R.string.share_failed)
            )
            return
        }
        showToast(toastContext, message)
    }

    /**
     * Toast failures, for example from a detached context, are swallowed.
     */
    private fun showToast(context: Context, message: String) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Acts on the event's consumed payload. A null or unlisted value falls to else and does
     * nothing.
     */
    private fun onEventReceived(context: ProcessingScreen, event: OneShotEvent<*>) {
        when (event.consume() as Events?) {
            Events.GO_BACK -> {
                AppCounter.markShown(false)
                context.requireActivity().finish()
            }

            Events.GO_TO_HOME_SCREEN -> {
                AppCounter.markShown(false)
                val intent = Intent(context.requireActivity(), HomeActivity::class.java)
                val openCount = AppCounter.getOpenCount()
                // The remote rating_frequency is doubled when the stored flag read with
                // ratingKey's key and default is true. For example, a remote value of 5 becomes
                // 10, so openCount 20 shows the prompt and 15 does not.
                val ratingFrequency =
                    (RemoteConfig.instance.remoteConfig.getLong("rating_frequency").toInt()).let {
                        if (AppCounter.preferences.getBoolean(
                                AppCounter.ratingKey.first, AppCounter.ratingKey.second
                            )
                        ) {
                            it * 2
                        } else {
                            it
                        }
                    }
                // Rating prompt on the first open and then every ratingFrequency opens; a zero
                // frequency leaves only the first.
                val showRating = openCount == 1 || (ratingFrequency > 0 && openCount % ratingFrequency == 0)
                intent.putExtra("show_rating", showRating)
                // With CLEAR_TOP, an existing HomeActivity in the task has the activities above it
                // finished and receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                context.startActivity(intent)
                return
            }

            Events.SHOW_INTERSTITIAL_AD -> {
                if (FeatureFlags.isPremium())
                    return
                binding.contentContainer.visibility = View.VISIBLE
                // The overlay is shown, then a 1500 ms delay runs off the main thread; no ad is
                // shown here, so the overlay then goes.
                Coroutines.ioThenMain(work = {
                    delay(1500)
                }) {
                    // Checked because the view may be destroyed during the 1500 ms delay.
                    if (view != null) binding.contentContainer.visibility = View.GONE
                }
                return
            }

            else -> return
        }
    }

    /**
     * Columns follow the list size, capped at three and never below one: 0 items give 1, 2 give 2
     * and 7 give 3. The span count is skipped while a delete-all is running, but the list is still
     * submitted, and a null list empties the adapter.
     */
    private fun updateImages(list: List<CompressionResult>?) {
        if (!deleteAllInProgress && (list != null)) {
            (binding.includedPanelBinding.outputList.layoutManager as GridLayoutManager).spanCount =
                Math.max(1, if (list.size > 3) 3 else list.size)
        }
        adapter.submitList(list)
    }

    /**
     * Sums over the cache's current value rather than the list argument. Null compressed sizes
     * count as 0. For example, compressed sizes 100 and 200 with originals 400 and 500 give a
     * sizeTotal of 300 and a sizeSaved of 900.
     */
    private fun updateTotals(list: List<CompressionResult>?) {
        viewModel.historyCache.items.value?.let {
            var sizeTotal = 0L
            var sizeSaved = 0L
            for (item in it) {
                sizeTotal += item.compressedSize ?: 0
                sizeSaved += item.originalSize
            }

            viewModel.sizeTotal.value = sizeTotal
            viewModel.sizeSaved.value = sizeSaved
        }
    }

    /**
     * Attached as the service's completionListener on connect. onStart marks processing as not
     * running. onProgress turns the counts into a whole percentage, so 3 finished of 4 gives 75,
     * and marks processing as running.
     */
    private val progressCallbacks = object : ProgressCallback {
        override fun onStart() {
            viewModel.isProcessing.value = false
            val history = viewModel.historyCache.items.value
        }

        override fun onProgress(
            total: Int,
            finished: Int
        ) {
            Log.d(
                TAG,
                "onProgress() called with: total = $total, finished = $finished"
            )
            viewModel.progress.value =
                (finished.toFloat() / total * 100f).toInt()
            viewModel.isProcessing.value = true
        }
    }

    /**
     * The binder is cast to ImageCompressorService.LocalBinder, so this works only with that
     * in-process service. If the service has finished its initial fetch and has no next process,
     * onStart is called at once. The screen then leaves the processing state without waiting for a
     * callback.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            val binder = iBinder as ImageCompressorService.LocalBinder
            imageService = binder.service

            imageService?.let {
                it.completionListener = progressCallbacks
            }
            isServiceBound = true
            imageService?.let {

                if (it.initialFetchDone && it.getNextProcess() == null) {
                    progressCallbacks.onStart()
                }

            }
            Log.d(TAG, "onServiceConnected: ")
        }

        // The system calls this when the connection is lost unexpectedly, not on unbindService.
        // imageService is left as it was.
        override fun onServiceDisconnected(name: ComponentName) {
            isServiceBound = false
            Log.d(TAG, "onServiceDisconnected: ")
        }
    }

    companion object {

        private const val TAG = "ProcessingScreen"

        /**
         * Private extension, so the class body can read binding as a property backed by the base
         * class's getBinding().
         */
        private val ProcessingScreen.binding get() =  getBinding()
    }


}
