/*
 * Binds one premium feature row: an image and a title filled from a PurchaseFeatureItem.
 * setVariable stores the item and marks it dirty. executeBindings then copies the item's drawable
 * and title into the views. The three binding slots are found through binding tags only, with no
 * id table: slot 0 is the root, slot 1 the image and slot 2 the title.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.compressor.model.PurchaseFeatureItem;

/**
 * Binding of one premium feature row: its icon and title come from the item (variable 4).
 */
public class ItemPurchaseFeatureBinding extends ItemImageBinding2 {

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView titleText;
    /** 0x1 viewModel, 0x2 full rebind. */
    public long mDirtyFlags = -1L;

    public ItemPurchaseFeatureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The null id table means the 3 slots are filled only from binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemPurchaseFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image goes to the ItemImageBinding2 base, which exposes it as imageView. The title
        // is kept here.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. Together with 0x1, it is covered by the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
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
        if (4 == variableId) {
            // Any other type passed with id 4 throws a ClassCastException. A null value is stored
            // as is.
            this.viewModel = (PurchaseFeatureItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells observers of variable 4 that it changed. requestRebind then queues
            // executeBindings.
            notifyPropertyChanged(4);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change arriving during the
            // pass therefore sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseFeatureItem item = this.viewModel;
        // A null item skips the whole block, so the views keep whatever they last showed.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // A drawableRes of 0 leaves the current image, because 0 is never a valid resource id.
            if (item.drawableRes != 0) {
                this.imageView.setImageResource(item.drawableRes);
            }
            TextViewBindingAdapter.setText(this.titleText, item.title);
        }
    }
}
