/*
 * Binds the purchase screen layout through the data binding library. It declares no expressions of
 * its own. The static id table tells mapBindings which of the eleven slots each view fills. The
 * constructor hands slots 1 to 10 to MainScreenBaseBinding and keeps slot 0, the root. Rebinding
 * only clears the dirty flag, and variable 4 is accepted without being stored.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_compressor.R;

/**
 * Binding of the purchase screen. Its views are found by id; the view model (id 4) is accepted
 * but nothing is bound from it.
 */
public class FragmentPurchaseScreenBinding extends MainScreenBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is left for the
        // root, so the slots run 1 to 10, and mapBindings is asked for 11.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.cancelInfoBtn, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.emptyStateLayout, 7);
        sViewsWithIds.put(R.id.productList, 8);
        sViewsWithIds.put(R.id.retryBtn, 9);
        sViewsWithIds.put(R.id.bottomBar, 10);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentPurchaseScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentPurchaseScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order. For example, slot 8
        // goes to the RecyclerView parameter and slot 10 to the bottom bar. A 0 local field count
        // means no observable is ever registered.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[5],
                (NestedScrollView) bindings[6], (LinearLayout) bindings[7], (RecyclerView) bindings[8],
                (TextView) bindings[9], (LinearLayout) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that layout processing put on the root, so it cannot be read as a binding
        // tag again.
        this.mboundView0.setTag(null);
        // Storing this binding under the dataBinding tag lets it be retrieved later from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which just resets the flags, since nothing is computed from a
        // variable.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for id 4 so that setting the view model counts as handled. The value itself
        // is dropped.
        return 4 == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll makes hasPendingBindings report false once
        // a pass has run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
