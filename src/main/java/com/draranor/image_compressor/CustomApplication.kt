/*
 * Sets up Firebase, AppCounter and BillingManager in that order, once per process and before any
 * activity is created, passing the application itself as their context.
 */
package com.draranor.image_compressor

import app.binding.BaseApplication
import app.compressor.core.utils.AppCounter
import com.draranor.billing.controller.BillingManager
import com.google.firebase.FirebaseApp

/**
 * The application named in the manifest. It creates the singletons that the screens read.
 */
class CustomApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        AppCounter.init(this)
        BillingManager.init(this)
    }
}
