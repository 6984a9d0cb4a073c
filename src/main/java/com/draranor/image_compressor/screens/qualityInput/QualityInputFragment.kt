package com.draranor.image_compressor.screens.qualityInput

import android.view.View
import androidx.fragment.app.viewModels
import lib.app.main.screens.quality.BaseBindingFragment
import app.ui.quality.QualityViewModel

/**
 * Reports the chosen quality to the caller, which must be provided when the fragment is
 * constructed.
 */
class QualityInputFragment(private  val callback: QualitySelectionListener): BaseBindingFragment() {
    private val viewModel: QualityViewModel by  viewModels()
    override fun onDestroyView() {
        super.onDestroyView()

    }
    private fun handleConfirmClick(view: View) {
        val value = viewModel.quality.value
        // A null quality is sent as 100, and the dialog closes only after the listener has been
        // told.
        callback.onQualitySelected(value?:100)
        dismissDialog()
    }
    interface QualitySelectionListener {
        fun onQualitySelected(quality:Int)
    }
}
