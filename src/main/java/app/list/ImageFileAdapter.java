/*
 * Displays ImageInformation entries through ListAdapter, which diffs each submitted list against
 * the previous one with diffCallback and updates only the rows that changed. Rows are inflated
 * from the item_image_list layout. Both bind paths end in ImageFileViewHolder.bind, which pushes
 * the item and onItemClick into the row's binding and clips the thumbnail.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_compressor.R;

import app.binding2.SelectionBaseBinding;
import app.compressor.model.ImageInformation;
import app.ui.callback.ItemActionCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImageFileAdapter extends ListAdapter<ImageInformation, ImageFileAdapter.ImageFileViewHolder> {
  public final ItemActionCallback onItemClick;
  
  /**
   * Items are the same when their uris are; contents when the whole objects are equal.
   */
  public static final DiffUtil.ItemCallback<ImageInformation> diffCallback = new DiffUtil.ItemCallback<ImageInformation>() {
    @Override
    public boolean areContentsTheSame(ImageInformation oldItem, ImageInformation newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
    }
    
    @Override
    public boolean areItemsTheSame(ImageInformation oldItem, ImageInformation newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.uri, newItem.uri);
    }
    
    // DiffUtil asks for a payload only for pairs that areItemsTheSame matched, which are pairs
    // with equal uris. The string is returned only when the uris differ; a null result makes
    // ListAdapter rebind the row without a payload.
    @Override
    public Object getChangePayload(ImageInformation oldItem, ImageInformation newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      if(!Intrinsics.areEqual(oldItem.uri, newItem.uri)) return "selected_payload";
      return null;
    }
  };
  
  
  /**
   * onItemClick is not null-checked here; whatever is passed, null included, is handed to every
   * row's binding.
   */
  public ImageFileAdapter(ItemActionCallback onItemClick) {
    super(diffCallback);
    this.onItemClick = onItemClick;
  }
  
  
  @Override
  public ImageFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    SelectionBaseBinding inflate =
        DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_image_list,
                parent,
                false
            );
    Intrinsics.checkNotNullExpressionValue(inflate, "binding");
    return new ImageFileViewHolder(inflate);
  }
  
  @Override
  public void onBindViewHolder(ImageFileViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ImageInformation item = getItem(position);
    Intrinsics.checkNotNullExpressionValue(item, "item");
    holder.bind(item, onItemClick);
  }
  
  /**
   * This is the partial-bind entry point, and result works as a flag. It stays null when there is
   * no payload or the first payload is null, which routes to the full two-argument bind below. A
   * non-null first payload rebinds through holder.bind directly, so both routes leave the row in
   * the same state. Payloads after the first are ignored.
   */
  @Override
  public void onBindViewHolder(final ImageFileViewHolder holder, final int position,
                               final List<Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    Intrinsics.checkNotNullParameter(payloads, "<this>");
    Unit result;
    if (payloads.isEmpty()) {
      result = null;
    } else {
      Object firstPayload = payloads.get(0);
      if (firstPayload != null) {
        ImageInformation item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind(item, this.onItemClick);
        result = Unit.INSTANCE;
      } else {
        result = null;
      }
    }
    if (result == null) {
      this.onBindViewHolder(holder, position);
    }
  }
  
  public static final class ImageFileViewHolder
      extends RecyclerView.ViewHolder {
    public final SelectionBaseBinding binding;
    
    public ImageFileViewHolder(SelectionBaseBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }
    
    public final void bind(ImageInformation imageFile, ItemActionCallback listener) {
      Intrinsics.checkNotNullParameter(imageFile, "imageFile");
      // Uses the same variable ids, 3 and 2, as the other adapters' rows. executePendingBindings
      // applies them immediately, so the recycled row is current before it is drawn.
      this.binding.setVariable(3 , imageFile);
      this.binding.setVariable(2 , listener);
      this.binding.executePendingBindings();
      // Clipping is turned on after binding, so the thumbnail's drawing is cut to its outline
      // rather than to its full bounds.
      binding.thumbnail.setClipToOutline(true);
    }
  }
}
