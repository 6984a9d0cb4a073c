package app.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import e.u.t0;

import java.util.LinkedHashMap;

public abstract class BaseFragment2<Binding extends ViewDataBinding, viewModelType extends t0> extends Fragment {
    public final int layoutRes;
    public Binding binding;

    public abstract void initViews();

    public abstract void onDestroyCleanup();

    /**
     * Optional hook; by default it registers nothing.
     */
    public void setupObservers() {
    }

    public abstract viewModelType getViewModel();


    public BaseFragment2(int layoutRes) {
        new LinkedHashMap<>();
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding viewDataBinding = e.l.g_2.b(inflater, layoutRes, container, false);

        setBinding((Binding) viewDataBinding);
        // getBinding() returns null until onCreateView has run.
        return getBinding().s;
    }

    /**
     * Subclasses release view-bound resources in onDestroyCleanup.
     */
    @Override
    public void F0() {
        S = true;
        onDestroyCleanup();
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getBinding().D(l0());
        getBinding().E(4, getViewModel());
        // Observers are set up before i() and initViews, so they are in place when initViews runs.
        setupObservers();
        getBinding().i();
        initViews();
    }

    public final Binding getBinding() {
        return binding;
    }

    private void setBinding(Binding binding) {
        this.binding = binding;
    }
}
