/*
 * Shows a bottom sheet listing the selectable items passed in the fragment arguments under
 * "key.list.extra", with a check shown on the selected ones. onAttach looks for a listener on the
 * parent fragment, then on the activity. Tapping a row reports that item to the listener and
 * dismisses the sheet. onCreateView inflates the binding, and onViewCreated attaches the adapter
 * to it and fills it.
 */
package com.draranor.image_compressor.latest.presentation.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.draranor.image_compressor.databinding.FileListBottomSheetBinding
import com.draranor.image_compressor.databinding.HorizontalFolderListBinding
import app.picker.adapter.BaseBindingAdapter

class FolderListSelectionBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: FileListBottomSheetBinding
    private var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(model: SelectableModel)
    }

    private val adapter =
        object : BaseBindingAdapter<SelectableModel, HorizontalFolderListBinding>(HorizontalFolderListBinding::inflate) {
            // Each row's click handler captures the item bound to that row, so a tap reports that
            // item's title, key and selected flag.
            override fun bind(binding: HorizontalFolderListBinding, item: SelectableModel) {
                binding.title.text = item.title
                binding.check.visibility = if (item.selected) View.VISIBLE else View.GONE
                // With no implementing host, listener stays null and a tap only dismisses the sheet.
                binding.contentLayout.setOnClickListener {
                    listener?.onItemSelected(item)
                    dismiss()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so onViewCreated depends on this running first.
        binding = FileListBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val extraList: List<SelectableModel> =
            (arguments?.getSerializable("key.list.extra") as? List<SelectableModel>) ?: emptyList()
        binding.filesList.adapter = adapter
        adapter.setItems(extraList)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is either the parent fragment or the activity
        listener = (parentFragment as? OnItemSelectedListener)
            ?: (activity as? OnItemSelectedListener)
    }
}
