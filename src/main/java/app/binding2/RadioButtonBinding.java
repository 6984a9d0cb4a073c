/*
 * Binds one radio option row: setVariable stores a RadioItem (id 3) or an item click listener (id
 * 2), and executeBindings picks the icon from the item's selected flag and attaches the row click
 * listener. A click reaches onItemClick, which forwards the clicked view and the current item to
 * the bound listener. Dirty bits 0x1 item, 0x2 listener and 0x4 full invalidation share one long
 * under the instance lock.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ClickListener;

public class RadioButtonBinding extends ImageOnlyBinding implements ClickListener.ItemClickListener {

    public final ConstraintLayout rootLayout;
    /**
     * Built once with this binding and id 1; onItemClick ignores the id because there is one click
     * target.
     */
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1L;

    public RadioButtonBinding(DataBindingComponent component, View view) {
        // Two slots: 0 the root ConstraintLayout, 1 the icon ImageView.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private RadioButtonBinding(DataBindingComponent component, View root, Object[] children) {
        super(component, root, 0, (ImageView) children[1]);

        this.imageView.setTag(null);

        this.rootLayout = (ConstraintLayout) children[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        // Sets 0x4 only, which selects both the icon and the click-listener steps.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int field, Object value) {
        boolean isSet = true;
        if (3 == field) {
            this.mItem = (app.radio.RadioItem) value;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(3);
            super.requestRebind();
        } else if (2 == field) {
            // A new listener needs no view update, since the click path reads this field at click
            // time.
            this.mItemClickListener = (app.radio.ItemClickListener) value;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(2);
            super.requestRebind();
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public final void onItemClick(int index, View view) {
        app.radio.RadioItem variable = this.mItem;
        app.radio.ItemClickListener adapterListener = this.mItemClickListener;
        // Only a missing listener suppresses the call; with no item bound the listener still runs
        // and receives null.
        boolean boundVariable = (adapterListener != null);
        if (boundVariable) {
            adapterListener.onItemClick(view, variable);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        app.radio.RadioItem variable = this.mItem;
        android.graphics.drawable.Drawable variableIsCheckedImageViewAndroidDrawableRadioButtonDrawableDrawableRadioButtonDrawable =
                null;

        // Mask 0x5 means a new item or a full invalidation; a listener change alone leaves the
        // icon as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= 0x8L;
            }
            // the checked icon for the selected item, the unchecked one otherwise
            variableIsCheckedImageViewAndroidDrawableRadioButtonDrawableDrawableRadioButtonDrawable =
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(),
                            variable != null && variable.selected
                                    ? com.draranor.image_compressor.R.drawable.ic_radio_button_checked
                                    : com.draranor.image_compressor.R.drawable.ic_radio_button_unchecked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageView.setImageDrawable(
                    variableIsCheckedImageViewAndroidDrawableRadioButtonDrawableDrawableRadioButtonDrawable);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full invalidation; it stays correct because it reads the item and
            // listener when clicked.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object value, int field) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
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
            // Overwrites any pending bits with 0x4, which already covers every step.
            this.mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
}
