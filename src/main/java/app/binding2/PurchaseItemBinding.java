/*
 * Abstract data-binding holder for one purchase list item. It exposes the item's title, subtitle,
 * icon, price and action views and a ProductItem variable.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draranor.image_compressor.R;

import com.draranor.billing.model.ProductItem;

public abstract class PurchaseItemBinding extends ViewDataBinding {
    public final TextView actionText;
    public final ImageView iconView;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Starts null, and nothing here assigns it.
     */
    public ProductItem mViewModel;

    public static PurchaseItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Delegates to ViewDataBinding.inflateInternal with item_purchase_layout and the default
        // binding component. The cast assumes that layout yields a PurchaseItemBinding.
        return (PurchaseItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_purchase_layout, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parameter order differs from field order. The three leading arguments go unchanged to
     * ViewDataBinding.
     */
    public PurchaseItemBinding(Object obj, View view, int i, TextView titleText, TextView subtitleText, ImageView iconView, TextView priceText, TextView actionText) {
        super(obj, view, i);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.priceText = priceText;
        this.actionText = actionText;
    }

}
