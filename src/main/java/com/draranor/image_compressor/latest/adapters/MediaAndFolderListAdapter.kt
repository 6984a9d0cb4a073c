/*
 * Shows a folder's contents as a grid that mixes photo tiles and folder tiles, and reloads it each
 * time the observed folder name changes. On a change, onFolderChanged clears the list and shows
 * the progress view. It then asks the repository for the folder's media on the IO dispatcher and
 * applies the result on the main thread. Every notifyDataSetChanged goes through the registered
 * data observer, which toggles the empty view and hands the list to onDatasetChanged. Photo tiles
 * observe the shared checkedItems LiveData to show their selection mark, and clicks are passed to
 * the constructor callbacks.
 */
package com.draranor.image_compressor.latest.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.gallery.media.MediaRepository
import app.image.compressor.data.util.formatSize
import app.image.compressor.data.util.setResolutionText
import app.binding2.FolderGridItemBinding
import app.binding2.ItemMediaListBinding
import app.compressor.model.FolderItemModel
import app.compressor.model.ImageFile
import app.compressor.model.ModelBase

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.draranor.image_compressor.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaAndFolderListAdapter(
    private val lifecycleOwner : LifecycleOwner,
    private val folderNameLiveData: LiveData<String>,
    private val repository: MediaRepository,
    private val isSelectable: ((item: ModelBase) -> Boolean)?,
    private val onItemClick: ((item: ModelBase) -> Unit),
    private val onDatasetChanged: ((items: List<ModelBase>) -> Unit)
):
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * Only onFolderChanged changes this list, and it always changes it in place. Outside code can
     * read it but cannot assign a new list.
     */
    var items = mutableListOf<ModelBase>()
        private set
    /**
     * The empty and progress views are optional. When they are null, the steps that would toggle
     * them are skipped.
     */
    var emptyView: LinearLayout? = null
    var progressView: View? = null
    /**
     * This is read when a photo is bound. A LiveData set here later reaches only the holders that
     * are bound after that.
     */
    var checkedItems: LiveData<out List<ImageFile>>? = null
    var inflater: LayoutInflater? = null

    init {
        // LiveData delivers the current value once the owner is at least started, so the first
        // folder loads without an explicit call.
        folderNameLiveData.observe(lifecycleOwner) {
            onFolderChanged(it)
        }

        // onChanged fires only on notifyDataSetChanged, which is the only notify call here. So the
        // empty view and the callback update after each clear and after each load, and the empty
        // view shows while a load is still running.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                emptyView?.let {
                    val isEmpty = items.isEmpty()
                    it.visibility = if (isEmpty) View.VISIBLE else View.GONE
                }
                onDatasetChanged(items)
            }
        })
    }

    /**
     * With a null name the list is cleared and the progress view is shown, but no query runs, so
     * nothing hides the progress view again.
     */
    private fun onFolderChanged(s: String?) {
        Log.d("MediaListAdapter", "Folder Change $s")
        progressView?.visibility = View.VISIBLE
        items.clear()
        notifyDataSetChanged()
        // Query the folder in the background, then apply the result on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            s?.let {
                val media = repository.getMediaInFolder(s)
                // The name check and the list update both run on the main thread. Because of that,
                // they cannot interleave with another folder change.
                CoroutineScope(Dispatchers.Main).launch {
                    // A result for a folder that is no longer shown is dropped; the current one
                    // follows.
                    if (s != folderNameLiveData.value) return@launch
                    items.clear()
                    items.addAll(media)
                    this@MediaAndFolderListAdapter.notifyDataSetChanged()
                    progressView?.visibility = View.GONE
                }
            }

        }
    }

    /**
     * The holder is cast without a check, so this must only be called for photo holders, as the
     * photo branch of onBindViewHolder does. The tile is marked when any checked file has the same
     * fileUri. For example, a fresh ImageFile with an equal uri still counts as selected.
     */
    private fun updateSelectionGroup(
        holder: RecyclerView.ViewHolder,
        item: ImageFile,
        list: List<ImageFile>
    ) {
        val selectionGroup = (holder as MediaAndFolderPhotoViewHolder).binding.selectionGroup
        val selected = list.firstOrNull {
            it.fileUri == item.fileUri
        }
        selectionGroup.visibility = when(selected) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    // 1 for folders, 0 for everything else
    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder tests for the value 1, so both places must agree on it.
        return when(items[position]) {
            is FolderItemModel -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Both the holder type and the item type must match. A mismatched pair binds nothing and
        // leaves the recycled content in place.
        if(holder is MediaAndFolderPhotoViewHolder && item is ImageFile) {

            // The holder's observer from its previous binding is removed first.
            holder.selectionObserver?.let { checkedItems?.removeObserver(it) }
            // If checkedItems already holds a value and the owner is active, observe delivers it
            // at once. That sets the mark during binding.
            holder.selectionObserver = Observer<List<ImageFile>> {
                updateSelectionGroup(holder, item, it)
            }.also { checkedItems?.observe(lifecycleOwner, it) }

            // The image is requested at 400 by 400 pixels rather than the view's own size, and the
            // loading drawable shows until it arrives.
            Glide.with(holder.binding.photoItem)
                .load(item.fileUri)
                .placeholder(R.drawable.loading)
                .apply(RequestOptions()
                    .override(400,400)
                ).into(holder.binding.photoItem)
            holder.binding.photoItem.clipToOutline = true
            holder.binding.photoSize.text = formatSize(item.fileSize)
            val resolutionText = holder.binding.photoResolution
            resolutionText.setResolutionText(
                item.width,
                item.height
            )
            holder.binding.photoItem.setOnClickListener {
                holder.onItemClicked(this, item, it)
            }

            holder.binding.photoItem.setOnLongClickListener {
                holder.onItemLongClicked(this, item, it)
            }
        } else if (holder is MediaAndFolderFolderViewHolder && item is FolderItemModel){
            holder.binding.title.text = item.title
            // Selecting a TextView is what lets a marquee ellipsize scroll, in case the folder
            // layout uses one.
            holder.binding.title.isSelected = true
            val binding = holder.binding


            binding.root.setOnClickListener {
                holder.onItemClicked(this, item, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is created from the first parent's context and reused for every later
        // holder.
        if(inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        if(viewType == 1) {
            val itemView = inflater!!.inflate(R.layout.folder_grid_item, parent, false)
            val binding = FolderGridItemBinding.bind(itemView)
            return MediaAndFolderFolderViewHolder(binding)
        }else {
            val binding = ItemMediaListBinding.inflate(
                inflater!!,
                parent,
                false
            )
            return MediaAndFolderPhotoViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MediaAndFolderPhotoViewHolder(
        val binding: ItemMediaListBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        var selectionObserver: Observer<List<ImageFile>>? = null

        fun onItemClicked(
            listAdapter: MediaAndFolderListAdapter,
            item: ImageFile,
            it: View?
        ) {
            listAdapter.onItemClick(item)
        }

        fun onItemLongClicked(
            listAdapter: MediaAndFolderListAdapter,
            item: ImageFile,
            it: View?
        ): Boolean {
            // Returning true tells the view that the long click was consumed. That happens only
            // when isSelectable is set and returns true for the item.
            return when(listAdapter.isSelectable) {
                null -> false
                else -> {
                    listAdapter.isSelectable.invoke(item)
                }
            }
        }

    }

    inner class MediaAndFolderFolderViewHolder(
        val binding: FolderGridItemBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun onItemClicked(
            listAdapter: MediaAndFolderListAdapter,
            item: FolderItemModel,
            it: View?
        ) {
            listAdapter.onItemClick(item)
        }

    }
}
