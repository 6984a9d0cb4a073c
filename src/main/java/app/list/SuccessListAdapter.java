/*
 * Shows CompressionResult rows through a ListAdapter diffed by ResultDiffCallback, each inflated
 * from the item_success_list layout. A tap on a row's card calls onItemClick with the result and
 * its position, if a listener has been set.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_compressor.R;

import app.binding2.FileItemBaseBinding;
import app.compress.result.CompressionResult;
import app.compress.result.ResultDiffCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessListAdapter extends ListAdapter<CompressionResult, SuccessListAdapter.SuccessViewHolder> {
  
  /**
   * May be null and may be set at any time; it is read when a card is tapped, not when the row is
   * bound.
   */
  public Function2<? super CompressionResult, ? super Integer, Unit> onItemClick;
  
  public SuccessListAdapter() {
    super(ResultDiffCallback.INSTANCE);
  }
  
  @Override
  public SuccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    FileItemBaseBinding binding =
        DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_success_list,
                parent,
                false
            );
    Intrinsics.checkNotNullExpressionValue(binding, "binding");
    return new SuccessViewHolder(binding);
  }
  
  @Override
  public void onBindViewHolder(SuccessViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    CompressionResult item = getItem(position);
    Intrinsics.checkNotNullExpressionValue(item, "item");
    Intrinsics.checkNotNullParameter(item, "successInfoModel");
    holder.binding.setVariable(3 , item);
    holder.binding.executePendingBindings();
    // position is captured at bind time, so if rows move without this one being rebound, the click
    // reports the position it was bound at.
    holder.binding.cardView.setOnClickListener((view)->handleClick(this , item, position, view));
  }
  
  /**
   * Looks the listener up through the adapter at click time, so a listener assigned after binding
   * still receives clicks. With no listener set, the tap does nothing.
   */
  public static final void handleClick(SuccessListAdapter adapter, CompressionResult item, int position,
                                       View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Function2 listener = adapter.onItemClick;
    if (listener!=null) {
      Intrinsics.checkNotNullExpressionValue(item, "item");
      listener.invoke(item, position);
    }
  }

  public static final class SuccessViewHolder extends RecyclerView.ViewHolder {
    public final FileItemBaseBinding binding;

    public SuccessViewHolder(FileItemBaseBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }
  }
}
