/*
 * Concrete binding for the processing layout: mapBindings fills a ten-slot array from the root and
 * the nine ids in sViewsWithIds, and the constructor casts each slot and passes it to
 * AbstractProcessingBinding. No variables or observed fields exist, so binding amounts to a single
 * dirty bit that invalidateAll sets and executeBindings clears, with hasPendingBindings reporting
 * whether that bit is still set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.draranor.image_compressor.R;

public class ProcessingBinding2 extends AbstractProcessingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.typeImage, 2);
        sViewsWithIds.put(R.id.imageHint, 3);
        sViewsWithIds.put(R.id.typeZip, 4);
        sViewsWithIds.put(R.id.zipHint, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.processingHint, 7);
        sViewsWithIds.put(R.id.actionGroup, 8);
        sViewsWithIds.put(R.id.progressGroup, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProcessingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ProcessingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the first is
        // slot 8 (actionGroup) and the title from slot 1 comes sixth. Reordering either list
        // without the other puts views in the wrong fields or fails a cast.
        super(bindingComponent, root, 0
                , (Group) bindings[8], (TextView) bindings[3], (TextView) bindings[7], (ProgressBar) bindings[6]
                , (Group) bindings[9], (TextView) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[4]
                , (TextView) bindings[5]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this binding on the root lets it be looked up from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
                requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
