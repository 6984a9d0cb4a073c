package com.draranor.image_compressor.screens.processingScreen

import androidx.fragment.app.Fragment

/**
 * Hands back the same held fragment on every call, as a no-argument producer of that fragment.
 */
class ProcessingScreenViewModelOwner(private val fragment: Fragment): ()-> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
