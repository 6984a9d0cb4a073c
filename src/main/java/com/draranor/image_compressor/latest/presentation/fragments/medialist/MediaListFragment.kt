/*
 * Lets the user browse media either as a folder list or as one folder's media list, and reports
 * what they pick to a MediaPicker. Two LiveData fields carry the shared state: folderEnabled
 * switches which RecyclerView is visible, and folderName is handed to both adapters and shows or
 * hides the FAB. Tapping a folder sets folderName and switches to the media list, and the FAB
 * switches back. onAttach must resolve callbackInterface before onViewCreated, onResume or onPause
 * use it. onResume and onPause register and unregister the fragment as a RefreshListener, and
 * onChanged pushes the media adapter's items back to the picker.
 */
package com.draranor.image_compressor.latest.presentation.fragments.medialist

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.draranor.image_compressor.R
import app.binding2.LatestScreenBinding
import com.draranor.image_compressor.latest.adapters.FolderListAdapter
import com.draranor.image_compressor.latest.adapters.MediaListAdapter
import app.picker.contract.MediaPicker
import app.picker.contract.RefreshListener
import com.draranor.image_compressor.latest.presentation.MovableFloatingActionButton
import app.gallery.media.MediaRepository

class MediaListFragment : Fragment(), RefreshListener {
    val folderName = MutableLiveData<String?>()
    val folderEnabled = MutableLiveData(false)
    var isRootFolder = false
    lateinit var binding: LatestScreenBinding
    private lateinit var mediaListAdapter: MediaListAdapter
    lateinit var callbackInterface: MediaPicker


    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required view is looked up by hand; a missing ID fails at once with an exception
        // naming the resource, and the root must be a FrameLayout or the cast below throws.
        val view = inflater.inflate(R.layout.fragment_media_list, container, false)
        val emptyView: LinearLayout = view.findViewById<LinearLayout>(R.id.emptyView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.emptyView))
        val fab: MovableFloatingActionButton = view.findViewById<MovableFloatingActionButton>(R.id.fab)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fab))
        val folderListRecyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.folderListRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.folderListRecyclerView))
        val mediaListRecyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.mediaListRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mediaListRecyclerView))
        val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
        binding = LatestScreenBinding(
            view as FrameLayout,
            emptyView,
            fab,
            folderListRecyclerView,
            mediaListRecyclerView,
            progressBar
        )
        // The FAB starts hidden until the folderName observer decides otherwise.
        binding.fab.hide()
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Registration is tied to the resumed state, so onChanged only runs while the fragment is
        // in the foreground.
        callbackInterface.addCallback(this)
    }

    override fun onPause() {
        super.onPause()
        callbackInterface.removeCallback(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both values are set before the observers attach, so the first callbacks already see the
        // argument-driven state.
        folderEnabled.value = arguments?.getBoolean("enable_folder") ?: false
        // With no folder_name argument this is the root browser, and only then can the FAB appear:
        // folder "A" picked gives a visible FAB, while a fragment opened on folder "A" never shows
        // it.
        isRootFolder = arguments?.getString("folder_name") == null
        folderEnabled.observe(viewLifecycleOwner) { updateListVisibility(it) }
        folderName.observe(viewLifecycleOwner) { refreshFolderHeader(it) }
        binding.fab.setOnClickListener { resetFolderSelection(it) }

        mediaListAdapter = MediaListAdapter(
            viewLifecycleOwner,
            folderName,
            MediaRepository(requireActivity()),
            { callbackInterface.isSelected(it) },
            { callbackInterface.selectImage(it) },
            { }
        ).apply {
            progressView = binding.progressBar
            checkedItems = callbackInterface.images
        }
        // The media list goes into secondRecyclerView and the folder list into recyclerView,
        // matching updateListVisibility.
        binding.secondRecyclerView.adapter = mediaListAdapter
        binding.recyclerView.apply {
            adapter = FolderListAdapter(
                viewLifecycleOwner,
                callbackInterface.images,
                folderName,
                MediaRepository(requireActivity()),
                { folderItemModel ->
                    folderName.value = folderItemModel.location
                    // Picking a folder hides the folder list, and the media adapter shares the
                    // same folderName LiveData.
                    folderEnabled.value = false
                },
                { folderModel ->
                    if (activity is MediaPicker) {
                        (activity as MediaPicker).setImages(folderModel.files)
                    }
                    // This second folder callback replaces the picker's whole selection with that
                    // folder's files. It checks the host activity, not callbackInterface.
                    Toast.makeText(context, "Selection updated", Toast.LENGTH_SHORT)
                        .show()
                    true
                }).apply {
                loadingView = binding.progressBar
            }
        }
        // This is assigned only after both adapters hold folderName, so they and the header
        // observer receive the initial folder.
        folderName.value = arguments?.getString("folder_name")
        if (arguments?.getString("folder_name") == null || arguments?.getString("folder_name") == getString(R.string.app_name)) {
            // The empty-state container is attached only for the root browser or when the folder
            // name equals the app name.
            mediaListAdapter.emptyView = binding.container
        }
    }

    override fun onChanged() {
        callbackInterface.setImages(mediaListAdapter.items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("parentFragment", "onAttach: ${(parentFragment?.javaClass?.simpleName)}")
        // A parent fragment implementing the picker takes precedence over the host activity
        try {
            // A MediaPicker parent fragment is checked before the host activity. The error thrown
            // when neither implements it is an Error, not an Exception, so it escapes the catch
            // below.
            callbackInterface = if (parentFragment is MediaPicker) {
                parentFragment as MediaPicker
            } else if (context is MediaPicker) {
                context
            } else
                throw ExceptionInInitializerError("To use mediaPicker ${requireActivity().javaClass.simpleName} must implement MediaPicker")
        } catch (e: Exception) {
        }
    }

    private fun updateListVisibility(isFolderEnabled: Boolean) {
        binding.recyclerView.visibility = if (isFolderEnabled) View.VISIBLE else View.GONE
        binding.secondRecyclerView.visibility = if (isFolderEnabled) View.GONE else View.VISIBLE
    }

    private fun refreshFolderHeader(folderName: String?) {
        if (folderName != null && isRootFolder) {
            binding.fab.show()
        } else {
            binding.fab.hide()
        }
    }


    private fun resetFolderSelection(view: View) {
        // Clearing the folder hides the FAB through the observer, and re-enabling folders shows
        // the folder list again.
        folderName.value = null
        folderEnabled.value = true
    }

}
