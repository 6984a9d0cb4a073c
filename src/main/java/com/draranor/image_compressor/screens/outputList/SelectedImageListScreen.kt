package com.draranor.image_compressor.screens.outputList

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.draranor.image_compressor.R
import app.list.OutputListAdapter
import app.list.SpacingDecoration
import app.ui.callback.ItemActionCallback
import app.binding2.AbstractOutputListBinding
import app.compressor.model.ImageFile
import app.outputlist.HiltSelectedImageListFragment
import app.outputlist.SelectedImageListBackCallback
import java.util.concurrent.TimeUnit

/**
 * Fragment for the output list; item taps either open a full-screen preview or toggle selection,
 * depending on the view model's selectionEnabled flag.
 */
class SelectedImageListScreen: HiltSelectedImageListFragment<AbstractOutputListBinding,
        SelectedImageListScreenVM>(R.layout.fragment_selected_image_list_screen) {
    private val viewModelLazy = viewModels<SelectedImageListScreenVM>()
    /**
     * Null until setupObservers builds it; until then onImageListChanged updates the placeholder
     * but submits nothing.
     */
    private var adapter: OutputListAdapter? = null

    override fun getViewModel(): SelectedImageListScreenVM = viewModelLazy.value

    override fun onDestroyCleanup() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // hold the enter transition for at most one second until the list is laid out
        postponeEnterTransition(1000L, TimeUnit.MILLISECONDS)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews() {
        // handle back pressed event appropriately
        requireActivity().onBackPressedDispatcher.addCallback(this,
            SelectedImageListBackCallback()
        )
        // listen for the click event on back button
        binding.primaryButton.setOnClickListener { v ->
            onBackClick(v)
        }
        // initialize Item Decoration for the Recycler view
        binding.imageList.addItemDecoration(
            SpacingDecoration(2, 4, 2, 4))
        // listen for changes to the photo list
        viewModel.photos.observe(viewLifecycleOwner) {
            onImageListChanged(it)
        }
        // refresh the ui once, after the next layout of the list
        binding.imageList.adapter?.let {
            binding.imageList.addOnLayoutChangeListener(object :
                OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first makes refreshUi run on the first layout only,
                    // not on every later size change.
                    v.removeOnLayoutChangeListener(this)
                    this@SelectedImageListScreen.startPostponedEnterTransition()
                }
            })
        } ?: run {
            binding.imageList.addOnLayoutChangeListener(object :
                OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    this@SelectedImageListScreen.startPostponedEnterTransition()
                }
            })
        }
        // listen for changes to the selected photos
        viewModel.selectedPhotos.observe(viewLifecycleOwner) {
            // An empty selection turns selection mode off, so the next tap opens the preview
            // instead of toggling an item.
            onSelectionEmptied(it)
        }
        // button listener for image sharing
        binding.leftActionButton.setOnClickListener { v -> shareImages(v) }
        // button listener for deleting images
        binding.rightActionButton.setOnClickListener { v -> showDeleteConfirmation(v) }
        // checkbox listener for selecting all items of the list
        binding.secondaryButton.setOnClickListener { v -> toggleSelectAll(v) }
    }

    override fun setupObservers() {
        this.adapter =
            OutputListAdapter(object : ItemActionCallback {
                // Turns selection mode on and toggles the tapped item; obj must be an ImageFile or
                // the cast throws ClassCastException.
                override fun onItemClick(it: View, obj: Any) {
                    viewModel.apply {
                        val item = obj as ImageFile
                        Log.d("SelectedImageListScreen", "onLongPressItem: ")
                        allSelected.value = true
                        selectionEnabled = true
                        toggleSelected(item)
                    }
                }

                override fun onItemAction(view: View, obj: Any) {
                    viewModel.apply {
                        val item = obj as ImageFile
                        // selectionEnabled is read at tap time, so the same adapter serves both
                        // selection and preview behaviour.
                        if (selectionEnabled) {
                            toggleSelected(item)
                        } else {
                            // Outside selection mode, items with a null filePath do nothing, since
                            // the preview needs the path.
                            item.filePath?.let {
                                // show full screen preview of the selected image
                                FragmentNavigatorExtras(
                                    view to "full_preview"
                                ).apply {
                                    // The tapped view is shared under the name "full_preview", and
                                    // the path is passed as the "imagePath" argument.
                                    this@SelectedImageListScreen.findNavController().navigate(R.id.action_selectedImageListScreen_to_fullScreenPreview,
                                        bundleOf("imagePath" to it,), null,this)
                                }
                            }
                        }
                    }
                }
            })

        binding.setAdapter(adapter)
    }

    /*-------------------------------------------------------------*
     *---------------------   CLick Actions   ---------------------*
     *-------------------------------------------------------------*/
    /**
     * invoked when the Back button is clicked
     */
    private fun onBackClick(v: View?) {
        requireActivity().onBackPressed()
    }

    /*-------------------------------------------------------------*
     *---------------------   Data binding Callbacks   ------------*
     *-------------------------------------------------------------*/

    /**
     * invoked when the image list changes
     *
     * @param fileArrayList
     */
    private fun onImageListChanged(fileArrayList: ArrayList<ImageFile>) {
        if (fileArrayList.isEmpty()) {

            binding.noFileContainer.visibility = View.VISIBLE
        } else {
            binding.noFileContainer.visibility = View.GONE
        }
        // submit the list to adapter
        adapter?.let {
            // The list is copied, so later changes to the observed list cannot alter the list
            // handed to the differ.
            val newList = arrayListOf<ImageFile>()
            newList.addAll(fileArrayList)
            it.differ.submitList(newList)
        }

        // the list has been loaded
        viewModel.isLoading.value = false
    }

    /**
     * invoked when the selected images change; leaves selection mode once none is selected
     */
    fun onSelectionEmptied(fileArrayList: ArrayList<ImageFile>) {
        // A non-empty selection changes nothing here.
        if (fileArrayList.isEmpty()) {
            viewModel.apply {
                selectionEnabled = false
                allSelected.value = false
            }
        }
    }

    /**
     * invoked when share button is pressed
     * @param v
     */
    private fun shareImages(v: View?) {
        // Any failure while building or launching the chooser ends in a short toast instead of a
        // crash.
        try {
            viewModel.apply {
                // Every shared file is typed image/jpeg; the streams come from the view model's
                // shareable uris.
                val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "image/jpeg"
                    putExtra(Intent.EXTRA_SUBJECT, "Compressed with Chitro Image Compressor")
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, getShareableUris())
                }
                requireActivity().startActivity(
                    Intent.createChooser(shareIntent, "Share Using")
                )
            }
        } catch (e: Exception) {
            // The toast shows only when the activity is non-null, and a failure to show it is
            // ignored.
            activity?.let {
                try {
                    Toast.makeText(it, "Sharing fail", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) { }
            }
        }
    }

    /**
     * invoked when the toggle Select All check box is pressed
     * @param v
     */
    private fun toggleSelectAll(v: View?) {
        viewModel.apply {
            // Passes true unless every photo is already selected: 3 of 5 selected gives true, 5 of
            // 5 gives false, and both lists null also gives false.
            updateAllSelection(selectedPhotos.value?.size != photos.value?.size)
        }
    }

    private fun showDeleteConfirmation(v: View?) {
        // These lookups sit outside the try, so a detached fragment throws here instead of being
        // ignored.
        val context: Context = requireActivity()
        val warning: String = resources.getString(R.string.warning)
        val deleteMessage: String = resources.getString(R.string.delete_message)
        val deleteText: String = resources.getString(R.string.delete)
        val cancelText: String = resources.getString(R.string.cancel)
        try {
            val spannableString = SpannableString(warning);
            // The colour spans the whole title, from 0 to its length.
            spannableString.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.Orange)),
                0, warning.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            AlertDialog.Builder(context)
                .setTitle(spannableString)
                .setMessage(deleteMessage)
                .setPositiveButton(deleteText, object : DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        viewModel.apply {
                            // This runs when Delete is pressed, outside the try, so requireContext
                            // throws if the fragment is detached by then.
                            val currentContext: Context = requireContext()
                            // isDeleting is set before the io work is queued.
                            isDeleting.value = true
                            // deletes on the io thread, then reloads the list on the main thread
                            deleteAllFiles(currentContext)
                        }
                    }

                })
                .setNegativeButton(cancelText, object : DialogInterface.OnClickListener{
                    // Cancel only closes the dialog.
                    override fun onClick(dialog: DialogInterface?, which: Int) {

                    }

                })
                .show()
        } catch (e: Exception) {
            // ignore
        }
    }
}
