/*
 * Runs the image picking screen: a tab pager with two FolderListFragment pages, one in IMAGE_ONLY
 * mode and one in SHOW_FOLDER mode, plus a selection bar and custom back handling. The selection
 * lives in an activity-scoped SharedViewModel, so the child pages, this screen and the compression
 * screen all read and write the same selectedImages list. Each child gets this screen as its
 * Cancellable, so they can consult isCancelled before adding images. initViews must run first,
 * because it sets sharedViewModel, builds the pages and registers the observer that keeps the bar
 * in sync.
 */
package com.draranor.image_compressor.screens.imageSelection

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.NavHostFragment
import app.core.pager.FragmentManagerAdapter
import app.ui.callback.Cancellable
import app.binding2.ToolbarPagerBindingBase
import app.compressor.model.ImageFile
import app.imageselection.HiltImageSelectionFragment
import app.compressor.core.utils.FeatureFlags
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.draranor.image_compressor.R
import com.draranor.image_compressor.SharedViewModel
import com.draranor.image_compressor._enums.ImagePickerMode
import com.draranor.image_compressor.screens.folderListFragment.FolderListFragment

class ImageSelectionScreen : HiltImageSelectionFragment<ViewDataBinding, ViewModel>(R.layout.fragment_image_selection_screen),
    Cancellable {
    private val viewModel: ImageSelectionScreenVM by viewModels()
    private var imageFragment: FolderListFragment? = null
    private var folderFragment: FolderListFragment? = null

    /**
     * Set in initViews; reading it earlier, including through isCancelled, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel

    // non-premium users may select at most 10 images
    override fun isCancelled(): Boolean {
        // A null selection counts as zero, so with 9 images held this returns true and with 10 it
        // returns false unless premium.
        return FeatureFlags.isPremium()
                || (sharedViewModel.selectedImages.value?.size ?: 0) < 10
    }

    override fun getViewModel(): ViewModel {
        return viewModel
    }

    override fun onDestroyCleanup() {}

    override fun initViews() {
        // Scoped to the activity, unlike the fragment-scoped viewModel above, so the selection
        // outlives this screen's view.
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        imageFragment = FolderListFragment(this).apply {
            arguments = Bundle().apply {
                putSerializable(
                    "im_mode",
                    ImagePickerMode.IMAGE_ONLY
                )
            }
        }
        folderFragment = FolderListFragment(this).apply {
            arguments = Bundle().apply {
                putSerializable(
                    "im_mode",
                    ImagePickerMode.SHOW_FOLDER
                )
            }
        }
        // Swiping is disabled, so the page changes only through the tabs or navigateBack.
        binding().viewPager.isUserInputEnabled = false
        // Insertion order fixes the positions: the image page at 0 and the folder page at 1, which
        // configureTab and navigateBack both rely on.
        binding().viewPager.adapter = FragmentManagerAdapter(requireActivity()).apply {
                imageFragment?.let {
                    fragmentList.add(it)
                    notifyDataSetChanged()
                }
                folderFragment?.let {
                    fragmentList.add(it)
                    notifyDataSetChanged()
                }
            }
        TabLayoutMediator(binding().tabLayout, binding().viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        binding().premiumButton.setOnClickListener {
            onClearClick(it)
        }
        binding().backButton.setOnClickListener {
            onNavigateBackClick(it)
        }
        binding().selectionCount.setOnClickListener {
            onNextClick(it)
        }
        // Registered with this fragment as owner and always enabled, so every system back press
        // goes to navigateBack while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedCallback()
            }
        })
        // Bound to viewLifecycleOwner so the observer is dropped with the view and never touches a
        // destroyed binding.
        sharedViewModel.selectedImages.observe(viewLifecycleOwner) {
            updateSelectionCount(it)
        }
        FeatureFlags.isPremium()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 is titled gallery, 1 albums and any other position files; the title is null
        // when the fragment has no context.
        val title = when (position) {
            0 -> {
                context?.resources?.getString(R.string.gallery)
            }
            1 -> {
                context?.resources?.getString(R.string.albums)
            }
            else -> {
                context?.resources?.getString(R.string.files)
            }
        }
        tab.text = title
    }

    private fun onClearClick(view: View) {
        // Posting an empty list triggers the observer, which hides the selection bar.
        sharedViewModel.selectedImages.value = arrayListOf()
    }


    private fun onNavigateBackClick(view: View) {
        navigateBack()
    }

    private fun onNextClick(v: View){
        // The selection is handed on before navigating; its rows are written on an IO coroutine
        // that navigation does not wait for.
        val model = sharedViewModel
        val list = model.selectedImages.value
        // The list may be null and is passed on as it is.
        model.submitList(list)
        FragmentNavigatorExtras(
            binding().clearSelectionContainer to getString(R.string.transition_target)
        )

        // An empty Bundle is passed; the compression screen gets its images through the shared
        // view model.
        NavHostFragment.findNavController(this).navigate(
            R.id.to_compressionScreen,
            Bundle()
        )
    }

    private fun onBackPressedCallback() {
        navigateBack()
    }

    private fun navigateBack() {
        try {
            // Back is handled in stages: on the folder tab it first closes an open folder,
            // otherwise it returns to tab 0; on tab 0 it clears a non-empty selection, otherwise
            // it finishes the activity. With 3 images selected on tab 0, the first press clears
            // them and the second closes the activity.
            if (binding().viewPager.currentItem > 0) {
                var folderNavigated = false
                folderFragment?.apply {
                    folderNavigated = try {
                        // Back press closes an open folder first: when the folder tab shows a
                        // non-empty folder other than the "__%%__a" value in SHOW_FOLDER mode,
                        // the folder name is cleared and the tab stays. Any exception here counts as
                        // not handled.
                        val model = getViewModel()
                        //if we are in folder screen
                        if (model.folderName.value?.isNotEmpty() == true &&
                            model.folderName.value != "__%%__a" &&
                            imagePickerMode == ImagePickerMode.SHOW_FOLDER
                        ) {
                            model.folderName.value = ""
                            true
                        } else {
                            false
                        }
                    } catch (_: Exception) {
                        false
                    }
                }
                if (!folderNavigated) binding().viewPager.currentItem = 0
            } else {
                val images = sharedViewModel.selectedImages.value
                // The elvis binds tighter than the comparison, so a null list counts as 0 and
                // leads to finish.
                if (images?.size ?: 0 > 0) {
                    sharedViewModel.selectedImages.value = arrayListOf()
                } else {
                    requireActivity().finish()
                }
            }
        } catch (_: Exception) {
            // Any exception from the steps above only shows a toast, and only while a context is
            // attached; a failing toast is ignored.
            val ctx = context
            if (ctx != null) {
                try {
                    Toast.makeText(ctx, "something went wrong", Toast.LENGTH_SHORT).show()
                } catch (ex : Exception){

                }
            }
        }

    }

    private fun updateSelectionCount(images: ArrayList<ImageFile>?) {
        // For 3 images the label reads "3  Selected" with two spaces, since the inserted literal
        // starts with a space.
        if (!images.isNullOrEmpty()) {
            binding().clearSelectionContainer.visibility = View.VISIBLE
            binding().nextLabel.text = "${images?.size} ${" Selected"}"
        } else {
            binding().clearSelectionContainer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //wrapper getters for base binding variables
    private fun binding(): ToolbarPagerBindingBase {
        // The cast assumes the layout's generated binding extends ToolbarPagerBindingBase;
        // otherwise every binding() call throws ClassCastException.
        return binding as ToolbarPagerBindingBase
    }

}
