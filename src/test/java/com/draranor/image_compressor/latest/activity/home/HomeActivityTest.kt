/*
 * Checks that each HomeActivity button starts the right screen: compress and crop both open
 * ImagePickerActivity, with "destination" 1 and 0, while outputs and premium open their own
 * activities.
 */
package com.draranor.image_compressor.latest.activity.home

import android.widget.Button
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.activity.filePicker.ImagePickerActivity
import com.draranor.image_compressor.latest.activity.outputs.OutputsActivity
import com.draranor.image_compressor.latest.activity.purchase.PurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun eachEntryOpensItsScreen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Clicks the button with this id and pops the next started intent; every call consumes one
        // intent, so the checks must follow the clicks in the same order.
        fun open(button: Int) = home.findViewById<Button>(button)!!.performClick().let { shadowOf(home).nextStartedActivity }

        val compress = open(R.id.compressButton)
        assertEquals(ImagePickerActivity::class.java.name, compress.component?.className)
        // The default of -1 makes the check fail if the extra is missing, rather than matching a
        // default value.
        assertEquals(1, compress.getIntExtra("destination", -1))
        val crop = open(R.id.cropButton)
        assertEquals(ImagePickerActivity::class.java.name, crop.component?.className)
        assertEquals(0, crop.getIntExtra("destination", -1))
        assertEquals(OutputsActivity::class.java.name, open(R.id.outputsButton).component?.className)
        assertEquals(PurchaseActivity::class.java.name, open(R.id.premiumButton).component?.className)
    }
}
