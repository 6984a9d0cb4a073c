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
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of {@link FolderListFragment} that wraps its context and injects it when attached.
 */
public abstract class FolderListHiltBase<Binding extends ViewDataBinding,
        viewModelType extends ViewModel> extends BaseFragment2<Binding, viewModelType>
        implements GeneratedComponentManager<Object> {
    /**
     * Created at most once under componentLock in generatedComponent(); volatile so a thread that skips the lock
     * still sees the finished instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;

    public FolderListHiltBase(int layoutId){
        super(layoutId);
    }

    @SuppressWarnings("deprecation")
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes only on the first attach, or when the activity of the stored context is this same
        // activity; attaching to another activity fails here.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");


        // Both onAttach overloads reach inject(); its null check makes every call after the first
        // do nothing.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    /**
     * Returns null until inject() has run.
     */
    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory hiltFactory = DefaultViewModelFactories.getFragmentFactory(this);
        if (hiltFactory != null) {
            return hiltFactory;
        } else {
            return super.getDefaultViewModelProviderFactory();
        }
    }

    public final void inject() {
        // Only the first attach wraps the context and injects the screen.
        if (this.componentContext == null) {
            // Must read super.getContext(), since getContext() returns componentContext, still
            // null here. The field is set before injecting, so if injection throws, later attaches
            // skip it.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((FolderListInjector) generatedComponent()).inject((FolderListFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
