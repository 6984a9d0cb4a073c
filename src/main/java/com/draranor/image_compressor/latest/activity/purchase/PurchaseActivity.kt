/*
 * Sets no layout of its own; PurchaseScreen fills the activity's content view directly.
 */
package com.draranor.image_compressor.latest.activity.purchase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.draranor.image_compressor.screens.purchase.PurchaseScreen

/**
 * Hosts PurchaseScreen for the activity pickers; the screen finishes it once a billing flow starts
 * or back is pressed.
 */
class PurchaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, since a restored activity already has the fragment back.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PurchaseScreen())
                .commit()
        }
    }
}
