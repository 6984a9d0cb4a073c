/*
 * Dialog-fragment base that inflates the layout passed to the constructor with data binding and
 * keeps the binding. Subclasses supply the view model, which onViewCreated sets as binding
 * variable 4 before flushing pending bindings and calling initViews. onDestroyView calls
 * onViewDestroyed after the framework teardown.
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
import androidx.fragment.app.DialogFragment;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.ViewModel;

public abstract class BaseBindingFragment<Binding extends ViewDataBinding, viewModelType extends ViewModel> extends DialogFragment {
    public final int layoutRes;
    /**
     * Assigned in onCreateView, so getBinding returns null before then.
     */
    public Binding binding;

    public abstract void initViews();

    public abstract void onViewDestroyed();

    public abstract viewModelType getViewModel();


    public BaseBindingFragment(int layoutRes) {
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
        onViewDestroyed();
    }

    /**
     * Overrides must call super, because this is where the lifecycle owner and view model are
     * attached before initViews uses the binding.
     */
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setVariable(4, getViewModel());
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
