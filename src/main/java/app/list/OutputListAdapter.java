/*
 * Shows ImageFile rows from the item_output_list layout, with the list held by an AsyncListDiffer
 * instead of the adapter. New lists go through differ, which diffs them in the background and then
 * notifies this adapter. Binding and counting both read differ.getCurrentList(), so both see the
 * last applied list.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_compressor.R;

import app.binding2.OutputItemBindingBase;
import app.compressor.model.ImageFile;
import app.compressor.model.ImageFileDiffCallback;
import app.ui.callback.ItemActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class OutputListAdapter extends RecyclerView.Adapter<OutputListAdapter.OutputViewHolder> {
  
  public final ItemActionCallback clickHandler;
  
  public final AsyncListDiffer<ImageFile> differ;
  
  public OutputListAdapter(ItemActionCallback itemClick) {
    super();
    Intrinsics.checkNotNullParameter(itemClick, "itemClick");
    this.clickHandler = itemClick;
    ImageFileDiffCallback diffCallback = ImageFileDiffCallback.INSTANCE;
    // Handing this over while still in the constructor is what lets the differ's update callback
    // call back into this adapter later.
    this.differ = new OutputAsyncDiffer(this, diffCallback);
  }
  
  @Override
  public OutputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    OutputItemBindingBase binding =
        DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_output_list,
                parent,
                false
            );
    Intrinsics.checkNotNullExpressionValue(binding, "binding");
    return new OutputViewHolder(binding);
  }
  
  @Override
  public void onBindViewHolder(OutputViewHolder holder,
                               int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ImageFile item = this.differ.getCurrentList().get(position);
    // A null entry skips binding entirely, so a recycled row keeps the item and listener it was
    // last bound to.
    if (item!=null) {
      ItemActionCallback clickHandler = this.clickHandler;
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(clickHandler, "clickHandler");
      holder.binding.setVariable(3 , item);
      holder.binding.setVariable(2 , clickHandler);
      // A long press on the check icon is forwarded to clickHandler.onItemClick with the pressed
      // view and this item. Returning true consumes the event, so no ordinary click follows it.
      holder.binding.checkIcon.setOnLongClickListener((view)->OutputViewHolder.onLongClick(clickHandler , item, view));
      holder.binding.executePendingBindings();
    }
  }
  
  @Override
  public int getItemCount() {
    return this.differ.getCurrentList().size();
  }
  
  public static final class OutputViewHolder
      extends RecyclerView.ViewHolder {
    public final OutputItemBindingBase binding;
    
    public static final boolean onLongClick(ItemActionCallback clickHandler, ImageFile item, View view) {
      Intrinsics.checkNotNullParameter(clickHandler, "$clickHandler");
      Intrinsics.checkNotNullParameter(item, "$item");
      Intrinsics.checkNotNullExpressionValue(view, "view");
      clickHandler.onItemClick(view, item);
      return true;
    }

    public OutputViewHolder(OutputItemBindingBase binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }

  }
}
