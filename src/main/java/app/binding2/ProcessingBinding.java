/*
 * Abstract data binding for a processing screen. It holds the views of its layout, including the
 * bindings of two included layouts, and a view model and adapter variable for subclasses to bind.
 * The constructor links each included binding back to this one, so the included layouts refresh as
 * part of this binding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.draranor.image_compressor.screens.processingScreen.ProcessingScreenVM;

import app.list.SuccessListAdapter;

public abstract class ProcessingBinding extends ViewDataBinding {
    public final TextView titleLabel;
    public final RelativeLayout contentContainer;
    public final FrameLayout progressContainer;
    public final TextView subtitleText;
    public final TextView hintText;
    public final FrameLayout actionContainer;
    public final MaterialCardView cardView;
    public final ProcessingBaseBinding includedBarBinding;
    public final TextView footerText;
    public final SummaryBaseBinding includedPanelBinding;
    /**
     * Variables that subclasses set and read when they bind the views.
     */
    public ProcessingScreenVM viewModel;
    public SuccessListAdapter dataVariable;

    public ProcessingBinding(Object binding, View root, int localFieldCount,
                             TextView titleLabel,
                             RelativeLayout contentContainer,
                             FrameLayout progressContainer,
                             TextView subtitleText,
                             TextView hintText,
                             FrameLayout actionContainer,
                             MaterialCardView cardView,
                             ProcessingBaseBinding includedBarBinding,
                             TextView footerText,
                             SummaryBaseBinding includedPanelBinding) {
        super(binding, root, localFieldCount);
        this.titleLabel = titleLabel;
        this.contentContainer = contentContainer;
        this.progressContainer = progressContainer;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionContainer = actionContainer;
        this.cardView = cardView;
        this.includedBarBinding = includedBarBinding;
        // Setting mContainingBinding makes the included binding pass its rebind requests up to
        // this binding so both refresh in one pass; the link is skipped when an include is null.
        if (includedBarBinding != null) {
            includedBarBinding.mContainingBinding = this;
        }
        this.footerText = footerText;
        this.includedPanelBinding = includedPanelBinding;
        if (includedPanelBinding != null) {
            includedPanelBinding.mContainingBinding = this;
        }
    }


    /**
     * Subclasses decide how the given adapter is stored and attached to the views.
     */
    public abstract void setDataState(SuccessListAdapter dataState);

}
