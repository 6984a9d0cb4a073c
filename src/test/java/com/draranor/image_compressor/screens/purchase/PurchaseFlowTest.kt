/*
 * Walks the purchase path from start to end. With ten images already selected, picking one more in
 * the gallery opens the purchase dialog, and the dialog's button goes to the purchase screen.
 * Tapping a product there still leaves the user non-premium. The test fills the MediaStore with
 * one photo, starts MainActivity, and waits on the navigation controller and on RecyclerView view
 * holders through idleUntil. It reads fragments from both the nav host and the activity's fragment
 * manager.
 */
package com.draranor.image_compressor.screens.purchase

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.compressor.core.utils.FeatureFlags
import app.compressor.model.ImageFile
import app.list.FileListAdapter
import app.ui.purchase.PurchaseDialog
import com.draranor.image_compressor.MainActivity
import com.draranor.image_compressor.R
import com.draranor.image_compressor._enums.ImagePickerMode
import com.draranor.image_compressor.adapter.PurchaseListAdapter
import com.draranor.image_compressor.screens.folderListFragment.FolderListFragment
import com.draranor.image_compressor.screens.imageSelection.ImageSelectionScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestMediaStore
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest {

    @Test
    fun capOpensPurchaseDialogAndBuyingLeavesTheUserUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        TestMediaStore.install(app)
        // install grants only media permissions, so camera and notification permissions are
        // granted here as well.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        TestMediaStore.addImage(app, "DCIM/Camera", "a.jpg", 64, 48, Bitmap.CompressFormat.JPEG)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Waits until the current destination is homeScreen. The nav host's last child fragment is
        // then the ImageSelectionScreen read below.
        idleUntil { nav.currentDestination?.id == R.id.homeScreen }

        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as ImageSelectionScreen
        // Picks the images-only gallery among the activity's FolderListFragments. It then waits
        // until the first row, the single added photo, has a view holder that can be clicked.
        val gallery = activity.supportFragmentManager.fragments.filterIsInstance<FolderListFragment>()
            .first { it.imagePickerMode == ImagePickerMode.IMAGE_ONLY }
        idleUntil { gallery.binding.folderList.findViewHolderForAdapterPosition(0) != null }
        // ten already chosen: the unpaid cap
        home.sharedViewModel.selectedImages.value =
            ArrayList((1..10).map { ImageFile(1000 + it, "x$it.jpg", "content://media/external/images/media/${1000 + it}", 1, 1, 1L, true, null) })

        (gallery.binding.folderList.findViewHolderForAdapterPosition(0) as FileListAdapter.FileViewHolder).binding.checkIcon.performClick()
        // After the click on the first row's check icon, the dialog must exist under the tag
        // "PurchaseDialog". The selection must still hold only the ten preset images, so the
        // eleventh was not added.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("PurchaseDialog") as PurchaseDialog
        assertEquals(10, home.sharedViewModel.selectedImages.value!!.size)

        dialog.binding.purchaseButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.purchaseScreen, nav.currentDestination?.id)
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as PurchaseScreen
        val products = screen.binding.productListRecyclerView
        // Waits until the third product row is bound. The titles of rows 0 to 2 must then read 1
        // Month, 1 Year and Lifetime, in that order.
        idleUntil { products.findViewHolderForAdapterPosition(2) != null }
        val titles = (0..2).map { (products.findViewHolderForAdapterPosition(it) as PurchaseListAdapter.ProductHolder).binding.titleText.text.toString() }
        assertEquals(listOf("1 Month", "1 Year", "Lifetime"), titles)

        // Clicking the middle product, 1 Year, must leave FeatureFlags.isPremium false and keep
        // the purchase screen showing.
        products.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(FeatureFlags.isPremium())
        assertEquals(R.id.purchaseScreen, nav.currentDestination?.id)
    }
}
