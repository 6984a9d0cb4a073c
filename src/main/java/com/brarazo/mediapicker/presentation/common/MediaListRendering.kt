/*
 * Shared by both list fragments' render methods. It maps each LoadState onto the spinner,
 * pull-to-refresh, adapter items and info text of the common list layout.
 */
package com.brarazo.mediapicker.presentation.common

import android.annotation.SuppressLint
import android.view.View
import app.media.databinding.MediaListFragmentBinding
import app.media.model.MediaModel
import app.picker.adapter.MediaAdapter
import app.ui.loadstate.LoadState
import com.draranor.image_compressor.R

/**
 * Shows a list page's load state: the spinner while loading, the items (or "no media") once
 * loaded, and the permission hint on an error.
 */
@SuppressLint("NotifyDataSetChanged")
fun <T : MediaModel> MediaListFragmentBinding.render(adapter: MediaAdapter?, state: LoadState<List<T>>) {
    progressBar.visibility = if (state is LoadState.Progress) View.VISIBLE else View.GONE
    // Any finished state, success or error, stops a pull-to-refresh spinner the user may have
    // started.
    if (state !is LoadState.Progress) refreshLayout.isRefreshing = false
    when (state) {
        is LoadState.Success -> {
            // Items are replaced as a whole. A null adapter leaves the list alone, but the info
            // text is still updated.
            adapter?.items?.clear()
            adapter?.items?.addAll(state.data)
            adapter?.notifyDataSetChanged()
            infoText.visibility = if (state.data.isEmpty()) View.VISIBLE else View.GONE
            infoText.setText(R.string.nc_no_media)
        }
        is LoadState.Error -> {
            // On error the previously loaded items stay in the adapter, and only the hint is
            // shown.
            infoText.visibility = View.VISIBLE
            infoText.setText(R.string.nc_permission_needed)
        }
        else -> Unit
    }
}
