/*
 * Binds a photo viewer layout that stores no variables and observes no data. The constructor
 * resolves the close button, the zoomable PhotoView and the location text into the base fields.
 * The only work executeBindings() does is apply a button flag to the close button on a full
 * refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.draranor.image_compressor.R;

import common.BindingAdapter;

public class PhotoViewerBinding2 extends ViewerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the photo view and the location text are id-only. Slot 0 is the root and slot 1 the
        // close button, found through its binding tag, which gives the four slots passed to
        // mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scaleImageView, 2);
        sViewsWithIds.put(R.id.locationTv, 3);
    }

    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only bit 0x1 is used. It is set by invalidateAll() and by this all-ones start value.
     */
    public long mDirtyFlags = ~0L;

    public PhotoViewerBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PhotoViewerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange() returning false for every slot.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (TextView) bindings[3], (PhotoView) bindings[2]);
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
        // Returns true for every id without storing the value or setting a dirty bit.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a later invalidateAll() sets a fresh bit
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The close button flag is applied only on the first pass or after invalidateAll(), since nothing else
        // sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapter.bindButtonFlag(this.closeButton, true);
        }
    }

}
