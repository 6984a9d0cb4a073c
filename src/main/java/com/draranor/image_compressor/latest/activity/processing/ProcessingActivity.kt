/*
 * Shows activity_processing and puts a ProcessingScreen in frameContainer, on first creation only.
 */
package com.draranor.image_compressor.latest.activity.processing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.draranor.image_compressor.R
import com.draranor.image_compressor.screens.processingScreen.ProcessingScreen

/**
 * Hosts ProcessingScreen, which runs the queued compressions; the preview pager replaces it in the
 * same container.
 */
class ProcessingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_processing)
        // After recreation the fragment manager restores the existing screen, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, ProcessingScreen())
                .commit()
        }
    }
}
