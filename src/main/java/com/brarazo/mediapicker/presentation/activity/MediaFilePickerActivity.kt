/*
 * Base screen of the media picker, implementing MediaPickerView for the fragments it hosts. It
 * adds one MediaPickerFragment and asks for the read permission that matches getMediaType. It also
 * keeps the sort, layout and selection state that the pages read back through the getters. Sort
 * choices reload the pages through refresh, while layout choices only re-lay the list. Each
 * selection change flows through selectedItems to the count bar and the adapters.
 */
package com.brarazo.mediapicker.presentation.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.model.MediaModel
import app.ui.mediapicker.contract.MediaPickerView
import com.brarazo.mediapicker.domain.constants.Constants
import com.brarazo.mediapicker.domain.enums.LayoutMode
import com.brarazo.mediapicker.domain.enums.MediaType
import com.brarazo.mediapicker.domain.enums.SortMode
import com.brarazo.mediapicker.domain.enums.SortOrder
import com.brarazo.mediapicker.presentation.fragments.mediPicker.MediaPickerFragment
import com.draranor.image_compressor.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Hosts the media picker: the pages, the sort and layout menu and the count/Next bar. It holds
 * the selection; a subclass says which media it lists, whether it selects, and what a tap (out of
 * selection mode) and Next do.
 */
abstract class MediaFilePickerActivity : AppCompatActivity(), MediaPickerView {

    /**
     * The selection, also handed to the adapters through getMediaItems. Every change assigns a new
     * list so observers fire, and items are matched by uri.
     */
    private val selectedItems = MutableLiveData<List<MediaModel>>(emptyList())
    private var sortMode: SortMode = Constants.DEFAULT_SORT_MODE
    private var sortOrder: SortOrder = Constants.DEFAULT_SORT_ORDER
    private var layoutMode: LayoutMode = Constants.DEFAULT_LAYOUT_MODE

    /**
     * Looked up on each use instead of stored, so after recreation it finds the fragment the
     * manager restored. It is null before the first transaction commits.
     */
    private val pickerFragment: MediaPickerFragment?
        get() = supportFragmentManager.findFragmentById(R.id.pickerContainer) as? MediaPickerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nc_activity_media_picker)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Only on first creation. After a rotation the manager restores the existing fragment, and
        // adding another here would put a second picker in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.pickerContainer, MediaPickerFragment())
                .commit()
        }
        findViewById<View>(R.id.nextBtn)!!.setOnClickListener { onSelectionDone(selectedItems.value) }
        findViewById<View>(R.id.clearSelection)!!.setOnClickListener { selectedItems.value = emptyList() }
        // Observing also runs updateSelectionBar at once with the initial empty list, which hides
        // the bar from the start.
        selectedItems.observe(this) { updateSelectionBar(it) }
        requestMediaPermission()
    }

    private fun updateSelectionBar(list: List<MediaModel>) {
        // The bar shows only when the subclass is in selection mode and at least one item is
        // chosen. With the base isSelectionMode it stays hidden.
        findViewById<View>(R.id.nextContainer)!!.visibility =
            if (isSelectionMode() && list.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.selectionCount)!!.text =
            getString(R.string.nc_selected_count, list.size)
    }

    /**
     * From API 33 on it asks for the media-specific permission for getMediaType, so IMAGE and any
     * other value read images. Older versions use the single storage read permission.
     */
    private fun mediaPermission(): String = if (Build.VERSION.SDK_INT >= 33) {
        when (getMediaType()) {
            MediaType.VIDEO -> "android.permission.READ_MEDIA_VIDEO"
            MediaType.AUDIO -> "android.permission.READ_MEDIA_AUDIO"
            else -> "android.permission.READ_MEDIA_IMAGES"
        }
    } else "android.permission.READ_EXTERNAL_STORAGE"

    private fun requestMediaPermission() {
        val permission = mediaPermission()
        // If the permission is already held nothing is requested, and the pages' own first refresh
        // loads the lists.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reloads only for this screen's request code and only when every result is granted. An
        // empty result array, from a cancelled request, does nothing.
        if (requestCode == PERMISSION_REQUEST && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.nc_picker_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Each sort item changes one field and then reaches refresh below, so both pages
            // reload in the new order.
            R.id.ncSortTitle -> sortMode = SortMode.BY_TITLE
            R.id.ncSortSize -> sortMode = SortMode.BY_SIZE
            R.id.ncSortDate -> sortMode = SortMode.BY_DATE_MODIFIED
            R.id.ncSortAsc -> sortOrder = SortOrder.ASC
            R.id.ncSortDesc -> sortOrder = SortOrder.DESC
            // A layout change only re-lays the items already loaded, and it returns before refresh
            // so nothing reloads.
            R.id.ncLayoutList, R.id.ncLayoutGrid -> {
                layoutMode = if (item.itemId == R.id.ncLayoutGrid) LayoutMode.GRID else LayoutMode.LIST
                pickerFragment?.setLayoutMode(layoutMode)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
        refresh()
        return true
    }

    abstract override fun getMediaType(): MediaType

    override fun getMediaItems(): LiveData<List<MediaModel>> = selectedItems

    override fun getSortMode(): SortMode = sortMode

    override fun getSortOrder(): SortOrder = sortOrder

    override fun getLayoutMode(): LayoutMode = layoutMode

    override fun isEditable(): Boolean = false

    override fun isLoading(): Boolean = false

    override fun isSearchActive(): Boolean = false

    override fun isSelectionMode(): Boolean = false

    /**
     * Compared by uri, so a different MediaModel instance for the same file still counts as
     * selected.
     */
    override fun isSelected(item: MediaModel): Boolean =
        selectedItems.value.orEmpty().any { it.uri == item.uri }

    /** A tap on an item: in selection mode it is toggled in the selection. */
    override fun openMedia(item: MediaModel) {
        if (isSelectionMode()) toggleSelection(item)
    }

    override fun onItemMenuClick(item: MediaModel, menuItem: MenuItem): Boolean = false

    override fun refresh() {
        pickerFragment?.refresh()
    }

    /** Replaces the selection. */
    override fun showMediaItems(items: List<MediaModel>) {
        // The items are copied, so later changes to the caller's list do not alter the selection.
        selectedItems.value = ArrayList(items)
    }

    override fun toggleSelection(item: MediaModel) {
        val current = selectedItems.value.orEmpty()
        // For a selection of a and b, toggling b leaves a, and toggling c gives a, b, c.
        selectedItems.value = if (current.any { it.uri == item.uri })
            current.filter { it.uri != item.uri } else current + item
    }

    /** A batch (select all) joins the selection. */
    override fun updateMediaItems(items: List<MediaModel>) {
        addToSelection(items)
    }

    /** Adds the items not selected yet, keeping the order. */
    open fun addToSelection(list: List<MediaModel>) {
        val current = selectedItems.value.orEmpty()
        // For a current selection of a and b and a list of b and c, the result is a, b, c, with
        // existing items first.
        selectedItems.value = current + list.filter { item -> current.none { it.uri == item.uri } }
    }

    /** Next, with the selection as it stands. */
    open fun onSelectionDone(list: List<MediaModel>?) {
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult so that results of other requests are ignored.
         */
        const val PERMISSION_REQUEST = 113
    }
}
