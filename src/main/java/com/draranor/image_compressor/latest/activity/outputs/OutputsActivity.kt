/*
 * Shows the app's output images in a three-column grid, filtered by the folder path held in
 * selectedFolder, and lets the user select, share and delete them. A long press starts selection
 * mode through ActionModeCallback; after that, taps on images toggle them in selectedImages, which
 * the adapter uses as its checked items. At startup a background scan groups the output images by
 * subfolder into folders, which the folder sheet lists; onItemSelected turns the user's pick into
 * a new selectedFolder value. Deletes run off the main thread, and on newer systems they pass
 * through a system prompt whose answer returns under request code 120.
 */
package com.draranor.image_compressor.latest.activity.outputs

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.rewarded.RewardedAdManager2
import app.compressor.core.databinding.ActivityOutputsBinding
import app.gallery.media.FolderTitleComparator
import app.gallery.media.MediaRepository
import app.compressor.model.FolderItemModel
import app.compressor.model.ImageFile
import app.compressor.core.utils.FeatureFlags
import app.compressor.core.utils.PendingUriRegistry
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader
import com.draranor.image_compressor.latest.activity.FullScreenImageView
import com.draranor.image_compressor.latest.adapters.MediaAndFolderListAdapter
import com.draranor.image_compressor.latest.presentation.dialog.FolderListSelectionBottomSheet
import com.draranor.image_compressor.latest.presentation.dialog.SelectableModel
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class OutputsActivity : AppCompatActivity(),
    FolderListSelectionBottomSheet.OnItemSelectedListener {
    /**
     * Shared with the adapter as checkedItems. The list is edited in place, so each change is
     * announced by assigning value again.
     */
    val selectedImages: MutableLiveData<MutableList<ImageFile>> = MutableLiveData(ArrayList())
    /**
     * The root output path stands for all files. Assigning the current value again makes observers
     * refresh after deletes and prompts.
     */
    val selectedFolder: MutableLiveData<String> = MutableLiveData(
        "Pictures/Chitro Photo Compressor/"
    )
    lateinit var binding : ActivityOutputsBinding
    val adapter by lazy {
        MediaAndFolderListAdapter(
            this,
            selectedFolder,
            localMediaDataSource,
            isSelectable = {
                if (selectionMode)
                    return@MediaAndFolderListAdapter false
                else {
                    // A long press with no selection active starts the action mode and selects the
                    // pressed image, or all the files of a pressed folder. The callback returns
                    // true only when it starts a new selection.
                    selectionMode = true
                    delegate.startSupportActionMode(ActionModeCallback(this))
                    if (it is ImageFile) {
                        toggleImageSelection(it)
                    } else if (it is FolderItemModel) {
                        toggleSelection(it.files)
                    }
                    return@MediaAndFolderListAdapter true
                }
            },
            onItemClick = {
                if(it is ImageFile)
                    if (selectionMode)
                        toggleImageSelection(it)
                    else
                        FullScreenImageView.startWithUri(
                            this@OutputsActivity,
                            it.fileUri!!
                        )
                else if (it is FolderItemModel)
                    selectedFolder.value = it.location
            }
        ) {

        }
    }


    /**
     * True from the first long press until onDestroyActionMode resets it. While it is true,
     * tapping an image toggles it instead of opening it full screen.
     */
    var selectionMode = false
    /**
     * Holds the files whose API 29 delete was stopped by a RecoverableSecurityException, so
     * onActivityResult can retry them once.
     */
    private var pendingDeletes: List<ImageFile> = emptyList()
    var actionMode : ActionMode? = null
    private val deleteResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onDeleteResult(it)
        }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutputsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.backBtn.setOnClickListener {
            onBackClicked(it)
        }
        binding.selectedFolder.setOnClickListener {
            showFolderSelection(it)
        }
        // Each position takes one span, so folders and images are laid out the same way in the
        // three columns.
        val manager = GridLayoutManager(this, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.items[position] is FolderItemModel)
                    1
                else
                    1
            }

        }

        // The folders are scanned on an IO thread and filled on the main thread, where the sheet
        // reads them. If the folder sheet opens before this scan ends, it shows only "All files".
        CoroutineScope(Dispatchers.IO).launch {
            folders.clear()
            Log.d("repoTest3", "getOutputFolderAndMedias: Pictures/Chitro Photo Compressor/")
            val images = localMediaDataSource.queryAllPhotos("Pictures/Chitro Photo Compressor/.*")
            // group the output images by folder, leaving out the root output folder
            val folderMap = HashMap<String, MutableList<ImageFile>>()
            for (image in images) {
                val folderPath = localMediaDataSource.getParentFolder(image.filePath!!)
                // Images directly in the root are left out because the root is already offered as
                // All files. An image in root + "Trips/" is grouped under its parent path.
                if (folderPath != "Pictures/Chitro Photo Compressor/") {
                    if (folderMap[folderPath] == null) {
                        folderMap[folderPath] = ArrayList()
                    }
                    folderMap[folderPath]?.add(image)
                }
            }
            val outputFolders = folderMap
                .filter { it.key.startsWith("Pictures/Chitro Photo Compressor/") }
                .map {
                    Log.d("repoTest2", "getOutputFolderAndMedia: $it")
                    // The title is the text after the last slash of the key. For example, a key of
                    // root + "Trips" gives the title "Trips".
                    FolderItemModel(it.key.substring(it.key.lastIndexOf("/") + 1), it.key, it.value)
                }
            // Posted to the main thread so the sorted list is added in a single step on the thread
            // where showFolderSelection reads it.
            CoroutineScope(Dispatchers.Main).launch { folders.addAll(outputFolders.sortedWith(FolderTitleComparator())) }
        }

        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        adapter.progressView = binding.progressBar
        adapter.checkedItems = selectedImages
        // With this activity as owner, the current value is delivered once the activity is
        // started, so the fab's visibility is set from the beginning.
        selectedFolder.observe(this) {
            onFolderPicked(it)
        }
        binding.fab.setOnClickListener {
            onToolbarBackClicked(it)
        }


        // Asks the media scanner to scan PendingUriRegistry.mediaScanUri so new outputs can show
        // up in MediaStore queries; any failure is ignored.
        try {
            sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = Uri.parse(
                        PendingUriRegistry.mediaScanUri
                    )
                }
            )
        } catch (e: Exception) {
        }
    }


    override fun onPause() {
        super.onPause()
        // Ads are paused only when the flag is exactly false; a null value skips the pause.
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().pause()
            // Creates the shared loader if it does not exist yet, so the pause call always has an
            // instance.
            if (InterstitialAdLoader.instance == null) {
                InterstitialAdLoader.instance = InterstitialAdLoader()
            }
            InterstitialAdLoader.instance!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: ads resume only when the flag is exactly false.
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().resume(applicationContext)
            if (InterstitialAdLoader.instance == null) {
                InterstitialAdLoader.instance = InterstitialAdLoader()
            }
            InterstitialAdLoader.instance!!.resume(applicationContext)
        }
    }

    fun toggleImageSelection(imageFile: ImageFile) {
        selectedImages.value?.let { list->
            val i = list.indexOfFirst { it.fileUri == imageFile.fileUri }
            if (i >= 0)
                list.removeAt(i)
            else
                list.add(imageFile)
            // Assigning the same list again tells observers about the in-place change.
            selectedImages.value = list
        } ?: run {
            selectedImages.value = mutableListOf(imageFile)
        }

    }

    fun toggleSelection(images : List<ImageFile>) {
        val tempList = selectedImages.value ?: mutableListOf()
        // intersect compares with equals. For example, with [a, b] selected and images [b, c], the
        // intersection {b} has size 1, not 2, so the union [a, b, c] is set. Calling it again with
        // the same images removes b and c.
        val intersection = tempList.intersect(images)

        if(intersection.size == images.size){
            tempList.removeAll(intersection)
            selectedImages.value = tempList
        }else {
            // The set keeps the existing order, appends only the images not already present, and
            // drops duplicates.
            val set = tempList.toMutableSet()
            set.addAll(images)
            selectedImages.value = set.toMutableList()
        }
    }

    fun deleteImages() {
        binding.progressLayout.isVisible = true
        // Only files with both a path and a URI are deleted; a null selection gives an empty list.
        val files = selectedImages.value?.filter { it.filePath != null && it.fileUri != null } ?: listOf()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                deleteFiles(files)
                // UI changes go back to the main thread. Finishing the action mode clears the
                // selection, and assigning selectedFolder again makes its observers reload.
                CoroutineScope(Dispatchers.Main).launch{
                    actionMode?.finish()
                    selectedFolder.value = selectedFolder.value
                    binding.progressLayout.isGone = true
                }
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    binding.progressLayout.isGone = true
                    Toast.makeText(this@OutputsActivity, "Deleting failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    /**
     * Chooses the deletion route by API level. The prompting routes report back to
     * onActivityResult under request code 120.
     */
    private suspend fun deleteFiles(fileList: List<ImageFile>) {
        val selections = fileList.map { Uri.parse(it.fileUri)  }
        val context = this@OutputsActivity
        Log.d("ararar", "deleteFiles: $selections")
        runBlocking {
            selections.let {
                val resolver = context.contentResolver
                if (it.isNotEmpty()) {
                    // From API 30 the system asks the user once for the whole list and removes the
                    // files itself if the user agrees.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val deleteRequest = MediaStore.createDeleteRequest(
                            resolver,
                            it.toList()
                        )
                        startIntentSenderForResult(
                            deleteRequest.intentSender,
                            120,
                            null,
                            0,
                            0,
                            0,
                            null
                        )
                    } else {
                        // On API 29 a delete throws RecoverableSecurityException when the app
                        // lacks write access to an item. The exception's intent asks the user for
                        // access, and onActivityResult then retries the whole list.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            val intentSender: IntentSender? = try {
                                for (uri in it) {
                                    resolver.delete(uri, null, null)
                                }
                                null
                            } catch (e: RecoverableSecurityException) {
                                // Kept so that the delete runs again once the user allows it.
                                pendingDeletes = fileList
                                e.userAction.actionIntent.intentSender
                            }
                            intentSender?.let { sender ->
                                startIntentSenderForResult(sender, 120, null, 0, 0, 0, null)
                            }
                        } else
                            for (uri in it) {
                                // Below API 29 each row is deleted directly, with no prompt.
                                resolver.delete(uri, null, null)
                            }
                    }
                }
            }
        }
    }

    fun shareSelected() {
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND_MULTIPLE
            // Every item is sent as image/jpeg, and the stream list holds the URI of each selected
            // file.
            sendIntent.type = "image/jpeg"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Compressed with Chitro Image Compressor")
            sendIntent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                selectedImages.value?.map {
                   Uri.parse(it.fileUri)
                }?.toCollection(ArrayList())
            )
            startActivity(Intent.createChooser(sendIntent, "Share Using"))
        } catch (e: Exception) {
            Toast.makeText(this, "Sharing failed", Toast.LENGTH_SHORT).show()
        }
    }

    fun onDeleteResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK)
            Toast.makeText(this, "deleted", Toast.LENGTH_SHORT).show()
    }

    fun showFolderSelection(view: View) {
        // The list starts with an All files entry for the root path, followed by the scanned
        // folders. Any entry whose path equals selectedFolder is flagged, and the list reaches the
        // sheet as a Serializable argument under key.list.extra.
        val modelList = mutableListOf<SelectableModel>()
        modelList.add(
            SelectableModel(
                "All files",
                "Pictures/Chitro Photo Compressor/",
                "Pictures/Chitro Photo Compressor/" == selectedFolder.value
            )
        )
        modelList.addAll(folders.map {
            SelectableModel(it.title, it.location, it.location == selectedFolder.value)
        })

        Log.d("TAGTAGTAG", "onCreate: ${modelList}")
        val sheet = FolderListSelectionBottomSheet()
        val bundle = Bundle()
        bundle.putSerializable("key.list.extra", modelList as Serializable)
        sheet.arguments = bundle
        sheet.show(supportFragmentManager, "TAG")


    }

    /**
     * Filled by the scan in onCreate. It stays empty until that scan finishes.
     */
    val folders = mutableListOf<FolderItemModel>()

    val localMediaDataSource: MediaRepository by lazy { MediaRepository(this) }


    fun onFolderPicked(folderPath: String) {
        Log.d("devTesting", "onCreate: $folderPath")
        // The button leads back to the root, so it shows only inside a folder.
        if (folderPath == "Pictures/Chitro Photo Compressor/")
            binding.fab.hide()
        else
            binding.fab.show()
    }


    fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * The fab is shown only inside a folder, so tapping it returns to the root, the same as the
     * back button.
     */
    fun onToolbarBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Called by the sheet when the user picks an entry; it updates the label and the folder being
     * shown.
     */
    override fun onItemSelected(item: SelectableModel) {
        binding.selectedFolder.text = item.title
        selectedFolder.value = item.key
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 120 is the request code deleteFiles uses for both the API 30 request and the API 29
        // access prompt.
        if(requestCode == 120){
            // On API 29 the access the user granted lets the interrupted delete run again.
            val retry = pendingDeletes
            // Cleared before the retry so that a later result with this code does not repeat the
            // same files.
            pendingDeletes = emptyList()
            // On API 30, or when the user declines, nothing is retried and only the view is
            // refreshed.
            if (resultCode == Activity.RESULT_OK && retry.isNotEmpty())
                CoroutineScope(Dispatchers.IO).launch {
                    deleteFiles(retry)
                    CoroutineScope(Dispatchers.Main).launch { selectedFolder.value = selectedFolder.value }
                }
            else selectedFolder.value = selectedFolder.value
        }
    }

    override fun onBackPressed() {
        // Inside a subfolder, back returns to the root and resets the label; back leaves the
        // activity only from the root.
        if (selectedFolder.value == "Pictures/Chitro Photo Compressor/")
            super.onBackPressed()
        else {
            binding.selectedFolder.text = "All files"
            selectedFolder.value = "Pictures/Chitro Photo Compressor/"
        }

    }
}
