/*
 * Asks the user for the app's runtime permissions and calls the hosting BaseActivity's onSetup
 * once they are granted. initViews builds a PermissionHelper with this fragment as its listener,
 * hides the view groups of permissions already granted, and wires the compress button to
 * onGrantClick. That click requests the permissions under code 113, shows the helper's dialog, or
 * reports onGranted at once, and it marks each permission as asked in the helper's preferences.
 * The activity passes request results to the handler set in onResume, which maps them to
 * onGranted, the dialog, or onDenied plus a toast. The loading flag is raised on click and cleared
 * by every outcome.
 */
package com.draranor.image_compressor.screens.permissionScreen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import app.binding2.CompressionResultBinding
import app.loading.LoadingViewModel
import app.permission.PermissionHelper
import app.core.PermissionHandler
import app.core.base.BaseActivity
import app.core.base.BaseFragment2
import com.draranor.image_compressor.R
import me.drakeet.support.toast.ToastCompat

class PermissionScreen : BaseFragment2<CompressionResultBinding, LoadingViewModel>(R.layout.fragment_permission_screen),
    PermissionHelper.PermissionListener {

    private val loadingViewModel: LoadingViewModel by viewModels()
    /**
     * Set before onSetup runs, so onSetup is called at most once per fragment instance even when
     * both the click path and the result path report a grant.
     */
    private var navigated: Boolean = false
    /**
     * Assigned in initViews; the click handler, the result handler and onActivityResult all read
     * it, so they rely on initViews having run first.
     */
    lateinit var permissionUseCase: PermissionHelper

    /**
     * Trace: on the first click nothing is granted, no rationale is due and no flag is stored, so
     * the system request is made. If a later click finds no rationale due, it sees the stored
     * flags and shows showPermissionDialog(true) instead.
     */
    private fun onGrantClick(view: View) {
        loadingViewModel.setLoading(true)
        val helper = permissionUseCase
        if (!helper.permissionRequest.isAllGranted(helper.activity)) {
            if (!helper.permissionRequest.shouldShowRationale(helper.activity)) {
                // A permission that was requested once before is remembered in the preferences
                var askedBefore = false
                for (permission in helper.permissionRequest.permissions) {
                    if (helper.permissionStatus.getBoolean(permission, false)) {
                        askedBefore = true
                        break
                    }
                }
                if (askedBefore) {
                    helper.showPermissionDialog(true)
                } else {
                    ActivityCompat.requestPermissions(helper.activity, helper.permissionRequest.permissions, 113)
                }
            } else {
                helper.showPermissionDialog(false)
            }
            // Written after the branch, so the check above only sees clicks made before this one;
            // every requested permission is flagged, on the dialog paths too.
            val editor = helper.permissionStatus.edit()
            for (permission in helper.permissionRequest.permissions) {
                editor.putBoolean(permission, true)
            }
            editor.apply()
        } else {
            // Nothing to request, so the listener is called directly; onGranted clears the loading
            // flag set above.
            helper.permissionListener?.onGranted()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Kept while paused: the system's permission dialog pauses the activity, and its result
        // arrives before onResume.
        (requireActivity() as BaseActivity).permissionHandler = null
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseActivity).permissionHandler = object : PermissionHandler {
            override fun onPermissionsResult(
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
            ) {
                // Cleared before the request code is checked, so results for other codes also end
                // the loading state.
                loadingViewModel.setLoading(false)
                val helper = permissionUseCase
                // Must match the code passed to requestPermissions in onGrantClick; other codes
                // are otherwise ignored.
                if (requestCode == 113) {
                    // Android delivers empty result arrays when a request is cancelled; the grant
                    // itself is then re-checked through isAllGranted and not read from
                    // grantResults.
                    if (grantResults.isNotEmpty() && helper.permissionRequest.isAllGranted(helper.activity)) {
                        helper.permissionListener?.onGranted()
                    } else if (helper.permissionRequest.shouldShowRationale(helper.activity)) {
                        helper.showPermissionDialog(false)
                    } else {
                        helper.permissionListener?.onDenied()
                        val baseContext: Context? = helper.activity.baseContext
                        val message = helper.activity.getString(R.string.unable_to_get_permission)
                        // Only show the toast on a context that is still alive
                        if (baseContext != null
                            && !(baseContext is Activity && (baseContext.isFinishing || baseContext.isDestroyed))
                        ) {
                            // Only API 25 goes through ToastCompat; every other level uses the
                            // platform Toast.
                            if (Build.VERSION.SDK_INT == 25) {
                                ToastCompat.makeText(baseContext, message, Toast.LENGTH_LONG).show()
                            } else {
                                Toast.makeText(baseContext, message, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getViewModel(): LoadingViewModel {
        return loadingViewModel;
    }

    override fun onDestroyCleanup() {}

    override fun onGranted() {
        loadingViewModel.setLoading(false)
        if (!navigated){
            val parentActivity: BaseActivity = requireActivity() as BaseActivity;
            navigated = true
            parentActivity.onSetup()
        }
    }

    /**
     * A partial denial still counts as success when both READ_MEDIA_IMAGES and CAMERA are granted.
     * For example, if only notifications are refused, onGranted runs and setup continues;
     * otherwise the screen stays.
     */
    override fun onDenied() {
        loadingViewModel.setLoading(false)
        if (permissionUseCase.permissionRequest.isGranted(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES)) {
            if (permissionUseCase.permissionRequest.isGranted(requireActivity(), Manifest.permission.CAMERA)) {
                onGranted()
            }
        }
    }

    override fun initViews() {
        permissionUseCase = PermissionHelper(requireActivity(), "NEED_ALL_PERMISSION")
        permissionUseCase.permissionListener = this

        // Each permission that is already granted hides its own group of views, so only the groups
        // for missing permissions stay visible.
        if (permissionUseCase.permissionRequest.isGranted(requireActivity(), Manifest.permission.CAMERA)) {
            getBinding().shareButton.visibility = View.GONE;
            getBinding().infoText.visibility = View.GONE
            getBinding().sizeText.visibility = View.GONE
        }
        if (permissionUseCase.permissionRequest.isGranted(
                requireActivity(),
                Manifest.permission.READ_MEDIA_IMAGES
            )
        ) {
            getBinding().downloadButton.visibility = View.GONE

            getBinding().savingsText.visibility = View.GONE
            getBinding().compressedSizeText.visibility = View.GONE
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, its group is
        // always hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (permissionUseCase.permissionRequest.isGranted(
                    requireActivity(), Manifest.permission.POST_NOTIFICATIONS
                )
            ){
                getBinding().closeButton.visibility = View.GONE

                getBinding().qualityText.visibility = View.GONE
                getBinding().qualityLabel.visibility = View.GONE
            }
        } else {
            getBinding().closeButton.visibility = View.GONE

            getBinding().qualityText.visibility = View.GONE
            getBinding().qualityLabel.visibility = View.GONE
        }

        getBinding().compressButton.setOnClickListener(::onGrantClick)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is passed on; resultCode and data are not used.
        permissionUseCase.handleActivityResult(requestCode)
    }
}
