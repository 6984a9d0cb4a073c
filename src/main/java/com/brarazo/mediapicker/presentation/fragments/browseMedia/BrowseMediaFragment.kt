package com.brarazo.mediapicker.presentation.fragments.browseMedia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.media.databinding.ButtonBarBinding
import app.ui.mediapicker.contract.MediaPickerView
import com.brarazo.mediapicker.presentation.common.BaseFragment
import com.draranor.image_compressor.R

/** Binds nc_fragment_browse_media: its root and the browse button. */
private fun inflateBrowseMedia(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ButtonBarBinding {
    val root = inflater.inflate(R.layout.nc_fragment_browse_media, parent, attach) as LinearLayout
    return ButtonBarBinding(root, root.findViewById(R.id.browseMediaBtn))
}

class BrowseMediaFragment :
    BaseFragment<ButtonBarBinding>(::inflateBrowseMedia) {

    /**
     * Stays null when neither host implements MediaPickerView, and browse clicks then do
     * nothing.
     */
    private var mediaPicker: MediaPickerView? = null

    private val onBrowseMediaClick = View.OnClickListener {
        mediaPicker?.refresh()
    }

    override fun bindClickListener() {
        // Binding is read only when hasBinding is true.
        if (!hasBinding) return
        binding.actionButton.setOnClickListener(onBrowseMediaClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The hosting activity takes precedence over a parent fragment
        parentFragment?.let {
            if (it is MediaPickerView) {
                mediaPicker = it
            }
        }

        // Checked after the parent fragment, so an implementing activity overwrites it.
        activity?.let {
            if (it is MediaPickerView) {
                mediaPicker = it
            }
        }
    }
}
