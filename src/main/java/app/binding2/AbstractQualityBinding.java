/*
 * Holds the title and action button shared by quality-sheet bindings, and forwards the rest to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.quality.QualityViewModel;

/**
 * Base of the quality sheet binding: its title and the compress button; the quality radios live in
 * the subclass.
 */
public abstract class AbstractQualityBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView title;
    /**
     * Public and never assigned in this class, so a subclass or caller sets it when the view model
     * is bound.
     */
    public QualityViewModel mViewModel;

    public AbstractQualityBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton,
                                  TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.title = title;
    }
}
