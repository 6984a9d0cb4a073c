/*
 * Abstract binding for a compression summary screen that holds final references to its bar, back
 * button, hint, size and count texts, divider, output list and container, plus a bindable
 * processing view model. A concrete subclass maps its views, passes them to the constructor in
 * this parameter order, and renders the view model's totals after setViewModel supplies it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.image_compressor.screens.processingScreen.ProcessingScreenVM;

public abstract class SummaryBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView compareHintText;
    @NonNull
    public final TextView compressHintText;
    @NonNull
    public final TextView originalSizeText;
    @NonNull
    public final TextView photoCountText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView photoCountLabel;
    @NonNull
    public final TextView originalHintText;
    @NonNull
    public final TextView compressedSizeText;
    @NonNull
    public final RecyclerView outputList;
    @NonNull
    public final TextView sizeSavedText;
    @NonNull
    public final ConstraintLayout summaryContainer;
    /**
     * Starts null; SummaryScreenBinding reads it on each pass and shows "0 Photos" while it stays
     * null.
     */
    @Bindable
    public ProcessingScreenVM mViewModel;

    public SummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageButton backButton, TextView compareHintText, TextView compressHintText, TextView originalSizeText, TextView photoCountText, View dividerView, TextView photoCountLabel, TextView originalHintText, TextView compressedSizeText, RecyclerView outputList, TextView sizeSavedText, ConstraintLayout summaryContainer) {
        // Only assigns fields; clearing tags and registering LiveData observers is left to the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.compareHintText = compareHintText;
        this.compressHintText = compressHintText;
        this.originalSizeText = originalSizeText;
        this.photoCountText = photoCountText;
        this.dividerView = dividerView;
        this.photoCountLabel = photoCountLabel;
        this.originalHintText = originalHintText;
        this.compressedSizeText = compressedSizeText;
        this.outputList = outputList;
        this.sizeSavedText = sizeSavedText;
        this.summaryContainer = summaryContainer;
    }

    /**
     * Declared non-null, while the override in SummaryScreenBinding accepts null.
     */
    public abstract void setViewModel(@NonNull ProcessingScreenVM vm);
}
