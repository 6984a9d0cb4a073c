/*
 * Holds the card views shared with the compressor binding and the view model bound to them; the
 * subclass maps the views from the layout and implements setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM;

public abstract class ImageCompressorBindingBase extends ViewDataBinding {
    public final ImageView checkIcon;
    public final MaterialCardView cardView;
    public final ImageView photoItem;
    public final TextView photoResolution;
    public final TextView photoSize;
    /**
     * Not final: replaced through setViewModel and read by the subclass during binding and on
     * clicks; it may be null until set.
     */
    public ImageCompressorScreenVM mViewModel;

    public ImageCompressorBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView checkIcon,
            MaterialCardView cardView, ImageView photoItem, TextView photoResolution, TextView photoSize) {
        super(bindingComponent, root, localFieldCount);
        this.checkIcon = checkIcon;
        this.cardView = cardView;
        this.photoItem = photoItem;
        this.photoResolution = photoResolution;
        this.photoSize = photoSize;
    }

    public abstract void setViewModel(ImageCompressorScreenVM viewModel);
}
