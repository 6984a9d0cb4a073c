/*
 * Binds the output image list layout to a SelectedImageListScreenVM and an OutputListAdapter
 * through the mDirtyFlags bit set. setVariable, setAdapter and the LiveData callbacks reached via
 * onFieldChange only set bits and request a rebind; executeBindings then takes and clears the bits
 * under the object's lock and updates only the views those bits touch. The view model's isDeleting
 * and allSelected LiveData are registered as local fields 0 and 1 on each pass that reads them,
 * which is how their later changes come back as dirty bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.list.OutputListAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor.screens.outputList.SelectedImageListScreenVM;
import common.BindingAdapter;

public class OutputListBinding extends AbstractOutputListBinding {

    /**
     * Only these three views are looked up by id, at slots 7 to 9; slots 0 to 6 are filled from
     * the binding tags in the layout, which the constructor later clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.noFileContainer, 8);
        sViewsWithIds.put(R.id.no_file_txt, 9);
    }
    // bit 0: viewModel.isDeleting(), bit 1: viewModel.getAllSelected(), bit 2: adapter, bit 3: viewModel, bit 4: invalidate all
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout noFileFrame;

    /**
     * Ten slots cover indices 0 to 9; each slot is cast to its view type, so a layout view of
     * another type fails with ClassCastException.
     */
    public OutputListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private OutputListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[7], (ImageButton) bindings[1], (ImageButton) bindings[2]
                , (LinearLayout) bindings[8], (TextView) bindings[9], (RecyclerView) bindings[5]
                , (ImageButton) bindings[4], (ImageButton) bindings[3]);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noFileFrame = (android.widget.FrameLayout) bindings[6];
        this.noFileFrame.setTag(null);
        this.imageList.setTag(null);
        this.leftActionButton.setTag(null);
        this.rightActionButton.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from that
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starting from the invalidate-all bit makes the first executeBindings fill every view,
        // including the primary button call that only that bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than OR-ing is enough, because 0x10 is part of every mask in
                // executeBindings and so reruns every block.
                mDirtyFlags = 0x10L;
        }
                requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setAdapter((OutputListAdapter) variable);
            }
        else if (4 == variableId) {
                this.viewModel = (SelectedImageListScreenVM) variable;
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                notifyPropertyChanged(4);
                super.requestRebind();
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable OutputListAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
                notifyPropertyChanged(1);
                super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDeleting((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAllSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDeleting(androidx.lifecycle.MutableLiveData ViewModelIsDeleting, int fieldId) {
        // A true result makes ViewDataBinding request a rebind, so only fieldId 0 schedules one;
        // any other fieldId leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllSelected(androidx.lifecycle.MutableLiveData ViewModelAllSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together inside the lock means a change arriving while
        // views update sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OutputListAdapter adapter = this.adapter;
        SelectedImageListScreenVM viewModel = this.viewModel;
        boolean notViewModelAllSelected = false;
        boolean notViewModelIsDeleting;

        // 0x1b is 0x10|0x8|0x2|0x1: the view model is read on invalidate-all, a new view model or
        // either LiveData change, but not when only the adapter bit 0x4 is set.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 leaves out the allSelected bit; for example, dirtyFlags 0x1 after a deleting
            // change enters this branch but skips the allSelected branch below.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelIsDeleting;
                if (viewModel != null) {
                    viewModelIsDeleting = viewModel.isDeleting();
                } else {
                    viewModelIsDeleting = null;
                }
                updateLiveDataRegistration(0, viewModelIsDeleting);
                // safeUnbox turns a null Boolean into false, so with no view model or no value
                // this is true: the no-file frame gets true and the buttons stay clickable.
                notViewModelIsDeleting = safeUnbox(!safeUnbox(viewModelIsDeleting != null ? viewModelIsDeleting.getValue() : null));
            } else {
                notViewModelIsDeleting = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelAllSelected;
                if (viewModel != null) {
                    viewModelAllSelected = viewModel.getAllSelected();
                } else {
                    viewModelAllSelected = null;
                }
                updateLiveDataRegistration(1, viewModelAllSelected);
                notViewModelAllSelected = safeUnbox(!safeUnbox(viewModelAllSelected != null ? viewModelAllSelected.getValue() : null));
            }
        } else {
            notViewModelIsDeleting = false;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Only the invalidate-all bit reaches this call, so it runs on the first pass and
            // after invalidateAll, not on data changes.
            BindingAdapter.bindButtonFlag(this.primaryButton, true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // All three buttons get true when allSelected is false or unset, and false once it
            // becomes true.
            BindingAdapter.bindVisibility(this.secondaryButton, notViewModelAllSelected);
            BindingAdapter.bindVisibility(this.leftActionButton, notViewModelAllSelected);
            BindingAdapter.bindVisibility(this.rightActionButton, notViewModelAllSelected);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // While isDeleting is true, the secondary and right action buttons stop accepting
            // clicks.
            this.secondaryButton.setClickable(notViewModelIsDeleting);
            BindingAdapter.bindVisibility(this.noFileFrame, notViewModelIsDeleting);
            this.rightActionButton.setClickable(notViewModelIsDeleting);
        }
        // 0x14 is the adapter bit plus invalidate-all, so a new adapter reaches imageList without
        // re-reading the view model.
        if ((dirtyFlags & 0x14L) != 0) {
            RecyclerView view = this.imageList;
            view.setAdapter(adapter);
        }
    }
}
