/*
 * Collects a size of up to three digits from the user and reports it, with a unit suffix, to a
 * SizeSelectionListener. initViews restores an earlier choice from the "selected_size" argument
 * into the view model's quality and enabled values, then observes quality to keep the label text
 * current. The submit button builds the result from those same two values and dismisses the
 * dialog. The listener is filled in onAttach from the parent fragment or the activity, so nothing
 * receives the result unless one of them implements the interface or the field is set directly.
 */
package com.draranor.image_compressor.screens.fileSizeDialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.core.base.BaseBindingFragment
import com.draranor.image_compressor.R
import app.binding2.InputDialogBaseBinding
import app.settings.SettingsViewModel

class FileSizeDialog : BaseBindingFragment<InputDialogBaseBinding, SettingsViewModel>(R.layout.dialog_file_size_input) {
    var listener: SizeSelectionListener? = null
    private val settingsViewModel: SettingsViewModel by viewModels()
    override fun getViewModel(): SettingsViewModel = settingsViewModel

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Caps the input at three characters, so the reported number never has more than three
        // digits.
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(3))
        isCancelable = true
        with(viewModel) {
            /**
             * Restore the previously selected size from the arguments.
             */
            arguments?.let {
                val selected: String? = it.getString("selected_size")
                // Any mix of case containing "mb" turns enabled off, which later selects the
                // megabyte unit; for example "12MB" gives enabled false and quality "12".
                if (selected?.lowercase()?.contains("mb") == true) {
                    this.enabled.value = false
                }
                // Keeps only the digits, so "250kB" becomes "250"; a missing argument sets quality
                // to null.
                quality.value = selected?.filter { c -> c.isDigit() }
            }
        }

        binding.submitButton.setOnClickListener { onDoneClicked(it) }

        // update bottom text when user enter
        viewModel.quality.observe(viewLifecycleOwner, Observer { updateSizeLabel(it) })

        binding.inputField.requestFocus() // request focus to the input field.
    }

    private fun updateSizeLabel(s: String?) {
        // enabled true shows " kb"; false or null shows " mb".
        if (s.isNullOrEmpty()) binding.messageText.text = "Enter valid size"
        else binding.messageText.text = "$s" + if (viewModel.enabled.value == true) " kb" else " mb"
    }

    private fun onDoneClicked(view: View) {
        try {
            // enabled true or null yields "kB", and only false yields "MB"; a null quality becomes
            // "0". For example, quality "250" with enabled false reports "250MB".
            listener?.onSizeSelected(
                "${viewModel.quality.value ?: "0"}" + if (viewModel.enabled.value != false) "kB" else "MB"
            )
        } catch (e: Exception) {
            // If building or delivering the result throws, the listener is called again with "0KB"
            // before the dialog closes.
            listener?.onSizeSelected("0KB")
        }
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // A parent fragment that implements the interface takes precedence over the activity.
        if (parent is SizeSelectionListener) {
            listener = parent
        } else if (activity is SizeSelectionListener) {
            listener = activity as? SizeSelectionListener
        }
    }

    override fun onViewDestroyed() {
    }

    interface SizeSelectionListener {
        fun onSizeSelected(size: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            // showing the keyboard is optional
        }
    }
}
