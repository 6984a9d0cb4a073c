/*
 * Lists folders or the images of a folder, and lets the user add images to or remove them from a
 * selection held in an activity-scoped SharedViewModel. initViews reads the picker mode, obtains
 * the shared model and wires the observers. The folders LiveData fills the secondary list, and
 * items fills the folder list; each update shows its own list and hides the other. Both adapters
 * share one tap callback, which edits selectedImages or posts a folder title. Every change to
 * selectedImages is passed back into the view model through updateSelection.
 */
package com.draranor.image_compressor.screens.folderListFragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.draranor.image_compressor.R
import com.draranor.image_compressor.SharedViewModel
import com.draranor.image_compressor._enums.Events
import com.draranor.image_compressor._enums.ImagePickerMode
import com.draranor.image_compressor._enums.ImagePickerState
import app.core.OneShotEvent
import app.folders.FolderListHiltBase
import app.list.FileListAdapter
import app.list.SelectedFilesAdapter
import app.ui.callback.Cancellable
import app.ui.callback.ItemActionCallback
import androidx.lifecycle.LiveData
import app.binding2.AbstractFolderListBinding
import app.compressor.model.FolderItemModel
import app.compressor.model.ImageFile
import app.ui.purchase.PurchaseDialog

/**
 * When premiumChecker is null or not cancelled, tapping an unselected image opens the purchase
 * dialog instead of selecting it.
 */
class FolderListFragment(
    private val premiumChecker: Cancellable? = null
) : FolderListHiltBase<AbstractFolderListBinding, FolderListViewModel>(
    R.layout.fragment_folder_list
) {
    private val viewModelLazy = viewModels<FolderListViewModel>()

    override fun getViewModel(): FolderListViewModel = viewModelLazy.value

    override fun onDestroyCleanup() {}

    lateinit var imagePickerMode: ImagePickerMode
    private val itemClickListener: ItemActionCallback = object : ItemActionCallback {
        override fun onItemAction(view: View, item: Any) {
            if (item is ImageFile) {
                // item.selected is the state before the tap. Deselecting always goes through,
                // while selecting needs premiumChecker to report cancelled.
                if (!item.selected && premiumChecker?.isCancelled() != true) {
                    val purchaseCallback = object : PurchaseDialog.PurchaseCallback {
                        override fun onPurchase() {
                            // Navigates with an empty argument bundle.
                            findNavController().navigate(R.id.to_PurchaseScreen, Bundle())
                        }

                        override fun onRestore() {
                            Log.d("FolderListFragment", "onStartRewardedAdClicked: inside folderlist")
                        }
                    }
                    PurchaseDialog
                        .newInstance(purchaseCallback).show(
                            requireActivity().supportFragmentManager,
                            "PurchaseDialog"
                        )
                } else {
                    sharedViewModel.run {
                        try {
                            this.selectedImages.value?.let {
                                // Matching is by id, so a removal finds the stored entry even if
                                // it is a different object. Adding is skipped when that id is
                                // already present, which keeps out duplicates.
                                val updatingItem = it.find { it.id == item.id }
                                if (item.selected) {
                                    if (updatingItem != null) {
                                        it.remove(updatingItem)
                                    }
                                } else {
                                    if (updatingItem == null) {
                                        it.add(item)
                                    }
                                }
                                // The list is changed in place, so it is assigned back to make
                                // observers of selectedImages fire.
                                this.selectedImages.value = it
                            }
                        } catch (e: Exception) {
                            // Any exception is logged and not rethrown, so a failed toggle does
                            // not crash the tap.
                            Log.d("FolderListFragmentVM", "updateSelectedItem: $e")
                        }
                    }

                }
            } else if (item is FolderItemModel) {
                // Posting the folder title lets the view model load that folder's contents.
                viewModel.folderName.postValue(item.title)
            }

        }
    }

    lateinit var sharedViewModel: SharedViewModel
    private val folderAdapter = FileListAdapter(itemClickListener)
    /**
     * This is lazy because sharedViewModel is set in initViews and viewLifecycleOwner exists only
     * once the view does. It is first read in initViews.
     */
    @Suppress("UNCHECKED_CAST")
    private val imageAdapter by lazy {
        SelectedFilesAdapter(
            sharedViewModel.selectedImages as LiveData<List<ImageFile>>,
            viewLifecycleOwner,
            itemClickListener
        )
    }

    override fun initViews() {
        // Without an "im_mode" argument the mode defaults to IMAGE_ONLY.
        imagePickerMode = (arguments?.get("im_mode") ?: ImagePickerMode.IMAGE_ONLY) as ImagePickerMode
        viewModel.pickerMode = imagePickerMode

        // The model is scoped to the activity, so the selection is shared with other screens of
        // the same activity.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // IMAGE_ONLY posts a fixed string as the folder name, and every other mode posts an empty
        // string.
        viewModel.folderName.postValue(if (imagePickerMode == ImagePickerMode.IMAGE_ONLY) "__%%__a" else "")
        with(sharedViewModel) {
            // Each change to the selection is pushed into the view model so that the shown items
            // reflect it.
            selectedImages.observe(viewLifecycleOwner) {
                onImagesLoaded(it)
            }
        }
        // This is the first read of imageAdapter, which triggers its lazy creation. It must come
        // after sharedViewModel is assigned.
        binding.secondaryList.adapter = imageAdapter
        binding.folderList.adapter = folderAdapter

        viewModel.pickerState.observe(viewLifecycleOwner) { updateFabVisibility(it) }
        viewModel.folders.observe(viewLifecycleOwner) { updateImageList(it) }
        viewModel.items.observe(viewLifecycleOwner) { updateFolderList(it) }
        viewModel.events.observe(viewLifecycleOwner) { onEvent(it) }
        binding.fab.setOnClickListener { onFabClicked(it) }
    }

    private fun onImagesLoaded(images: ArrayList<ImageFile>) {
        viewModel.updateSelection(images)
    }

    private fun updateFabVisibility(pickerState: ImagePickerState) {
        // The FAB is visible only when files are showing in SHOW_FOLDER mode.
        binding.fab.visibility =
            if (pickerState == ImagePickerState.SHOWING_FILE_STATE && imagePickerMode == ImagePickerMode.SHOW_FOLDER
            ) View.VISIBLE else View.GONE
    }

    private fun updateImageList(items: List<FolderItemModel>) {
        // The adapter is emptied and refreshed before the lists swap visibility, and then it is
        // refilled and fully redrawn.
        imageAdapter.items.clear()
        imageAdapter.notifyDataSetChanged()

        binding.secondaryList.visibility = View.VISIBLE
        binding.folderList.visibility = View.GONE
        imageAdapter.items.clear()
        imageAdapter.items.addAll(items)
        imageAdapter.notifyDataSetChanged()
    }

    private fun updateFolderList(items: ArrayList<ImageFile>) {
        // Same clear, swap and refill sequence as updateImageList, with the roles of the two lists
        // reversed.
        folderAdapter.items.clear()
        folderAdapter.notifyDataSetChanged()

        binding.folderList.visibility = View.VISIBLE
        binding.secondaryList.visibility = View.GONE
        folderAdapter.items.clear()
        folderAdapter.items.addAll(items)
        folderAdapter.notifyDataSetChanged()
    }

    private fun onEvent(evt: OneShotEvent<Events>?) {
        // A null event, or any event other than UPDATE_LIST_SELECTION, does nothing.
        when (evt?.consume()) {
            Events.UPDATE_LIST_SELECTION -> {
                // The current selection is applied again, and nothing happens if selectedImages
                // holds no value.
                sharedViewModel.selectedImages.value?.let { viewModel.updateSelection(it) }
            }
            else -> Unit
        }
    }

    private fun onFabClicked(view: View) {
        if (imagePickerMode == ImagePickerMode.SHOW_FOLDER) {
            // An empty folder name is posted in SHOW_FOLDER mode, the only mode in which the FAB
            // is shown.
            viewModel.folderName.postValue("")
        }
    }

}
