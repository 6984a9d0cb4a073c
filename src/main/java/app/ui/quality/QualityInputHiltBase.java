/*
 * Connects a bottom-sheet fragment to Hilt. Attaching wraps the host context in a component
 * context and injects the fragment through QualityInputEntryPoint. componentContext both marks
 * injection as done and is what getContext returns. componentManager is built lazily, and
 * componentLock guards only that creation. Layout inflation is wrapped in the same kind of
 * component context. The default ViewModel factory comes from Hilt when it has one.
 */
package app.ui.quality;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draranor.image_compressor.screens.qualityInput.QualityInputFragment;

import app.core.base.BaseBindingBottomSheetFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the quality input fragment. On first attach it wraps the context and casts the
 * component to QualityInputEntryPoint, so only a QualityInputFragment subclass can inject.
 */
public abstract class QualityInputHiltBase<Binding extends ViewDataBinding, viewModelType extends ViewModel> extends BaseBindingBottomSheetFragment<Binding, viewModelType> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach. After that it is the wrapped context that every getContext call
     * returns.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    // Wraps the context for Hilt and injects the fragment only once.
    public final void injectIfNeeded() {
        // A null componentContext marks the fragment as not yet injected. Once set, it stays set,
        // so injection runs at most once per instance.
        if (this.componentContext == null) {
            // super.getContext is needed because this class's getContext returns componentContext,
            // which is still null at this point.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            ((QualityInputEntryPoint) generatedComponent()).inject((QualityInputFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call wraps the inherited inflater's context anew, tied to this fragment, and builds
        // an inflater from it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the field is volatile so other threads never see a half-built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Example: a fragment already injected under one activity and then attached to another
        // fails this check instead of keeping the old component context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null until injectIfNeeded has run.
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the inherited factory whenever Hilt has none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Whichever onAttach override reaches injectIfNeeded first does the injection. The null
        // check makes any later call do nothing.
        injectIfNeeded();
    }
}
