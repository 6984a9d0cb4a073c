/*
 * Base fragment that runs Hilt injection for ImagePicker the first time it is attached. Both
 * onAttach overloads call inject. inject wraps the base context in a FragmentContextWrapper,
 * stores it in componentContext, and casts the lazily built component to ImagePickerInjector to
 * inject the fragment. getContext and the layout inflater both use that wrapper.
 * getDefaultViewModelProviderFactory prefers Hilt's factory over the inherited one. The concrete
 * subclass must be ImagePicker for the cast to succeed.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draranor.image_compressor.screens.imagePicker.ImagePicker;

import app.core.base.BaseFragment2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ImagePickerHiltBase<Binding extends ViewDataBinding,viewModelType extends ViewModel> extends BaseFragment2<Binding, viewModelType>  implements GeneratedComponentManager<Object> {

    /**
     * Null until the first inject. getContext returns this field, so it yields null before attach.
     */
    public ContextWrapper componentContext;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the Hilt fragment context wrapper instead of the plain inflater
        // context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }


    /**
     * Volatile together with componentLock, so generatedComponent can create the manager once
     * without locking on every later call.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The first check avoids the lock after creation, and the second,
        // inside the lock, stops a second thread from replacing a manager that was just built.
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
        // A first attach passes because componentContext is null. A later attach must come from
        // the same activity the wrapper was built on, or it throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    /**
     * Idempotent: componentContext is assigned before injecting, so a second attach skips both the
     * wrapping and the injection.
     */
    public final void inject() {
        if (this.componentContext == null) {
            // super.getContext() is used because this class's getContext() returns componentContext,
            // which is still null here.
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);

            Object component = this.generatedComponent();
            ((ImagePickerInjector) component).inject((ImagePicker) this);
        }
    }

    /**
     * contentLayoutId is passed to BaseFragment2 unchanged.
     */
    public ImagePickerHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hilt's fragment factory takes precedence; the inherited one is only the fallback.
            ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
            if (factory != null) {
                return factory;
            }
            return super.getDefaultViewModelProviderFactory();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }
}
