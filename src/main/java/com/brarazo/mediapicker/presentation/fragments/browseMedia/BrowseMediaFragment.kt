/*
 * Fragment whose browse button asks a MediaPickerView host to refresh. onAttach looks for that
 * host on the parent fragment and then on the activity, and the click listener uses whatever host
 * was stored there.
 */
package com.brarazo.mediapicker.presentation.fragments.browseMedia

import android.content.Context
import android.view.View
import com.brarazo.mediapicker.databinding.NcFragmentBrowseMediaBinding
import app.ui.mediapicker.contract.MediaPickerView
import com.brarazo.mediapicker.presentation.common.BaseFragment

class BrowseMediaFragment :
    BaseFragment<NcFragmentBrowseMediaBinding>(NcFragmentBrowseMediaBinding::inflate) {

    /**
     * Stays null when neither host implements MediaPickerView, and browse clicks then do
     * nothing.
     */
    private var mediaPicker: MediaPickerView? = null

    private val onBrowseMediaClick = View.OnClickListener {
        // The field is read on each click, not when the listener is created, so the host stored in
        // onAttach applies.
        mediaPicker?.refresh()
    }

    override fun bindClickListener() {
        // Without a binding the button gets no listener.
        if (!hasBinding) return
        binding.browseMediaBtn.setOnClickListener(onBrowseMediaClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The hosting activity takes precedence over a parent fragment
        parentFragment?.let {
            if (it is MediaPickerView) {
                mediaPicker = it
            }
        }

        activity?.let {
            if (it is MediaPickerView) {
                mediaPicker = it
            }
        }
    }
}
