/*
 * Shows one image full screen from the path in its navigation arguments, with that path printed
 * below it. onCreate sets the platform move transition as the shared-element enter transition, so
 * a matching shared view animates into photoView. initViews has Glide load the path asynchronously
 * into photoView.
 */
package com.draranor.image_compressor.screens.previewScreen

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import app.binding2.ViewerBaseBinding
import app.navargs.FullScreenPreviewArgs
import app.navargs.PreviewViewModel
import app.core.base.BaseFragment2
import com.bumptech.glide.Glide
import com.draranor.image_compressor.R

class FullScreenPreview :
    BaseFragment2<ViewerBaseBinding, PreviewViewModel>(R.layout.fragment_full_screen_preview) {
    private val previewViewModel: PreviewViewModel by viewModels()
    /**
     * Read lazily from the fragment's arguments the first time initViews touches it.
     */
    private val previewArgs: FullScreenPreviewArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyCleanup() {
    }

    override fun getViewModel(): PreviewViewModel {
        return previewViewModel;
    }

    override fun initViews() {
        val imagePath = previewArgs.imagePath
        Glide.with(requireContext()).load(imagePath).into(getBinding().photoView)
        getBinding().locationText.setText("Location:  $imagePath")
    }
}
