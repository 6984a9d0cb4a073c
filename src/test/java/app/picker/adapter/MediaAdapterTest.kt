/*
 * Checks that `MediaAdapter` places ad slots among its items when `showAds` is on, and that every
 * item can still be reached by position.
 */
package app.picker.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import android.view.MenuItem
import app.media.model.ImageModel
import app.media.model.MediaModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaAdapterTest {
    /**
     * A bare owner whose `LifecycleRegistry` is never moved, enough for the adapter's constructor
     * to observe the LiveData.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun everyItemHasAPositionBetweenTheAdSlots() {
        val adapter = MediaAdapter(MutableLiveData(emptyList()), owner, object : MediaAdapter.MediaActionCallback {
            override fun onItemClick(model: MediaModel) {}
            override fun onMenuItemClick(model: MediaModel, menuItem: MenuItem) = false
            override fun onItemLongClick(model: MediaModel) = false
        })
        adapter.showAds = true
        // 26 items are added straight to `items`; with ads on, `itemCount` becomes 26 + 3 ad slots
        // = 29.
        adapter.items.addAll((0 until 26).map { ImageModel("$it.jpg", "content://media/external/images/media/$it", 1L, null, "1", "1") })
        assertEquals(29, adapter.itemCount)
        // Positions whose view type is not 2 are the items. `getItem` maps each one back past the
        // ad slots before it, so the titles come out in list order.
        val shown = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) != 2 }
            .map { adapter.getItem(it, adapter.getItemViewType(it))!!.title }
        assertEquals(adapter.items.map { it.title }, shown)
        // Ad slots fall on every ninth position: 9, 18 and 27.
        assertEquals(listOf(9, 18, 27), (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 2 })
    }
}
