/*
 * Hosts the navigation graph and keeps the user off the home screen until all runtime permissions
 * are granted: a destination listener redirects from there to the permission screen, and onSetup,
 * once called, clears the way back.
 */
package com.draranor.image_compressor

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.binding.BaseActivity
import app.permission.PermissionHelper

/**
 * Host of the navigation graph (splash, permissions, pickers, compression, outputs, purchase).
 */
class MainActivity : BaseActivity() {
    private var setupDone = false

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The home screen reads MediaStore: until the runtime permissions are held, the permission
        // screen stands in front of it.
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            if (destination.id == R.id.homeScreen && !setupDone &&
                !PermissionHelper(this, "NEED_ALL_PERMISSION").permissionRequest.isAllGranted(this)
            ) {
                // Popping homeScreen inclusively takes it off the back stack, so back from the
                // permission screen does not return to it.
                controller.navigate(
                    R.id.permissionScreen, null,
                    NavOptions.Builder().setPopUpTo(R.id.homeScreen, true).build()
                )
            }
        }
    }

    /** Called by PermissionScreen once the permissions are granted: go on to the home screen. */
    override fun onSetup() {
        // Set first so the listener lets this arrival at homeScreen through; it is not saved, so a
        // recreated activity checks the permissions again.
        setupDone = true
        navController.navigate(
            R.id.homeScreen, null,
            NavOptions.Builder().setPopUpTo(R.id.permissionScreen, true).build()
        )
    }
}
