package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draranor.image_compressor.R;

import common.BindingAdapter;

public class ComparisonBinding extends ComparisonBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views fill slots 2 to 12. Slot 0 is the root and slot 1 the tagged close button,
        // which makes the array size 13.
        sViewsWithIds.put(R.id.originalHint, 2);
        sViewsWithIds.put(R.id.originalImage, 3);
        sViewsWithIds.put(R.id.compressedFileSize, 4);
        sViewsWithIds.put(R.id.compressedResolution, 5);
        sViewsWithIds.put(R.id.compressedHint, 6);
        sViewsWithIds.put(R.id.compressedSize, 7);
        sViewsWithIds.put(R.id.originalSize, 8);
        sViewsWithIds.put(R.id.compressedImage, 9);
        sViewsWithIds.put(R.id.originalFileSize, 10);
        sViewsWithIds.put(R.id.originalResolution, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }

    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = ~0L;

    public ComparisonBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                             @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ComparisonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument selects a slot by index. The order follows the base constructor's
        // parameters, not the order of the id map above. The title field takes the compressed file
        // size view, which is what the screen writes into it.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (TextView) bindings[4], (View) bindings[12],
                (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[10],
                (TextView) bindings[11], (ImageView) bindings[9], (TextView) bindings[6], (TextView) bindings[7]);
        // Only views found by tag have their tag cleared. Views found by id keep whatever tag they
        // had.
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Bit 0x1 is the only flag, so this reset always covers all of executeBindings().
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on the first pass or after invalidateAll().
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapter.bindButtonFlag(this.closeButton, true);
        }
    }

}
