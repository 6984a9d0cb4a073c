package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.compressor.model.FolderItemModel;
import app.ui.callback.ItemActionCallback;
import app.ui.click.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

/**
 * Binds one folder row: the file count goes to nameText, the title goes to nameText2, and a click
 * on itemContainer is forwarded to mItemClickHandler. Dirty bits: 1 means mItem changed, 2 means
 * mItemClickHandler changed, 4 means a full pass.
 */
public class SummaryItemBinding  extends ItemFolderListBinding implements ClickListener.ItemClickListener {

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 4.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout mboundView0;
    public final ConstraintLayout itemContainer;
    public final TextView nameText2;
    public final View.OnClickListener mCallback1;

    public SummaryItemBinding(@Nullable DataBindingComponent e, @NonNull View v) {
        // Four slots, with no includes and no id map. Slots 0 to 3 are the tagged views of the
        // layout.
        this(e, v, ViewDataBinding.mapBindings(e, v, 4, null, null));
    }

    private SummaryItemBinding(DataBindingComponent e, View v, Object[] bindings) {
        // Slot 3 becomes the parent's nameText, so the parent must be built before the remaining
        // slots are read.
        super(e, v, 0, (TextView) bindings[3]);
        this.nameText.setTag(null);
        final LinearLayout l = (LinearLayout) bindings[0];
        this. mboundView0 = l;
        this. mboundView0.setTag(null);
        final ConstraintLayout c = (ConstraintLayout) bindings[1];
        this.itemContainer = c;
        this.itemContainer.setTag(null);
        final TextView t = (TextView) bindings[2];
        this.nameText2 = t;
        this.nameText2.setTag(null);
        // This tag lets the library find this binding again from the root view.
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The id 1 comes back as the first argument of onItemClick.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 stores mItem and id 2 stores mItemClickHandler. Any other id returns false and
        // changes nothing.
        if (3 == variableId) {
            this.mItem = (FolderItemModel) variable;
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else if (2 == variableId) {
            this.mItemClickHandler = (ItemActionCallback) variable;
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void executeBindings() {
        // Copy and clear the flags under the lock, so a change arriving during this pass marks a
        // new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        String fileCount = null;
        List files = null;
        FolderItemModel item = this.mItem;
        // Mask 5 is bit 1 or bit 4. A click handler change alone redraws nothing, because onItemClick
        // reads mItemClickHandler at click time.
        if ((dirtyFlags & 5L) != 0) {
            if (item != null) {
                title = item.title;
                files = item.files;
            }
            // A null item or null files list gives "0". Three files give "3".
            fileCount = "" + (files != null ? files.size() : 0);
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, fileCount);
            TextViewBindingAdapter.setText(this.nameText2, title);
        }
        // The listener object never changes, so it is attached only on a full pass.
        if ((dirtyFlags & 4L) != 0) {
            this.itemContainer.setOnClickListener(this.mCallback1);
        }
    }
    @Override
    public final void onItemClick(int i, View view) {
        // Both fields are read at click time. With a null click handler the click is dropped, while a
        // null item is passed on as it is.
        FolderItemModel item = this.mItem;
        ItemActionCallback itemClickHandler = this.mItemClickHandler;
        boolean bool = itemClickHandler!= null;
        if (bool) itemClickHandler.onItemAction(view, item);
    }
    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }
    @Override
    public void invalidateAll(){
        synchronized(this) {
            // Assigns rather than ORs, because bit 4 falls inside every mask in executeBindings.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the field count is 0), so no change is ever reported.
        return false;
    }

}
