/*
 * Abstract data-binding base that holds one ImageView, set once by the constructor, and a
 * PurchaseFeatureItem view-model field that nothing here assigns.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.compressor.model.PurchaseFeatureItem;

public abstract class ItemImageBinding2 extends ViewDataBinding {

    public final ImageView imageView;
    public PurchaseFeatureItem viewModel;

    public ItemImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
