/*
 * Binds a layout whose root is one FrameLayout and which has no variables or observed fields, so
 * each rebind only clears the dirty state.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding extends FrameBaseBinding {
    // views
    public final FrameLayout frameLayout;
    /**
     * Starts at -1, with every bit set; invalidateAll in the constructor replaces it with 1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;

    public FrameLayoutBinding(@Nullable DataBindingComponent e, @NonNull View v) {
        super(e,
                v,
                0  );
        // Asks for one mapped view, with no include or id map; slot 0 is the root FrameLayout.
        final Object[] bindings = ViewDataBinding.mapBindings(e, v, 1, null, null);
        final FrameLayout f = (FrameLayout) bindings[0];
        this.frameLayout = f;
        this.frameLayout.setTag(null);
        // Stores this binding in the root view's data-binding tag, so the view can be mapped back
        // to its binding.
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

}
