/*
 * Shows ImageFile rows in a RecyclerView from a plain list the adapter owns, binding each row's
 * data-binding layout to its item and the shared click callback. onCreateViewHolder inflates a
 * row, onBindViewHolder fills it from items by position, and getItemCount reports the list's size.
 * Callers that change items must notify the adapter themselves before the rows change.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.OutputItemBindingBase;
import app.compressor.model.ImageFile;
import app.ui.callback.ItemActionCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
  
  /**
   * Created from the first parent's context on the first onCreateViewHolder, then reused for every
   * later row.
   */
  public LayoutInflater inflater;
  
  public final ItemActionCallback onClick;
  
  public final ArrayList<ImageFile> items;
  
  public FileListAdapter(ItemActionCallback onclick) {
    super();
    Intrinsics.checkNotNullParameter(onclick, "onclick");
    this.onClick = onclick;
    this.items = new ArrayList<ImageFile>();
  }
  
  @Override
  public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    LayoutInflater inflater1 = inflater;
    inflater = (inflater1 == null) ? LayoutInflater.from(parent.getContext()) : inflater1;
    LayoutInflater inflater2 = inflater;
    Intrinsics.checkNotNull(inflater2);
    OutputItemBindingBase binding =
        OutputItemBindingBase.inflate(inflater2, parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater!!, parent, false)");
    return new FileViewHolder(binding);
  }
  
  @Override
  public void onBindViewHolder(FileListAdapter.FileViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // position must be inside items; an index out of range throws from ArrayList.get.
    Object entry = items.get(position);
    Intrinsics.checkNotNullExpressionValue(entry, "items.get(position)");
    ImageFile item = (ImageFile) entry;
    ItemActionCallback onclick = this.onClick;
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(onclick, "onclick");
    // The item and the callback go into binding variables 3 and 2. executePendingBindings applies
    // them now rather than on the next frame, so a recycled row does not briefly show its previous
    // item.
    holder.binding.setVariable(3 , item);
    holder.binding.setVariable(2 , onclick);
    holder.binding.executePendingBindings();
  }
  
  @Override
  public int getItemCount() {
    return items.size();
  }
  
  public static final class FileViewHolder
      extends RecyclerView.ViewHolder {
    
    public final OutputItemBindingBase binding;
    
    public FileViewHolder(OutputItemBindingBase binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }
  }
}
