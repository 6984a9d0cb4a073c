/*
 * Holds one image view of a layout, plus public fields for a radio item and an item click listener
 * that subclasses bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.radio.ItemClickListener;
import app.radio.RadioItem;

public abstract class ImageOnlyBinding extends ViewDataBinding {
  public RadioItem mItem;

  public ItemClickListener mItemClickListener;

  public final ImageView imageView;

  public ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
