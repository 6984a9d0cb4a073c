/*
 * Shows one type of the picker's media and reloads through MediaListViewModel. Each refresh builds
 * a FilterOption from its own type and the picker's current sort. The adapter watches the picker's
 * selection to mark items, and taps, long presses and select-all go back to the picker. showFolder
 * narrows the list to one folder path and reloads.
 */
package com.brarazo.mediapicker.presentation.fragments.mediaList

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.databinding.MediaListFragmentBinding
import app.media.model.MediaModel
import app.picker.adapter.MediaAdapter
import app.ui.loadstate.LoadState
import app.ui.mediapicker.contract.MediaPickerView
import app.viewmodel.ViewModelFactory
import com.brarazo.mediapicker.data.model.FilterOption
import com.brarazo.mediapicker.domain.constants.Constants
import com.brarazo.mediapicker.domain.enums.LayoutMode
import com.brarazo.mediapicker.domain.enums.MediaType
import com.brarazo.mediapicker.presentation.common.BaseFragment
import com.brarazo.mediapicker.presentation.common.render

/**
 * The picker's media of one type (argument MEDIA_TYPE) as a list or grid (argument LAYOUT_MODE).
 * A tap goes to the picker's openMedia, a long press toggles the item in selection mode, and the
 * button selects every item shown.
 */
class MediaListFragment : BaseFragment<MediaListFragmentBinding>(MediaListFragmentBinding::inflate),
    MediaAdapter.MediaActionCallback {

    private var mediaPicker: MediaPickerView? = null
    private lateinit var viewModel: MediaListViewModel
    private var adapter: MediaAdapter? = null

    /**
     * The argument must be a constant's exact name, because valueOf throws on any other string.
     * Without the argument the type falls back to the picker's, then to IMAGE.
     */
    private val mediaType: MediaType
        get() = arguments?.getString("MEDIA_TYPE")?.let { MediaType.valueOf(it) }
            ?: mediaPicker?.mediaType ?: MediaType.IMAGE

    /**
     * Without the argument, GRID from Constants.
     */
    private val layoutMode: LayoutMode
        get() = arguments?.getString("LAYOUT_MODE")?.let { LayoutMode.valueOf(it) }
            ?: Constants.DEFAULT_LAYOUT_MODE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unlike the folders page, there is no fallback through MediaPickerFragment.mediaPicker.
        mediaPicker = (parentFragment as? MediaPickerView) ?: (activity as? MediaPickerView)
    }

    override fun bindClickListener() {
        if (!hasBinding) return
        binding.fab.setOnClickListener { selectAll() }
        binding.refreshLayout.setOnRefreshListener { refresh() }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a picker nothing is set up. viewModel stays uninitialised, so refresh and
        // showFolder return early and the list stays empty.
        val picker = mediaPicker ?: return
        viewModel = ViewModelProvider(this, ViewModelFactory(requireContext().applicationContext))
            .get(MediaListViewModel::class.java)
        // Check icons appear only in selection mode and the more icon only when the picker is
        // editable. The adapter reads the selection from picker.mediaItems.
        adapter = MediaAdapter(picker.mediaItems, viewLifecycleOwner, this).apply {
            showCheckIcon = picker.isSelectionMode
            showMoreIcon = picker.isEditable
        }
        // The adapter is set before setLayoutMode, which passes the mode on to it.
        binding.recyclerView.adapter = adapter
        setLayoutMode(layoutMode)
        // Select-all is offered only in selection mode.
        binding.fab.visibility = if (picker.isSelectionMode) View.VISIBLE else View.GONE
        // Observing starts before refresh, so its loading state is rendered.
        viewModel.medias.observe(viewLifecycleOwner) { render(it) }
        refresh()
    }

    fun setLayoutMode(mode: LayoutMode) {
        // Calls that arrive before the view exists are ignored, and onViewCreated then applies the
        // argument's mode instead.
        if (!hasBinding) return
        binding.recyclerView.layoutManager = if (mode == LayoutMode.GRID)
            GridLayoutManager(requireContext(), 3) else LinearLayoutManager(requireContext())
        adapter?.setLayoutMode(mode)
    }

    fun refresh() {
        val picker = mediaPicker ?: return
        if (!this::viewModel.isInitialized) return
        // The filter is rebuilt on every call, so a new sort chosen in the menu is used on the
        // next load.
        viewModel.refresh(FilterOption(mediaType, picker.sortMode, picker.sortOrder))
    }

    /** Narrows the list to one folder (its MediaModel.path), or shows every folder for null. */
    fun showFolder(path: String?) {
        if (!this::viewModel.isInitialized) return
        // Set before refresh because the view model reads folderPath when the load starts.
        viewModel.folderPath.value = path
        refresh()
    }

    private fun render(state: LoadState<List<MediaModel>>) {
        if (hasBinding) binding.render(adapter, state)
    }

    private fun selectAll() {
        val items = adapter?.items ?: return
        // Hands a copy of the shown items, and the activity adds only those not already selected.
        // An empty list sends nothing.
        if (items.isNotEmpty()) mediaPicker?.updateMediaItems(ArrayList(items))
    }

    override fun onItemClick(model: MediaModel) {
        mediaPicker?.openMedia(model)
    }

    override fun onMenuItemClick(model: MediaModel, menuItem: MenuItem): Boolean =
        mediaPicker?.onItemMenuClick(model, menuItem) ?: false

    override fun onItemLongClick(model: MediaModel): Boolean {
        val picker = mediaPicker ?: return false
        // A long press acts only in selection mode, where openMedia toggles the item. Returning
        // false otherwise leaves the press unhandled.
        if (!picker.isSelectionMode) return false
        picker.openMedia(model)
        return true
    }
}
