/*
 * Wraps a fragment in a function that returns that fragment each time it is invoked.
 */
package com.draranor.image_compressor.screens

import androidx.fragment.app.Fragment

private class ImageCropperFragmentOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
