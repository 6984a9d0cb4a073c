/*
 * Lists the photos of one folder in a RecyclerView and reloads them each time the observed folder
 * name changes. A change clears the list, shows the progress view and queries
 * repository.queryAllPhotos with the name regex-quoted. The result is applied on the main thread
 * only if the name is still current. A data observer keeps the empty view hidden while loading and
 * passes every new list to onDatasetChanged. Each tile observes checkedItems for its selection
 * mark, with clicks going to onItemClick and long clicks to isSelectable.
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
import app.binding2.ItemMediaListBinding
import app.compressor.model.ImageFile

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.inverse.core.async.Coroutines
import com.draranor.image_compressor.R
import java.util.regex.Pattern

class MediaListAdapter(private val lifecycleOwner : LifecycleOwner,
                       folderNameLiveData: LiveData<String?>,
                       private val repository: MediaRepository,
                       private val isSelectable: ((item: ImageFile) -> Boolean)?,
                       private val onItemClick: ((item: ImageFile) -> Unit),
                       private val onDatasetChanged: ((items: List<ImageFile>) -> Unit)):
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * This is kept as a field so the load callback can compare its folder with the current value.
     */
    private val folderName = folderNameLiveData
    var items = mutableListOf<ImageFile>()
        private set
    var emptyView: LinearLayout? = null
    var progressView: View? = null
    /**
     * This is read at bind time, so holders bound before it is set observe nothing until they are
     * rebound.
     */
    var checkedItems: LiveData<List<ImageFile>>? = null
    var inflater: LayoutInflater? = null

    init {
        folderName.observe(lifecycleOwner) {
            onFolderChanged(it)
        }

        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                emptyView?.let {
                    // A progress view that is null counts as not visible, so then only emptiness
                    // decides whether the empty view shows.
                    val shouldShow = items.isEmpty() && progressView?.visibility != View.VISIBLE
                    it.visibility = if(shouldShow) View.VISIBLE else View.GONE
                }
                onDatasetChanged(items)
            }
        })
    }

    private fun onFolderChanged(s: String?) {
        Log.d("MediaListAdapter", "Folder Change $s")
        progressView?.visibility = View.VISIBLE
        items.clear()
        notifyDataSetChanged()
        // Query the photos in the background, then show them and hide the progress view
        Coroutines.ioThenMain({
            // the folder's name is matched as written, brackets and dots included
            repository.queryAllPhotos(s?.let { Pattern.quote(it) })
        }) { currentList ->
            // A result for a folder that is no longer shown is dropped; the current one follows.
            if (s != folderName.value) return@ioThenMain
            // A null result leaves the list cleared but still hides the progress view.
            if (currentList != null) {
                items.clear()
                items.addAll(currentList)
                this@MediaListAdapter.notifyDataSetChanged()
            }
            progressView?.visibility = View.GONE
        }
    }

    private fun updateSelectionGroup(
        holder: MediaListPhotoViewHolder,
        item: ImageFile,
        list: List<ImageFile>
    ) {
        val selectionGroup = holder.binding.selectionGroup
        val selected = list.firstOrNull {
            it.fileUri == item.fileUri
        }
        selectionGroup.visibility = when(selected) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates MediaListPhotoViewHolder.
        val photoHolder = holder as MediaListPhotoViewHolder
        val item = items[position]

        // Selection is matched by fileUri, so the check mark follows the file, not the ImageFile
        // instance. The holder's observer from its previous binding is removed first.
        photoHolder.selectionObserver?.let { checkedItems?.removeObserver(it) }
        photoHolder.selectionObserver = Observer<List<ImageFile>> {
            updateSelectionGroup(photoHolder, item, it)
        }.also { checkedItems?.observe(lifecycleOwner, it) }

        // The thumbnail is loaded at 400 by 400 pixels, with the loading drawable shown until it
        // is ready.
        Glide.with(photoHolder.binding.photoItem)
            .load(item.fileUri)
            .placeholder(R.drawable.loading)
            .apply(RequestOptions()
            .override(400,400)
            ).into(photoHolder.binding.photoItem)
        photoHolder.binding.photoItem.clipToOutline = true
        photoHolder.binding.photoSize.text = formatSize(item.fileSize)
        val resolutionText = photoHolder.binding.photoResolution
        val width = item.width
        val height = item.height
        // Resolution text is set only when both sides are positive, e.g. width 1920 and height
        // 1080 give "1920x1080". Otherwise it is cleared, so no earlier photo's text stays.
        if(width > 0 && height > 0) {
            resolutionText.text = "${width}x${height}"
        } else resolutionText.text = ""
        photoHolder.binding.photoItem.setOnClickListener {
            photoHolder.onItemClicked(this, item, it)
        }

        photoHolder.binding.photoItem.setOnLongClickListener {
            photoHolder.onItemLongClicked(this, item, it)
        }
    }

    /**
     * The inflater comes from the first parent's context and is reused for later holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        // There is one view type, so viewType is ignored and every row uses the media item layout.
        val binding = ItemMediaListBinding.inflate(
            inflater!!,
            parent,
            false
        )
        return MediaListPhotoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MediaListPhotoViewHolder(
        val binding: ItemMediaListBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        var selectionObserver: Observer<List<ImageFile>>? = null

        fun onItemClicked(
            listAdapter: MediaListAdapter,
            item: ImageFile,
            it: View?
        ) {
            listAdapter.onItemClick(item)
        }

        fun onItemLongClicked(
            listAdapter: MediaListAdapter,
            item: ImageFile,
            it: View?
        ): Boolean {
            // The long click is consumed only when isSelectable is set and returns true. Otherwise
            // the event is left unhandled.
            return when(listAdapter.isSelectable) {
                null -> false
                else -> {
                    listAdapter.isSelectable.invoke(item)
                }
            }
        }

    }

}
