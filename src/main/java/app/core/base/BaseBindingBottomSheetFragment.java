/*
 * Bottom-sheet base that inflates the quality-input layout through data binding and wires it to
 * QualityInputFragment. onCreateView stores the binding. onViewCreated attaches the view
 * lifecycle, passes the fragment's lazily created view model as binding variable 4, flushes
 * bindings and hooks up the action button. onDestroyView clears the fragment's cached views.
 */
package app.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.draranor.image_compressor.R;
import com.draranor.image_compressor.screens.qualityInput.QualityInputFragment;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

// Only used as the base of QualityInputFragment, so its members are reached directly.
public abstract class BaseBindingBottomSheetFragment<Binding extends ViewDataBinding, viewModelType extends ViewModel> extends BottomSheetDialogFragment {
    public Binding binding;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public BaseBindingBottomSheetFragment() {
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is fixed rather than taken from a constructor argument, so this base always
        // inflates fragment_quality_input.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quality_input, container, false);

        setBinding((Binding) viewDataBinding);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((QualityInputFragment) this).cachedViews.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With the view lifecycle owner, LiveData-backed bindings update only while the view
        // exists.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        QualityInputFragment fragment = (QualityInputFragment) this;
        getBinding().setVariable(4, fragment.viewModelLazy.getValue());
        // Flushes pending bindings right away, so the views show view-model values before the
        // click listener is attached.
        getBinding().executePendingBindings();
        fragment.getBinding().actionButton
                .setOnClickListener(clicked -> QualityInputFragment.onButtonClick(fragment, clicked));
    }

    public final Binding getBinding() {
        return binding;
    }

    private void setBinding(Binding binding) {
        this.binding = binding;
    }
}
