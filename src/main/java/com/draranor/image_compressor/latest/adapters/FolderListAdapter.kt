/*
 * Lists media folders with a per-folder selection checkbox. At construction,
 * repository.groupByFolder runs off the main thread, and its result replaces the list on the main
 * thread and hides loadingView. Each bound row observes the shared selectedFiles LiveData for
 * lifecycleOwner. The holder keeps that observer so that rebinding a recycled row swaps observers
 * instead of stacking them. A row tap goes to onItemClick, and a checkbox tap goes to onLongClick.
 */
package com.draranor.image_compressor.latest.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FolderListItemBinding
import app.gallery.media.MediaRepository
import app.compressor.model.FolderItemModel
import app.compressor.model.ImageFile
import com.inverse.core.async.Coroutines

class FolderListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val selectedFiles: LiveData<List<ImageFile>>,
    folderNameLiveData: LiveData<String?>,
    private val repository: MediaRepository,
    private val onItemClick: (FolderItemModel) -> Unit,
    private val onLongClick: (FolderItemModel) -> Boolean,
) : RecyclerView.Adapter<FolderListAdapter.FolderViewHolder>()
{

    private var inflater: LayoutInflater? = null
    private val files = ArrayList<FolderItemModel>()
    /**
     * The caller assigns this view; it is hidden only when the initial load finishes, so one
     * assigned after that point stays visible.
     */
    var loadingView: View? = null

    init {
        Coroutines.ioThenMain(
            work = { repository.groupByFolder() },
            callback = { result ->
                if (result != null){
                    files.clear()
                    files.addAll(result)
                    notifyDataSetChanged()
                }
                loadingView?.visibility = View.GONE
            }
        )
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {

        val item = files[position]

        // The folder is checked when any of its files is selected
        fun updateCheckState(selectedItems: List<ImageFile>) {
            val folderFiles = item.files
            // Keeps the folder files whose URI matches any selected file. For example, a folder of
            // 3 files with 1 selected gives one match, so the box is checked.
            val allSelected = folderFiles
                .filter { selectedItems.any { selected -> selected.fileUri == it.fileUri } }

            Log.d("testDebug", "onBindViewHolder: ")
            holder.binding.selectionCheck.isChecked = allSelected.isNotEmpty()
        }

        // The check state follows selectedFiles while lifecycleOwner is active. The holder's
        // observer from its previous binding is removed first.
        holder.selectionObserver?.let { selectedFiles.removeObserver(it) }
        // When the owner is active and selectedFiles already holds a value, observe delivers it
        // right away, which sets the box during binding.
        holder.selectionObserver = Observer<List<ImageFile>> { selected ->
            updateCheckState(selected)
        }.also { selectedFiles.observe(lifecycleOwner, it) }

        holder.binding.apply {
            title.text = item.title
            subtitle.text = item.location
            subtitle.isSelected = true
            fileCount.text = item.files.size.toString()
            // Long press is turned off on the row; selection goes through the checkbox instead.
            mainContainer.isLongClickable = false
            mainContainer.setOnClickListener { onItemClick.invoke(item) }
            with(selectionCheck) {
                setOnClickListener {
                    // The local toggle shows at once, and the next selectedFiles emission
                    // overwrites it with the computed state.
                    isChecked = !isChecked
                    onLongClick.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        // The inflater is created from the first parent's context and then reused for every later
        // row.
        if (inflater == null) inflater = LayoutInflater.from(parent.context)
        val binding = FolderListItemBinding.inflate(inflater!!, parent, false)

        return FolderViewHolder(binding)
    }

    override fun getItemCount(): Int = files.size



    inner class FolderViewHolder(val binding: FolderListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is the observer registered by the last binding of this holder; it is null until the
         * first bind.
         */
        var selectionObserver: Observer<List<ImageFile>>? = null
    }
}
