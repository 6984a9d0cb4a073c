/*
 * Compares an original image with its compressed copy, both taken from the navigation arguments,
 * and shows their sizes, the percentage saved and a hint text for each. initViews parses the
 * arguments, loads both images with Glide and wires a click on either image to open its path in
 * FullScreenImageView. The click handlers read args, so they depend on initViews having run.
 * onViewCreated holds the enter transition until the first pre-draw.
 */
package com.draranor.image_compressor.screens.previewScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import app.binding2.ComparisonBaseBinding
import app.navargs.PreviewScreenArgs
import app.navargs.PreviewViewModel
import app.core.base.BaseFragment2
import com.bumptech.glide.Glide
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.activity.FullScreenImageView
import java.text.DecimalFormat

class PreviewScreen : BaseFragment2<ComparisonBaseBinding, PreviewViewModel>(R.layout.preview_screen_fragment) {
    private val previewViewModel: PreviewViewModel by viewModels()
    lateinit var args: PreviewScreenArgs
    /**
     * Does nothing when originalPath is null.
     */
    private fun onOriginalClick(view: View) {
        args.imageData.originalPath?.let {
            FullScreenImageView.startWithUri(requireActivity(), it)
        }
    }

    private fun onFullScreenClick(view: View) {
        args.imageData.compressedPath?.let {
            FullScreenImageView.startWithUri(requireActivity(), it)
        }
    }

    @Suppress("RedundantOverride")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition()
        // Returning false skips this one draw pass, and the listener removes itself, so the
        // transition starts exactly once, just before the first frame.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                startPostponedEnterTransition()
                view.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
    }

    @Suppress("RedundantOverride")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyCleanup() {
    }

    override fun getViewModel(): PreviewViewModel {
        return previewViewModel;
    }

    override fun initViews() {
        args = PreviewScreenArgs.fromBundle(requireArguments())
        val imageData = args.imageData
        Glide.with(requireContext()).load(imageData.originalPath).into(getBinding().originalImage)
        Glide.with(requireContext()).load(imageData.compressedPath).into(getBinding().compressedImage)

        // Compressed size as a share of the original: 300 000 of 1 000 000 gives 30.0, which the
        // next line shows as the saving "(70.00%)". An originalSize of 0 gives infinity or NaN
        // from float division rather than an exception.
        val percentage: Double = (imageData.compressedSize.toFloat()) / imageData.originalSize.toFloat() * 100.0
        getBinding().compressedSize.text = "(" + String.format("%.2f",100- percentage) + "%)"
        getBinding().originalFileSize.text = formatSize(imageData.originalSize)
        getBinding().titleText.text = formatSize(imageData.compressedSize)
        getBinding().originalHint.text = imageData.originalHint
        getBinding().compressedHint.text = imageData.compressedHint

        getBinding().originalImage.setOnClickListener(::onOriginalClick)
        getBinding().compressedImage.setOnClickListener(::onFullScreenClick)
    }

    /**
     * Binary steps: 1 536 gives "1.50 Kb" and 3 145 728 gives "3.00 Mb". Zero gives an empty
     * string, and 1 TiB or more gives "--".
     */
    fun formatSize(size:Long): String {
        val decimalFormat = DecimalFormat("0.00")

        if (size.toFloat() == 0f) {
            return ""
        }
        if (size.toFloat() < 1L.shl(20).toFloat()) {
            return decimalFormat.format((size / (1L.shl(10).toFloat())).toDouble()) + " Kb"
        }
        if (size.toFloat() < 1L.shl(30).toFloat()) {
            return decimalFormat.format((size / (1L.shl(20).toFloat())).toDouble()) + " Mb"
        }
        return if (size.toFloat() < 1L.shl(40).toFloat()) {
            decimalFormat.format((size / (1L.shl(30).toFloat())).toDouble()) + " Gb"
        } else "--"
    }
}
