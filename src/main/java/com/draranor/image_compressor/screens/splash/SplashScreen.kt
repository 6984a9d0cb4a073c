/*
 * Shows a splash layout and, after each resume, waits 1.5 s before routing by a stored boolean to
 * either the processing screen or home. Back presses are swallowed while the view exists. onPause
 * cancels the pending navigation and restores the window flags and action bar. Runnables posted on
 * the handler switch a logo view and immersive system UI after 300 ms delays.
 */
package com.draranor.image_compressor.screens.splash

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.compressor.core.utils.AppCounter

class SplashScreen : Fragment() {

    private var immersiveView: View? = null
    private var logoView: View? = null
    private val splashDelayMs = 1500L
    private var navigateJob: Job? = null
    private val handler = Handler()

    private val hideUiTask = Runnable {
        hideSystemUi()
    }

    private val showLogoTask = Runnable {
        showLogo()
    }

    private val hideLogoTask = Runnable {
        hideLogo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_splash_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered against viewLifecycleOwner, so back presses are consumed while this view
        // exists and the callback goes away with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback())
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        immersiveView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        handler.removeCallbacks(hideUiTask)
        // Cancelling the job stops navigateNext if the fragment is paused before splashDelayMs has
        // passed; the next onResume starts a fresh wait from zero.
        navigateJob?.cancel()
        // Queues showLogo after 300 ms; hideLogo removes this task if it runs first.
        handler.postDelayed(showLogoTask, 300)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // The first block waits splashDelayMs and the second then calls navigateNext; the returned
        // Job is kept so onPause can cancel it.
        navigateJob = Coroutines.ioThenMain({
            delay(splashDelayMs)
        }, {
            navigateNext()
        })
    }

    private fun navigateNext() {
        try {
            // Reads the key and default stored in AppCounter.hasHistoryKey. True leads to the
            // processing route, and false leads to home.
            val hasOpenedFirst = AppCounter.preferences.getBoolean(
                AppCounter.hasHistoryKey.first,
                AppCounter.hasHistoryKey.second
            )

            if (hasOpenedFirst) {
                findNavController().navigate(R.id.sp_to_Processingg, Bundle())
            } else {
                findNavController().navigate(R.id.to_homeScreen, Bundle())
            }
        } catch (e: Exception) {
            // A failure in reading the preference or in navigating ends here; the message falls
            // back to a literal when there is no context.
            val exceptionMsg = context?.resources?.getString(R.string.went_wrong_message)
                ?: "something went wrong"
            try {
                // With no context, the function returns without showing a toast.
                Toast.makeText(context ?: return, exceptionMsg, Toast.LENGTH_SHORT).show()
            } catch (e1: Exception) {
            }
        }
    }

    /**
     * Enabled from creation and with an empty handler, so the system back action does nothing on
     * this screen.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        immersiveView = null
        logoView = null
    }

    private fun hideSystemUi() {
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    private fun showLogo() {
        logoView?.visibility = View.VISIBLE
    }

    private fun hideLogo() {
        logoView?.visibility = View.GONE
        handler.removeCallbacks(showLogoTask)
        // Immersive mode follows 300 ms after the logo is hidden; removing showLogoTask first
        // keeps a queued show from bringing the logo back.
        handler.postDelayed(hideUiTask, 300)
    }
}
