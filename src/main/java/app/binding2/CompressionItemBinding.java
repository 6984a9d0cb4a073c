/*
 * Binds one CompressionResult to a list item card. setVariable stores the item and marks it dirty,
 * requestRebind schedules executeBindings, and executeBindings reads the item and pushes its
 * thumbnail, dimensions, compressed size, state visibility and transition name into the views. A
 * dirty-flag long guarded by the instance lock records what changed between passes: bit 0x1 is a
 * new item and bit 0x2 a full invalidation, and every binding step runs when either is set. A null
 * item still binds, with zero dimensions, a placeholder image and a state flag of true.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor._enums.CompressionState;

import app.compress.result.CompressionResult;
import common.BindingAdapter;

public class CompressionItemBinding extends FileItemBaseBinding {


    public final TextView stateText;

    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x2, and
     * setVariable ORs in 0x1.
     */
    public long mDirtyFlags = -1L;

    public CompressionItemBinding(DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree into a five-slot array, which the private
        // constructor casts by index: 0 card, 1 thumbnail, 2 date text, 3 dimensions text, 4 state
        // text.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private CompressionItemBinding(DataBindingComponent component, View root, Object[] children) {
        // Field count 0 means no observable slots are registered, so onFieldChange never has
        // anything to mark dirty.
        super(component, root, 0, (ImageView) children[1], (TextView) children[3],
                (TextView) children[2], (MaterialCardView) children[0]);

        this.stateText = (TextView) children[4];
        this.stateText.setTag(null);

        this.thumbnail.setTag(null);
        this.dimensionsText.setTag(null);
        this.dateText.setTag(null);
        this.cardView.setTag(null);

        // Stores this binding on the root view under the library's dataBinding id, which is how
        // the binding is found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks a full rebind and schedules the first executeBindings, so the views are filled
        // even if no item is ever set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int field, Object value) {
        boolean isSet = true;
        // Variable id 3 is the only one accepted; any other id returns false so the caller knows
        // it was not handled.
        if (3 == field) {
            this.compressionItem = (CompressionResult) value;
            // Locked because executeBindings reads and clears the flags under the same lock; the
            // OR keeps any bits already pending.
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a change made while the views are updating
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CompressionResult variable = this.compressionItem;
        boolean stateValueTextViewAndroidVisibilityVISIBLEViewVISIBLEGONE = false;
        java.lang.String compressionItemFilePath = null;
        java.lang.Long compressionItemCompressedSizeAvailableCompressionItemCompressionSat = null;
        int compressionItemCompressionId = 0;
        int compressionItemWidth = 0;
        int compressionItemHeight = 0;
        java.lang.String transitionName = null;
        java.lang.String dimensions = null;
        CompressionState compressionState = null;


        // Every step tests mask 0x3, so both a new item and a full invalidation refresh all views.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (variable != null) {
                compressionItemCompressionId = variable.compressionId;
                compressionItemWidth = variable.width;
                compressionItemHeight = variable.height;
                compressionItemCompressedSizeAvailableCompressionItemCompressionSat =
                        variable.compressedSize;
                compressionItemFilePath = variable.filePath;

                compressionState = variable.compressionState;
            }
            // A compressionId of 7 gives "transition_7"; a null item leaves the id at 0 and gives
            // "transition_0".
            transitionName = "transition_" + compressionItemCompressionId;
            // Width 1920 and height 1080 give "1920x1080"; a null item gives "0x0".
            dimensions = compressionItemWidth + "x" + compressionItemHeight;
            // True for every state other than FAILED, including the null state left by a null
            // item.
            stateValueTextViewAndroidVisibilityVISIBLEViewVISIBLEGONE =
                    compressionState != CompressionState.FAILED;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.bindVisibility(this.stateText,
                    stateValueTextViewAndroidVisibilityVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView view = this.thumbnail;
            RequestBuilder<Drawable> requestBuilder;
            if (compressionItemFilePath != null) {
                // the file path is the request's model
                requestBuilder = Glide.with(view.getContext()).asDrawable().load(compressionItemFilePath)
                        .placeholder(R.drawable.placeholder).centerCrop();
            } else {
                // Without a path the placeholder resource itself is loaded, so the view still gets
                // an image and the earlier request on this view is replaced.
                requestBuilder = Glide.with(view.getContext()).load(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder).centerCrop();
            }
            // override asks Glide for a 400 by 400 pixel image instead of the view's measured
            // size, on whichever request was built above.
            requestBuilder.apply(new RequestOptions().override(400, 400)).into(view);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dimensionsText, dimensions);
        }


        if ((dirtyFlags & 0x3L) != 0) {
            // dateText receives the compressed size through bindFileSize; a null item passes null.
            BindingAdapter.bindFileSize(this.dateText,
                    compressionItemCompressedSizeAvailableCompressionItemCompressionSat);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setTransitionName exists only from API 21, so older devices skip it.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                com.google.android.material.card.MaterialCardView materialCardView = this.cardView;
                materialCardView.setTransitionName(transitionName);
            }
        }


    }

    @Override
    public boolean onFieldChange(int index, Object value, int field) {
        boolean fieldChanged = false;
        // Always false, matching the field count of 0.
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
            // Overwrites rather than ORs, since 0x2 alone already selects every step through mask
            // 0x3.
            this.mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

}
