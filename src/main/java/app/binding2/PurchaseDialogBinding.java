/*
 * Binds the purchase dialog layout without any variables: it maps the root and five id-tagged
 * views into the base fields, and its binding cycle only clears the single dirty bit. No text or
 * listeners are set here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draranor.image_compressor.R;

public class PurchaseDialogBinding extends PurchaseDialogBaseBinding {


    /**
     * Maps view ids to array slots 1 to 5; slot 0 is the layout root, which mapBindings fills on
     * its own.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.purchaseBtn, 4);
        sViewsWithIds.put(R.id.rewardedAdBtn, 5);
    }

    public PurchaseDialogBinding(DataBindingComponent component, View view) {
        // Six slots, the root plus the five id views, cast by index in the private constructor: 1
        // close, 2 title, 3 message, 4 purchase, 5 rewarded ad.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private PurchaseDialogBinding(DataBindingComponent component, View root, Object[] children) {
        super(component, root, 0, (ImageButton) children[1], (TextView) children[3],
                (LinearLayout) children[4], (LinearLayout) children[5], (TextView) children[2]);

        this.rootLayout = (ConstraintLayout) children[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int field, Object value) {
        boolean isSet = true;
        return isSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire pass, since no view takes a bound value.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object value, int field) {
        // Nothing is observed, matching the field count of 0.
        boolean fieldChanged = false;
        return fieldChanged;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
}
