/*
 * Abstract data-binding base for a compress-screen layout. It holds seven views as final fields,
 * set once in the constructor, plus a view-model field. The binding component, root view and
 * observed-field count go straight to ViewDataBinding. A concrete subclass supplies setViewModel
 * and the actual binding work.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CompressScreenBinding extends ViewDataBinding {

    public final RadioButton radioButton;
    public final ImageView thumbnail;
    public final TextView titleView;
    public final ImageView checkIcon;
    public final LinearLayout container;
    public final TextView subtitleView;
    public final com.google.android.material.card.MaterialCardView card;
    /**
     * Not final and not assigned by the constructor, so it stays null until a subclass or outside
     * code sets it.
     */
    public com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM viewModel;

    /**
     * Each view reference arrives ready-made and is only stored here; this class does no lookup or
     * casting of its own.
     */
    public CompressScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RadioButton radioButton
            , ImageView thumbnail
            , TextView titleView
            , ImageView checkIcon
            , LinearLayout container
            , TextView subtitleView
            , com.google.android.material.card.MaterialCardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.checkIcon = checkIcon;
        this.container = container;
        this.subtitleView = subtitleView;
        this.card = card;
    }

    /**
     * Abstract, so each concrete subclass decides how the passed view model is stored and applied
     * to the views.
     */
    public abstract void setViewModel(com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM ViewModel);
}
