package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.draranor.image_compressor.R;

import common.BindingAdapter;

public class PhotoViewerBinding2 extends ViewerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 and 3. Slot 0 (the root) and slot 1 (the close button) come from
        // tags, which makes the array size 4.
        sViewsWithIds.put(R.id.scaleImageView, 2);
        sViewsWithIds.put(R.id.locationTv, 3);
    }

    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only bit 0x1 is used. It is set by n() and by this all-ones start value.
     */
    public long mDirtyFlags = ~0L;

    public PhotoViewerBinding2(@androidx.annotation.NonNull e.l.f_2 bindingComponent,
                               @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PhotoViewerBinding2(e.l.f_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this layout observes no fields.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (TextView) bindings[3], (PhotoView) bindings[2]);
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(e.l.o.a.dataBinding, this);
        n();
    }

    @Override
    public void n() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        A();
    }

    @Override
    public boolean k() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean E(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean v(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    public void g() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The close button flag is applied only on the first pass or after n(), since nothing else
        // sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapter.bindButtonFlag(this.closeButton, true);
        }
    }

}
