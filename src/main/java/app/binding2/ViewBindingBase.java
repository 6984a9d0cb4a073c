/*
 * Abstract data-binding base for the smaller-profile card of the compress screen. It stores the
 * card, its icons, the title and hint, and the large, medium and small preset options, all passed
 * in by a subclass. Subclasses supply setViewModel, which fills the viewModel field used when they
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM;
import com.google.android.material.card.MaterialCardView;

/**
 * Base of the smaller-profile card binding: the card, its check and expand icons, title and hint,
 * and the three preset options.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView smallHint;
    @NonNull
    public final MaterialCardView profileCard;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView smallerProfileTitle;
    @NonNull
    public final RadioButton largeOption;
    @NonNull
    public final RadioButton mediumOption;
    @NonNull
    public final RadioButton smallOption;
    /**
     * Null until a subclass's setViewModel stores one.
     */
    public ImageCompressorScreenVM viewModel;

    public ViewBindingBase(Object bindingComponent, View root, int localFieldCount, TextView smallHint,
                           MaterialCardView profileCard, ImageView expandIcon, ImageView checkIcon,
                           TextView smallerProfileTitle, RadioButton largeOption, RadioButton mediumOption,
                           RadioButton smallOption) {
        // localFieldCount sizes the observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.smallHint = smallHint;
        this.profileCard = profileCard;
        this.expandIcon = expandIcon;
        this.checkIcon = checkIcon;
        this.smallerProfileTitle = smallerProfileTitle;
        this.largeOption = largeOption;
        this.mediumOption = mediumOption;
        this.smallOption = smallOption;
    }

    /**
     * Implementations are expected to store the model and request a rebind, as
     * SubLayoutResQualityProfileBinding does for its card.
     */
    public abstract void setViewModel(ImageCompressorScreenVM viewModel);
}
