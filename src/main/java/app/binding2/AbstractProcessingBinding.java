/*
 * Declares the views of a processing layout: two ConstraintLayout Groups, one for actions and one
 * for progress, a ProgressBar, a title and three hint texts, and image and zip type buttons.
 * ProcessingBinding2 builds it from a mapped view array and passes the views in this constructor's
 * parameter order, which is not the order of their array slots. No variables are declared, so
 * everything beyond view lookup is left to callers.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProcessingBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.Group actionGroup;
    @NonNull
    public final android.widget.TextView imageHintText;
    @NonNull
    public final android.widget.TextView processingHintText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call can
     * show or hide a whole set.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group progressGroup;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageButton typeImageButton;
    @NonNull
    public final android.widget.ImageButton typeZipButton;
    @NonNull
    public final android.widget.TextView zipHintText;

    // binding constructor
    public AbstractProcessingBinding(@Nullable Object bindingComponent,
                                        @NonNull View root, int localFieldCount
            , androidx.constraintlayout.widget.Group actionGroupArg
            , android.widget.TextView imageHintTextArg
            , android.widget.TextView processingHintTextArg
            , android.widget.ProgressBar progressBarArg
            , androidx.constraintlayout.widget.Group progressGroupArg
            , android.widget.TextView titleTextArg
            , android.widget.ImageButton typeImageButtonArg
            , android.widget.ImageButton typeZipButtonArg
            , android.widget.TextView zipHintTextArg

    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionGroup = actionGroupArg;
        this.imageHintText = imageHintTextArg;
        this.processingHintText = processingHintTextArg;
        this.progressBar = progressBarArg;
        this.progressGroup = progressGroupArg;
        this.titleText = titleTextArg;
        this.typeImageButton = typeImageButtonArg;
        this.typeZipButton = typeZipButtonArg;
        this.zipHintText = zipHintTextArg;


    }
}
