/*
 * Shows a grid of photos in which taps select or deselect items, caps the selection by premium
 * status, and moves the chosen photos on to the compressor or purchase screens. Each tap goes
 * through the selection listener, which edits the view model's selected and photo lists under a
 * lock and republishes both. Observers set up in initViews then refresh the adapter, the bottom
 * bar and the purchase dialog. The limit comes from FeatureFlags.isPremiumUser, and the count text
 * comes from an activity-scoped SharedViewModel.
 */
package com.draranor.image_compressor.screens.imagePicker

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import app.ui.callback.Cancellable
import app.ui.callback.ItemActionCallback
import app.binding2.PickerBaseBinding
import app.list.OutputListAdapter
import app.list.SpacingDecoration
import app.compressor.model.ImageFile
import app.gallery.MediaSelection
import app.compressor.core.utils.FeatureFlags
import app.ui.purchase.PurchaseDialog
import app.picker.ImagePickerBackCallback
import app.picker.ImagePickerHiltBase
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor.R
import com.draranor.image_compressor.SharedViewModel
import com.draranor.image_compressor.latest.activity.filePicker.FilePickerActivity

class ImagePicker(selectionCallback: Cancellable? = null) :
    ImagePickerHiltBase<PickerBaseBinding, ImagePickerViewModel>(R.layout.fragment_image_picker) {

    lateinit var sharedModel: SharedViewModel

    /**
     * Handles taps from the adapter by adding or removing the tapped ImageFile in
     * selectedPhotosData, then replacing that photo in photosData with
     * photo.copy(!photo.selected), which takes the inverted flag as its first argument.
     */
    val selectionListener: ItemActionCallback =
       object: ItemActionCallback {
           override fun onItemAction(view: View, item: Any) {
               val photo = item as ImageFile
               val model = viewModel
               // The lock on the view model plus the isToggling flag make a tap that arrives while
               // another toggle is running return without changing anything.
               synchronized(model) {
                   // ignore taps while a previous toggle is still being applied
                   if (model.isToggling) return
                   model.isToggling = true
                   try {
                       val selected = requireNotNull(model.selectedPhotosData.value)
                       try {
                           // When the photo is already selected, every entry with the same id is
                           // removed, so duplicate entries also go.
                           if (photo.selected) {
                               val iterator = selected.iterator()
                               while (iterator.hasNext()) {
                                   val next = iterator.next()
                                   if (next.id == photo.id) {
                                       iterator.remove()
                                   }
                               }
                           } else {
                               val limit = model.maxSelection
                               // A maxSelection of -1 means no limit. Example: a non-premium user
                               // has limit 3, and with 3 photos already selected a tap on a fourth
                               // gives 3 <= 3, so the flag is cleared and eventData fires instead
                               // of adding the photo.
                               if (limit != -1 && limit <= selected.size) {
                                   model.isToggling = false
                                   model.eventData.value = Unit
                                   return
                               }
                               // The contains check keeps a photo from being added twice when it
                               // is equal to one already in the list.
                               if (!selected.contains(photo)) {
                                   selected.add(photo)
                               }
                           }
                       }
                       catch (ex: Exception) {
                           // A failure while editing the selection is only logged, and the photo
                           // list update below still runs.
                           Log.d("ImagePickerViewModel", "toggleSelected: ex top $ex")
                       }
                       val photos = requireNotNull(model.photosData.value)
                       // If no photo has a matching id, photosData is republished unchanged.
                       photos.indexOfFirst { it.id == photo.id }
                           .takeIf { it != -1 }
                           ?.let { photos[it] = photo.copy(!photo.selected) }
                       model.selectedPhotosData.value = selected
                       model.photosData.value = photos
                       model.isToggling = false
                   }
                   catch (ex: Exception) {
                       // The flag is reset here so that one failed toggle does not block all later
                       // taps.
                       model.isToggling = false
                       Log.d("ImagePickerViewModel", "toggleSelected exception $ex")
                   }
               }
           }
       }

    /**
     * This view model is scoped to the fragment, while sharedModel below is scoped to the
     * activity.
     */
    val viewModelLazy = viewModels<ImagePickerViewModel>()
    override fun getViewModel(): ImagePickerViewModel = viewModelLazy.value

    override fun onDestroyCleanup() {}

    val adapter: OutputListAdapter = OutputListAdapter(selectionListener)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val animation = TransitionInflater.from(requireContext()).inflateTransition(
            android.R.transition.move
        )

        sharedElementEnterTransition = animation
    }

    override fun onResume() {
        super.onResume()

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {


        //shared ViewModel
        sharedModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        sharedModel.selectedImages.observe(viewLifecycleOwner) {
            onSelectionCountChanged(it)
        }

        binding.fabButton.setOnClickListener{
            onPurchaseClicked(it)
        }

        binding.imageList.addItemDecoration(
            SpacingDecoration(
                2,
                2,2,2
            )
        )
        // Premium status sets maxSelection each time it changes, so the limit follows the flag
        // while the view is alive.
        FeatureFlags.isPremiumUser.observe(viewLifecycleOwner) {
            onSelectionLimitChanged(it)
        }

        binding.hintText.setOnClickListener{ onCompressClicked(it) }
        binding.secondaryButton.setOnClickListener { onClearClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }
        viewModel.photosLiveData.observe(viewLifecycleOwner) {
            onPhotosChanged(it)
        }


        // With no arguments neither branch runs, so no back callback is added and no eventData or
        // selectedPhotosData observers are registered.
        arguments?.let {
            if(it.getBoolean("show_toolbar", false)) {
                binding.appBar.visibility = View.GONE
            }
            else {
                // The callback is bound to this fragment's lifecycle, so it is removed when the
                // fragment is destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(this, ImagePickerBackCallback(this))
                viewModel.eventData.observe(viewLifecycleOwner) {
                    showPurchaseDialog(it)
                }
                viewModel.selectedPhotosData.observe(viewLifecycleOwner, Observer
                {
                    onSelectedListChanged(it)
                })
            }


        }
    }

    override fun setupObservers() {

        binding.setPickerState(adapter)
    }



    private fun onPurchaseClicked(view: View) {

        val extras = FragmentNavigatorExtras(binding.fabButton
            to getString(R.string.transition_target))
        findNavController().navigate(R.id.to_purchaseScreen, Bundle(), null
            , extras)
    }

    private fun onSelectionLimitChanged(enabled: Boolean) {
        // -1 lifts the cap checked in the selection listener. Otherwise at most 3 photos can be
        // selected.
        viewModel.maxSelection = if(enabled) -1 else 3

    }



    private fun onCompressClicked(view: View) {

        Coroutines.OnIo {
            viewModel.submitList(viewModel.selectedPhotosData.value)
        }
        // The compression settings read the selection from MediaSelection.
        MediaSelection.selectedMedia.clear()
        // The selection is copied into MediaSelection, with an empty list when the value is null,
        // before navigating away.
        MediaSelection.selectedMedia.addAll(viewModel.selectedPhotosData.value ?: arrayListOf())

        val extras = FragmentNavigatorExtras(binding.bottomLayout
            to getString(R.string.transition_target))
        findNavController().navigate(R.id.to_compressorScreen, Bundle(), null
            , extras)
    }

    private fun onClearClicked(view: View) {

        viewModel.clearSelected()
    }


    /**
     * The Unit argument only signals that the limit was hit. Purchase goes to the purchase screen,
     * and restore is passed on only when the host activity is a FilePickerActivity.
     */
    private fun showPurchaseDialog(message: Unit) {
        val purchaseCallback = object: PurchaseDialog.PurchaseCallback {
            override fun onPurchase() {

                findNavController().navigate(R.id.to_purchaseScreen, Bundle(), null, null)
            }

            override fun onRestore() {
                val activity = activity as? FilePickerActivity
                activity?.onRestore()
            }

        }
        PurchaseDialog(purchaseCallback).show(childFragmentManager, "PurchaseDialog")
    }


    private fun onPhotosChanged(list: ArrayList<ImageFile>) {
        val diffList = ArrayList<ImageFile>()
        // Copying into a new ArrayList gives the differ a list separate from the one the selection
        // listener edits in place.
        diffList.addAll(list)
        adapter.differ.submitList(diffList)
    }


    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onSelectedListChanged(list: ArrayList<ImageFile>) {

        // The bottom bar hides when the view model's selection is empty. onSelectionCountChanged
        // also sets this visibility, from the shared model's list.
        binding.bottomLayout.visibility = if(list.size == 0) View.GONE else View.VISIBLE
    }

    private fun onSelectionCountChanged(list: ArrayList<ImageFile>) {

        if(list.size > 0) {
            // Example: with two images this reads "2  Selected", with two spaces as written.
            binding.countText.text = "${list.size}  Selected"
            binding.bottomLayout.visibility = View.VISIBLE
        }
        else binding.bottomLayout.visibility = View.GONE
    }

}
