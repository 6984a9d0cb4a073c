/*
 * Hosts the picker's three pages in a ViewPager2 with tabs and links the folder page to the media
 * page. openFolder narrows the media list to a folder and jumps to it, and the back callback
 * undoes that before back leaves the screen. refresh and setLayoutMode are forwarded from the
 * activity to the page fragments held in the public fields.
 */
package com.brarazo.mediapicker.presentation.fragments.mediPicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.media.model.FolderModel
import app.ui.mediapicker.contract.MediaPickerView
import app.ui.pager.MediaPagerAdapter
import com.brarazo.mediapicker.domain.enums.LayoutMode
import com.brarazo.mediapicker.presentation.fragments.folderList.FolderListFragment
import com.brarazo.mediapicker.presentation.fragments.mediaList.MediaListFragment
import com.draranor.image_compressor.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The picker's pages: the media list, the folders and the browse page, under tabs.
 */
class MediaPickerFragment : Fragment() {
    /**
     * This class never assigns these fields, so calls through them do nothing while they are null.
     */
    @JvmField
    var mediaListFragment: MediaListFragment? = null

    @JvmField
    var folderListFragment: FolderListFragment? = null

    @JvmField
    var mediaPicker: MediaPickerView? = null

    private var viewPager: ViewPager2? = null

    /** Enabled while a folder is open: back returns the first page to all media first. */
    private val closeFolder = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Disabled first, so the next back press leaves the screen as usual.
            isEnabled = false
            mediaListFragment?.showFolder(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the parent fragment if it implements the view, otherwise the hosting activity.
        mediaPicker = (parentFragment as? MediaPickerView) ?: (context as? MediaPickerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so it only acts while the fragment is started
        // and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, closeFolder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.nc_fragment_media_picker, container, false)
        val pager = view.findViewById<ViewPager2>(R.id.viewPager)!!
        // Gets the child fragment manager and this fragment's lifecycle, so the pages live as
        // children of this fragment.
        pager.adapter = MediaPagerAdapter(this, childFragmentManager, lifecycle)
        // Position 0 is titled gallery, 1 albums, and any other position browse.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabLayout)!!, pager) { tab, position ->
            tab.setText(
                when (position) {
                    0 -> R.string.gallery
                    1 -> R.string.albums
                    else -> R.string.nc_browse
                }
            )
        }.attach()
        viewPager = pager
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager goes with the view, so a later openFolder only skips the page switch.
        viewPager = null
    }

    /** Shows the folder's media in the first page. */
    fun openFolder(folder: FolderModel) {
        // The list is narrowed first and back is armed, then the pager moves, so a tap on the
        // folders page lands on the filtered media page.
        mediaListFragment?.showFolder(folder.path)
        closeFolder.isEnabled = true
        viewPager?.currentItem = 0
    }

    fun refresh() {
        // The browse page is not refreshed.
        mediaListFragment?.refresh()
        folderListFragment?.refresh()
    }

    fun setLayoutMode(mode: LayoutMode) {
        // Only the media page follows the layout choice, and the folders page stays linear.
        mediaListFragment?.setLayoutMode(mode)
    }
}
