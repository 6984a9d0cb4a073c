/*
 * Binding for the bind_sample layout, built by DataBinderMapper once the root tag matches. The
 * constructor maps one view (the root ConstraintLayout) and clears its tag. It then registers
 * itself on the root under the dataBinding id and calls invalidateAll, which requests a rebind.
 * executeBindings only resets the dirty flags.
 */
package app.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.pager.FragmentSource;

import androidx.databinding.DataBindingComponent;

public class ActivityDataBinding extends BaseDataBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 4, and executeBindings() clears it
     * to 0.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ActivityDataBinding(DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 1,
                null, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 4 are accepted and cast to FragmentSource, so a non-null value of another type
        // throws ClassCastException. Every other id returns false.
        if (3 == variableId || 4 == variableId) {
            final FragmentSource source = (FragmentSource) variable;
            return true;
        }
        return false;
    }
}
