/*
 * Abstract binding for a processing screen that holds a Lottie animation view, a cancel button and
 * a bindable view model, which concrete bindings set through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.draranor.image_compressor.screens.processingScreen.ProcessingScreenVM;

public abstract class ProcessingBaseBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final MaterialButton cancelButton;
    @Bindable
    public ProcessingScreenVM mViewModel;

    public ProcessingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, MaterialButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.cancelButton = cancelButton;
    }

    /**
     * Declared non-null here, while ProcessingScreenBinding2 overrides it with a nullable
     * parameter.
     */
    public abstract void setViewModel(@NonNull ProcessingScreenVM vm);
}
