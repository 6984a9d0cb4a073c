/*
 * Base for fragments built on view binding. The constructor takes the binding's inflate function,
 * and onCreateView stores its result as the fragment's view. onViewCreated then binds the
 * listeners, and onDestroyView drops the binding so it is not kept past the view's lifetime.
 */
package com.brarazo.mediapicker.presentation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is the binding that `inflate` makes; the binding exists from
 * onCreateView to onDestroyView (hasBinding), and the click listeners are bound once the view is
 * created.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("The binding is read outside the fragment's view lifecycle")

    val hasBinding: Boolean
        get() = _binding != null

    abstract fun bindClickListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attach is false because the fragment manager adds the returned root to the container
        // itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses that override onViewCreated call super first, so listeners are bound before
        // their own setup runs. The view model and the adapter are not set yet at this point.
        bindClickListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
