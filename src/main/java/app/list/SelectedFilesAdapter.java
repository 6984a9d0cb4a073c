/*
 * Lists FolderItemModel rows and labels each row by whether any of its folder's files is in a
 * shared LiveData selection. Each bind attaches one selection observer per holder, tied to
 * lifecycleOwner, that calls updateSelection for the row's current item. The holder keeps that
 * observer so the next bind can detach it. items is a plain list the adapter does not watch, so
 * callers must notify after changing it.
 */
package app.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ItemFolderListBinding;
import app.compressor.model.FolderItemModel;
import app.compressor.model.ImageFile;
import app.ui.callback.ItemActionCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SelectedFilesAdapter extends RecyclerView.Adapter {
  public LayoutInflater inflater;
  
  public final LiveData<List<ImageFile>> selectedFiles;
  
  public final LifecycleOwner lifecycleOwner;
  
  public final ArrayList<FolderItemModel> items;
  
  public final ItemActionCallback onClick;
  
  public SelectedFilesAdapter(LiveData<List<ImageFile>> selectedFiles,
                              LifecycleOwner lifecycleOwner,
                              ItemActionCallback onclick) {
    super();
    Intrinsics.checkNotNullParameter(selectedFiles, "selectedFiles");
    Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    Intrinsics.checkNotNullParameter(onclick, "onclick");
    this.selectedFiles = selectedFiles;
    this.lifecycleOwner = lifecycleOwner;
    this.onClick = onclick;
    this.items = new ArrayList<FolderItemModel>();
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // The inflater is created from the first parent's context and cached for every later row.
    LayoutInflater inflater1 = inflater;
    inflater = (inflater1 == null) ?
        LayoutInflater.from(parent.getContext()) : inflater1;
    LayoutInflater inflater2 = inflater;
    Intrinsics.checkNotNull(inflater2);
    ItemFolderListBinding binding =
        ItemFolderListBinding.inflate(inflater2, parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater!!, parent, false)");
    return new SelectedViewHolder(binding);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
    SelectedViewHolder holder = (SelectedViewHolder) holder0;
    Intrinsics.checkNotNullParameter(holder, "holder");
    Object entry = this.items.get(position);
    Intrinsics.checkNotNullExpressionValue(entry, "items.get(position)");
    FolderItemModel item = (FolderItemModel) entry;
    // Relabels the row from the selection, both now and each time selectedFiles changes while
    // lifecycleOwner is active; the observer of the row's earlier item is removed first.
    if (holder.observer != null) {
      this.selectedFiles.removeObserver(holder.observer);
    }
    // Assigning the lambda to holder.observer in the same expression records it for removal on the
    // next bind. LiveData hands its latest value to a new observer once lifecycleOwner is at least
    // started, so the label updates right away without waiting for a change.
    this.selectedFiles.observe(this.lifecycleOwner, holder.observer = selected -> updateSelection(item, holder, selected));
    ItemActionCallback onclick = this.onClick;
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(onclick, "onclick");
    holder.binding.setVariable(3 , item);
    holder.binding.setVariable(2 , onclick);
    holder.binding.executePendingBindings();
  }
  
  @Override
  public int getItemCount() {
    return this.items.size();
  }
  
  public static final class SelectedViewHolder
      extends RecyclerView.ViewHolder {
    public final ItemFolderListBinding binding;
    /**
     * Null until the first bind; after that, the observer registered for whichever item this
     * holder shows.
     */
    public Observer<List<ImageFile>> observer;
    
    public SelectedViewHolder(ItemFolderListBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }
  }
    /**
     * Matches files by fileUri equality, not by object identity. A folder with files at uris A and
     * B, checked against a selection holding only B, yields one match, so the label reads
     * "selected". A folder with no files, or with none of them in the selection, reads "empty".
     */
    public static final void updateSelection(FolderItemModel item, SelectedViewHolder holder,
                                             List<ImageFile> selected) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Files of this folder that are also in the current selection
        List<Object> matching = new ArrayList<>();
        for (Object element : item.files) {
            ImageFile file = (ImageFile) element;
            // The null check on selected runs only inside the loop, so a null selection fails only
            // for folders that have at least one file.
            Intrinsics.checkNotNullExpressionValue(selected, "selected");
            ImageFile found = null;
            for (ImageFile candidate : selected) {
                if (Intrinsics.areEqual(candidate.fileUri, file.fileUri)) {
                    found = candidate;
                    break;
                }
            }
            if (found != null) {
                matching.add(element);
            }
        }

        Log.d("testDebug", "onBindViewHolder: ");
        // A single match is enough for "selected"; the folder does not need to be fully selected.
        if (!matching.isEmpty()) {
            Log.d("testDebug", "onBindViewHolder: contains all");
            holder.binding.nameText.setText("selected");
        }else
        {  holder.binding.nameText.setText("empty");}
    }
}
