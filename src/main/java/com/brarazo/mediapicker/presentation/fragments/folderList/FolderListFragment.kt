/*
 * Lists folders of the picker's media type in a linear list, using the shared list layout and view
 * model. Filter values are copied from the picker into FolderListViewModel before each reload, and
 * states come back through render. A tap hands the folder to the parent MediaPickerFragment, which
 * switches the first page to it.
 */
package com.brarazo.mediapicker.presentation.fragments.folderList

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.databinding.MediaListFragmentBinding
import app.media.model.FolderModel
import app.media.model.MediaModel
import app.picker.adapter.MediaAdapter
import app.ui.loadstate.LoadState
import app.ui.mediapicker.contract.MediaPickerView
import app.viewmodel.ViewModelFactory
import com.brarazo.mediapicker.domain.enums.LayoutMode
import com.brarazo.mediapicker.presentation.common.BaseFragment
import com.brarazo.mediapicker.presentation.common.render
import com.brarazo.mediapicker.presentation.fragments.mediPicker.MediaPickerFragment

/**
 * The folders that hold the picker's media, one row each (first image, name, total size); a tap
 * opens the folder in the media page.
 */
class FolderListFragment : BaseFragment<MediaListFragmentBinding>(MediaListFragmentBinding::inflate),
    MediaAdapter.MediaActionCallback {

    private var mediaPicker: MediaPickerView? = null
    private lateinit var viewModel: FolderListViewModel
    private var adapter: MediaAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the parent fragment if it implements the view, then the parent
        // MediaPickerFragment's own mediaPicker, then the activity. If none is found, refresh
        // reloads with the view model's previous filter values.
        mediaPicker = (parentFragment as? MediaPickerView)
            ?: (parentFragment as? MediaPickerFragment)?.mediaPicker
            ?: (activity as? MediaPickerView)
    }

    override fun bindClickListener() {
        if (!hasBinding) return
        // The shared layout's select-all button is hidden on this page.
        binding.fab.visibility = View.GONE
        binding.refreshLayout.setOnRefreshListener { refresh() }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactory(requireContext().applicationContext))
            .get(FolderListViewModel::class.java)
        // Gets a fresh empty LiveData where the media page passes the picker's selection, and
        // check icons are off, so no folder row shows as selected.
        adapter = MediaAdapter(MutableLiveData(emptyList()), viewLifecycleOwner, this).apply {
            showCheckIcon = false
            layoutMode = LayoutMode.LIST
        }
        // Always linear, whatever layout mode the picker holds.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Observing starts before refresh, so the loading state that refresh sets is rendered.
        viewModel.folders.observe(viewLifecycleOwner) { render(it) }
        refresh()
    }

    fun refresh() {
        // MediaPickerFragment may call this before onViewCreated has made the view model. The call
        // is then skipped, and the one at the end of onViewCreated loads instead.
        if (!this::viewModel.isInitialized) return
        mediaPicker?.let {
            // Copies the picker's current type and sort into the view model before reloading, so
            // menu changes take effect.
            viewModel.mediaType.value = it.mediaType
            viewModel.sortMode.value = it.sortMode
            viewModel.sortOrder.value = it.sortOrder
        }
        viewModel.refresh(true)
    }

    private fun render(state: LoadState<List<FolderModel>>) {
        if (hasBinding) binding.render(adapter, state)
    }

    override fun onItemClick(model: MediaModel) {
        // Only FolderModel rows react. Without a MediaPickerFragment parent, a tap does nothing.
        if (model is FolderModel) (parentFragment as? MediaPickerFragment)?.openFolder(model)
    }

    override fun onMenuItemClick(model: MediaModel, menuItem: MenuItem): Boolean = false

    override fun onItemLongClick(model: MediaModel): Boolean = false
}
