/*
 * Shows a full-screen, cancelable dialog for choosing a target resolution. initViews fills the
 * view model's compressedSize (width) and originalSize (height) from the "selected_res" argument.
 * The confirm button joins those two values back into a "WIDTHxHEIGHT" string for listener, using
 * "-1" for any side left empty.
 */
package com.draranor.image_compressor.screens.resolutionDialog

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.draranor.image_compressor.R
import app.binding2.ResolutionDialogBinding
import app.ui.result.CompressionResultViewModel
import app.core.base.BaseBindingFragment
import java.util.regex.Pattern

class ResolutionDialog :
    BaseBindingFragment<ResolutionDialogBinding, CompressionResultViewModel>(R.layout.dialog_resolution_input) {
    private val resultViewModel: CompressionResultViewModel by viewModels()
    override fun getViewModel(): CompressionResultViewModel = resultViewModel
    /**
     * Set by the caller before the dialog is shown; when null, confirming only dismisses.
     */
    var listener: ResolutionSelectionListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isCancelable = true
    }

    override fun initViews() {
        binding.confirmButton.setOnClickListener {
            handleConfirmClick(it)
        }
        try {
            // Parses "WIDTHxHEIGHT"; non-positive values leave the field unset
            val pattern = "(-*\\d+)\\s*(x|X)\\s*(-*\\d+)"
            // With no argument, the default "720x-1" gives width 720 and height -1, so only
            // compressedSize is set to "720" and showBanner is left as it was.
            val resolution = arguments?.getString("selected_res") ?: "720x-1"
            val matcher = Pattern.compile(pattern).matcher(resolution)
            // find() matches anywhere in the string, so text around the pair is ignored; with no
            // match, nothing in the view model changes.
            if (matcher.find()) {
                val newHeight = matcher.group(3).toInt()
                val newWidth = matcher.group(1).toInt()
                Log.d("ResolutionDialog", "updateCurrentResolution:ss $newWidth x $newHeight")
                if (newHeight > 0 && newWidth > 0) {
                    viewModel.showBanner.value = false
                }
                if (newWidth > 0) viewModel.compressedSize.value = newWidth.toString()
                if (newHeight > 0) viewModel.originalSize.value = newHeight.toString()
            }
        } catch (e: Exception) {
        }
    }

    private fun handleConfirmClick(view: View) {
        dismiss()
        listener?.let {
            // Empty or null values become "-1", so a width of "1080" with no height reports
            // "1080x-1", the same form initViews parses.
            val width = viewModel.compressedSize.value?.takeIf { it.isNotEmpty() } ?: "-1"
            val height = viewModel.originalSize.value?.takeIf { it.isNotEmpty() } ?: "-1"
            val output = "$width" + "x" + height
            it.onResolutionSelected(output)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {
    }

    interface ResolutionSelectionListener {
        fun onResolutionSelected(output: String)
    }

}
