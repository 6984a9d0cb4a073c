/*
 * Plain-fragment base with the same binding flow as BaseBindingFragment, plus an optional
 * setupObservers hook. The constructor fixes the layout id and onCreateView inflates and stores
 * the binding. onViewCreated sets the lifecycle owner and the view model (variable 4), then runs
 * setupObservers, executePendingBindings and initViews in that order. onDestroyView ends with
 * onDestroyCleanup.
 */
package app.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModel;

public abstract class BaseFragment2<Binding extends ViewDataBinding, viewModelType extends ViewModel> extends Fragment {
    public final int layoutRes;
    public Binding binding;

    public abstract void initViews();

    public abstract void onDestroyCleanup();

    /**
     * Does nothing by default. Override it to register observers.
     */
    public void setupObservers() {
    }

    /**
     * Called during onViewCreated, so it must return a usable view model by then.
     */
    public abstract viewModelType getViewModel();


    public BaseFragment2(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);

        setBinding((Binding) viewDataBinding);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, and the binding field is not cleared, so cleanup can
        // still reach the binding.
        onDestroyCleanup();
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setVariable(4, getViewModel());
        // Observers are set up before executePendingBindings() and initViews, so they are in place when initViews runs.
        setupObservers();
        getBinding().executePendingBindings();
        initViews();
    }

    public final Binding getBinding() {
        return binding;
    }

    private void setBinding(Binding binding) {
        this.binding = binding;
    }
}
