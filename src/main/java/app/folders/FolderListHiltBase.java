/*
 * Base fragment that runs Hilt injection for FolderListFragment the first time it is attached.
 * Either onAttach overload calls inject. inject wraps the base context in a
 * FragmentContextWrapper, keeps it in componentContext, then casts the lazily created component to
 * FolderListInjector. getContext and the layout inflater both go through that wrapper. The
 * ViewModel factory comes from Hilt when Hilt supplies one. The cast in inject means the concrete
 * subclass must be FolderListFragment.
 */
package app.folders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draranor.image_compressor.screens.folderListFragment.FolderListFragment;

import app.core.base.BaseFragment2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class FolderListHiltBase<Binding extends ViewDataBinding,viewModelType extends ViewModel> extends BaseFragment2<Binding, viewModelType>  implements GeneratedComponentManager<Object> {
/**
 * Built at most once, by generatedComponent. It is volatile so the double-checked lock sees a
 * fully built manager.
 */
public volatile FragmentComponentManager componentManager;
public final Object componentLock = new Object();

/**
 * Null until the first inject. After that, getContext returns it, so getContext returns null
 * before attach.
 */
public ContextWrapper componentContext;

@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that views inflated for this fragment see the Hilt fragment
        // context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
        }

@Override
public Context getContext() {
        return componentContext;
        }

@Override
public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both passed the outer check from each creating a manager.
        if (componentManager == null) {
synchronized (componentLock) {
        if (componentManager == null) {
        componentManager = new FragmentComponentManager(this);
        }
        }
        }
                return componentManager.generatedComponent();
        }
@Override
public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;

        // Passes on a first attach, when componentContext is still null. It fails only if a later
        // attach comes from a different activity.
        Preconditions.checkState(contextWrapper== null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
        inject();
        }

@Override
public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        }

/**
 * The body runs once per instance, because componentContext is set before injecting; later
 * onAttach calls skip it.
 */
public final void inject() {
    if (componentContext == null) {
        // super.getContext() is needed here because this class's getContext() returns
        // componentContext, which is still null.
        Context context = super.getContext();
        componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
        ((FolderListInjector) generatedComponent()).inject((FolderListFragment) this);

    }
}

/**
 * contentLayoutId is passed to BaseFragment2 unchanged.
 */
public FolderListHiltBase( int contentLayoutId) {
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

}
