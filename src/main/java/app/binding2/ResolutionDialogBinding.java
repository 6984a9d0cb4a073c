/*
 * Abstract data-binding base for the resolution dialog. It keeps the four dialog views passed in
 * by a subclass, and it holds the view model field that the subclass fills.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.result.CompressionResultViewModel;

/**
 * Base of the resolution dialog binding: width and height fields, a hint shown while a side is
 * missing, and the confirm button.
 */
public abstract class ResolutionDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText heightInput;
    @NonNull
    public final TextView hintBanner;
    @NonNull
    public final EditText widthInput;
    /**
     * Not set here. It stays null until a subclass assigns it.
     */
    public CompressionResultViewModel mViewModel;

    public ResolutionDialogBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton,
                                   EditText heightInput, TextView hintBanner, EditText widthInput) {
        // localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.heightInput = heightInput;
        this.hintBanner = hintBanner;
        this.widthInput = widthInput;
    }
}
