package com.draranor.image_compressor.screens.qualityInput

import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.QualityOptionsBinding
import app.ui.quality.QualityInputHiltBase
import app.ui.quality.QualityViewModel

/**
 * Reports the chosen quality to the caller, which sets [callback] before showing the sheet.
 */
class QualityInputFragment : QualityInputHiltBase<QualityOptionsBinding, QualityViewModel>() {
    var callback: QualitySelectionListener? = null

    /** Read by the Java base, which binds the view model and clears the views. */
    @JvmField
    val viewModelLazy: Lazy<QualityViewModel> = viewModels()
    @JvmField
    val cachedViews: MutableMap<Int, View> = LinkedHashMap()
    private val viewModel: QualityViewModel by viewModelLazy

    override fun onDestroyView() {
        super.onDestroyView()

    }
    private fun handleConfirmClick(view: View) {
        val value = viewModel.quality.value
        // A null quality is sent as 100, and the dialog closes only after the listener has been
        // told.
        callback?.onQualitySelected(value?:100)
        dismiss()
    }
    interface QualitySelectionListener {
        fun onQualitySelected(quality:Int)
    }

    companion object {
        /** The sheet's button, as the Java base wires it. */
        @JvmStatic
        fun onButtonClick(fragment: QualityInputFragment, view: View) = fragment.handleConfirmClick(view)
    }
}
