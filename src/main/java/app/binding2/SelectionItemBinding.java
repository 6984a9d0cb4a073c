/*
 * Draws one image row from an ImageInformation: a thumbnail from its uri, resolution text from its
 * width and height, and a formatted size label, and it passes thumbnail clicks to the item
 * callback. setVariable stores the item (id 3) or the callback (id 2), sets dirty bit 1 or 2 and
 * requests a rebind. executeBindings then consumes the bits. The click listener is built once with
 * this binding as its ItemClickListener, and onItemClick reads both fields at the moment of the
 * click.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.compressor.model.ImageInformation;
import app.picker.util.FormatUtils;
import app.ui.callback.ItemActionCallback;
import app.ui.click.ClickListener;
import common.BindingAdapter;

import java.text.DecimalFormat;

public class SelectionItemBinding extends SelectionBaseBinding implements ClickListener.ItemClickListener {

    // views
    public final ConstraintLayout mboundView0;
    /**
     * Created once, with id 1 and this binding as listener, and attached to the thumbnail only on
     * a full pass.
     */
    public final View.OnClickListener mCallback1;
    public long dirtyFlags = -1;
    /**
     * Gives layout ids of the check background, check icon and selection group slots 4, 5 and 6;
     * these views receive no bound values here.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.draranor.image_compressor.R.id.checkBg, 4);
        viewIdMap.put(com.draranor.image_compressor.R.id.checkIcon, 5);
        viewIdMap.put(com.draranor.image_compressor.R.id.selectionGroup, 6);
    }

    public SelectionItemBinding(@Nullable DataBindingComponent e, @NonNull View v) {
        // Slots 0 to 3 hold the root, thumbnail, size text and status text, so slot 2 goes to
        // sizeText and slot 3 to statusText in the superclass call.
        this(e, v, ViewDataBinding.mapBindings(e, v, 7, null, viewIdMap));
    }

    private SelectionItemBinding(DataBindingComponent e, View v, Object[] bindings) {
        // Local field count 0: the item is a plain object with no observed fields, so only
        // setVariable and invalidateAll cause redraws.
        super(e,
                v,
                0,
                (View) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (Group) bindings[6]
        );
        final ConstraintLayout l = (ConstraintLayout) bindings[0];
        this.mboundView0 = l;
        this.mboundView0.setTag(null);
        this.thumbnail.setTag(null);
        this.statusText.setTag(null);
        this.sizeText.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built before invalidateAll, so the first pass has a listener to attach.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int cast0Width = 0;
        int cast0Height = 0;
        int cast1Size = 0;
        String cast0Uri = null;
        ImageInformation item = this.mItem;
        // Mask 5 means bit 1 (item) or bit 4 (full pass); a callback change alone, bit 2, redraws
        // nothing. A null item leaves width, height and size at 0 and the uri null.
        if ((dirtyFlags & 5L) != 0) {
            if (item != null) {
                cast0Width = item.width;
                cast0Height = item.height;
                cast0Uri = item.uri;
                cast1Size = item.size;
            }
        }
        if ((dirtyFlags & 4L) != 0) {
            // Done only on a full pass, because the same mCallback1 object serves for the whole
            // life of the binding.
            this.thumbnail.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 5L) != 0) {
            BindingAdapter.loadImage(this.thumbnail, cast0Uri);
            FormatUtils.setResolutionText(this.statusText, cast0Width, cast0Height);
            // size in Kb, Mb or Gb with two decimals; empty for 0, "--" from 1024 Gb on
            TextView view = this.sizeText;
            // Uses a new formatter on each pass; "0.00" always prints two decimals with the
            // default locale's separator, so 1536 bytes gives 1536 / 1024 = "1.50 Kb".
            DecimalFormat format = new DecimalFormat("0.00");
            String sizeLabel;
            // A size of 0, including the null-item case, gives an empty label rather than "0.00
            // Kb".
            if (cast1Size == 0) {
                sizeLabel = "";
            } else {
                // Widened to float before the comparisons. A negative size takes the first branch,
                // so -2048 gives "-2.00 Kb".
                float sizeValue = cast1Size;
                if (sizeValue < 1048576.0F) {
                    sizeLabel = format.format(sizeValue / 1024.0F) + " Kb";
                } else if (sizeValue < 1073741824.0F) {
                    // Example: 5,000,000 bytes is not below 1,048,576, so it shows 5000000 /
                    // 1048576 = "4.77 Mb".
                    sizeLabel = format.format(sizeValue / 1048576.0F) + " Mb";
                } else if (sizeValue < 1099511627776.0F) {
                    sizeLabel = format.format(sizeValue / 1073741824.0F) + " Gb";
                } else {
                    sizeLabel = "--";
                }
            }
            view.setText(sizeLabel);
        }
    }

    @Override
    public final void onItemClick(int i,  View view) {
        // The click id i is ignored; a null callback drops the click, while a null item is still
        // passed on.
        ImageInformation item = this.mItem;
        ItemActionCallback itemClickHandler = this.mItemClickHandler;
        boolean  bool4 = itemClickHandler != null;
        if (bool4) itemClickHandler.onItemAction(view, item);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 and discards pending bits, since a full pass redraws the item views
            // and also attaches the listener.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because this binding registers no local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            this.mItem = (ImageInformation) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            // Notifies with the same id as the variable, so observers of this binding see which
            // property changed.
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else if (2 == variableId) {
            this.mItemClickHandler = (ItemActionCallback) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
