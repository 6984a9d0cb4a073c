/*
 * Binds one ImageFile into a selectable list cell. The file URI is loaded into checkIcon, width
 * and height become resolution text on photoItem, and the file size is formatted into photoSize.
 * The selection group's visibility follows the negation of the selected flag. setVariable stores
 * the item (id 3) or an ItemActionCallback (id 2), sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under a lock and updates only what they cover. A
 * ClickListener built in the constructor is attached to checkIcon on the first pass and leads to
 * onItemClick, which hands the current item to the callback.
 */
package app.binding2;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.click.ClickListener;
import common.BindingAdapter;

public class SelectableItemBinding extends OutputItemBindingBase implements ClickListener.ItemClickListener {

    public static final SparseIntArray viewIdMap;
    public final ConstraintLayout root;
    /**
     * Built once in the constructor with this binding and the id 1, and attached to checkIcon on
     * the first pass.
     */
    public final View.OnClickListener clickListener;
    // bit 0: item changed, bit 1: click handler changed, bit 2: initial bind pending
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.draranor.image_compressor.R.id.checkBg, 5);
        viewIdMap.put(com.draranor.image_compressor.R.id.checkIcon, 6);
    }

    public SelectableItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View view) {
        // 7 is the size of the bindings array, one more than the highest index 6 in viewIdMap.
        this(_bindingComponent, view, mapBindings(_bindingComponent, view, 7, null, viewIdMap));
    }

    private SelectableItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View view, Object[] bindings) {
        super(_bindingComponent, view, 0
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.checkIcon.setTag(null);
        this.photoItem.setTag(null);
        this.photoSize.setTag(null);
        this.selectionGroup.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created before invalidateAll, so the listener already exists when the first pass
        // attaches it.
        clickListener = new ClickListener(this, 1);
        // This replaces the initial -1 with bit 2 alone, so the first executeBindings() pass attaches the click
        // listener and binds the item.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Bit 0 makes the next pass refill every item-driven view from the new item.
        if (3 == variableId) {
            this.mItem = (app.compressor.model.ImageFile) variableValue;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else if (2 == variableId) {
            this.mItemClickHandler = (app.ui.callback.ItemActionCallback) variableValue;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        app.compressor.model.ImageFile imageItemGet = mItem;
        String imageItemTransitionName = null;
        int imageItemId = 0;
        boolean imageItemSelectedFalse = false;
        long imageItemFileSize = 0;
        int imageItemWidth = 0;
        int imageItemHeight = 0;
        String imageItemFileUri = null;
        // Mask 0x5 covers bit 0 (item changed) and bit 2 (first pass), so the item views are
        // filled on the first pass even before any item is set.
        if ((_dirtyFlags & 0x5L) != 0) {
            // With a null item the defaults stay: id 0, size 0, no URI and selected false, which
            // gives the transition name transition_0.
            if (imageItemGet != null) {
                imageItemWidth = imageItemGet.width;
                imageItemSelectedFalse = imageItemGet.selected;
                imageItemHeight = imageItemGet.height;
                imageItemFileSize = imageItemGet.fileSize;
                imageItemFileUri = imageItemGet.fileUri;
                imageItemId = imageItemGet.id;
            }
            // From here the variable holds true when the item is not selected, and that value is
            // what bindVisibility receives.
            imageItemSelectedFalse = !imageItemSelectedFalse;
            // For example, an item with id 42 gets the transition name transition_42.
            imageItemTransitionName = "transition_" + imageItemId;
        }
        // Only invalidateAll sets bit 2, so the listener is attached on the first pass and after a
        // full invalidation, never by setVariable.
        if ((_dirtyFlags & 4L) != 0) {
            this.checkIcon.setOnClickListener(this.clickListener);
        }
        if ((_dirtyFlags & 0x5L) != 0) {
            // setTransitionName exists only from API 21, so older devices skip it while the other
            // views still bind.
            if (Build.VERSION.SDK_INT >= 21) {
                this.checkIcon.setTransitionName(imageItemTransitionName);
            }
            BindingAdapter.loadImage(this.checkIcon, imageItemFileUri);
            app.picker.util.FormatUtils.setResolutionText(this.photoItem, imageItemWidth
                    , imageItemHeight);
            BindingAdapter.bindFileSize(this.photoSize, imageItemFileSize);
            BindingAdapter.bindVisibility(this.selectionGroup, imageItemSelectedFalse);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any nonzero value counts as pending, including the initial -1 before the
                // constructor replaces it.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but mask 0x5 includes it, so a full invalidation rebinds the item
            // views as well as the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change needs handling.
        return false;
    }

    @Override
    public final void onItemClick(int sourceViewId, android.view.View view) {
        // localize variables for thread safety
        app.compressor.model.ImageFile imageItem = this.mItem;
        app.ui.callback.ItemActionCallback clickHandler = this.mItemClickHandler;
        // sourceViewId is ignored. Without a handler the click is dropped, while a null item is
        // still passed on whenever a handler exists.
        if ((clickHandler != null)) {
            clickHandler.onItemAction(view, imageItem);
        }
    }
}
