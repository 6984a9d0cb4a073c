/*
 * Binds six quality radio buttons, 40 to 90 in steps of ten, to a QualityViewModel in both
 * directions. On the way in, executeBindings reads viewModel.quality, registers it as local field
 * 0 and checks the one button whose value matches; changes to that LiveData come back through
 * onFieldChange and set dirty bit 0x1. On the way out, each button gets a ClickListener built with
 * a source id, and onItemClick maps that id to a setQuality call. setVariable with id 4 stores the
 * view model and marks bit 0x2 so the next pass re-reads it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.ui.click.ClickListener;
import app.ui.quality.QualityViewModel;
import com.draranor.image_compressor.R;

public class QualityOptionsBinding extends AbstractQualityBinding implements ClickListener.ItemClickListener {

    /**
     * title and compressBtn are found by id at slots 7 and 8; the radio buttons occupy slots 1 to
     * 6, from 90 at slot 1 down to 40 at slot 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.compressBtn, 8);
    }
    // bit 0: viewModel.quality, bit 1: viewModel, bit 2: invalidate all
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton radioQuality40;
    @NonNull
    public final android.widget.RadioButton radioQuality50;
    @NonNull
    public final android.widget.RadioButton radioQuality60;
    @NonNull
    public final android.widget.RadioButton radioQuality70;
    @NonNull
    public final android.widget.RadioButton radioQuality80;
    @NonNull
    public final android.widget.RadioButton radioQuality90;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;

    public QualityOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private QualityOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the single observed LiveData, viewModel.quality at id
        // 0.
        super(bindingComponent, root, 1
                , (Button) bindings[8], (TextView) bindings[7]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioQuality40 = (android.widget.RadioButton) bindings[6];
        this.radioQuality40.setTag(null);
        this.radioQuality50 = (android.widget.RadioButton) bindings[5];
        this.radioQuality50.setTag(null);
        this.radioQuality60 = (android.widget.RadioButton) bindings[4];
        this.radioQuality60.setTag(null);
        this.radioQuality70 = (android.widget.RadioButton) bindings[3];
        this.radioQuality70.setTag(null);
        this.radioQuality80 = (android.widget.RadioButton) bindings[2];
        this.radioQuality80.setTag(null);
        this.radioQuality90 = (android.widget.RadioButton) bindings[1];
        this.radioQuality90.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback12 = new ClickListener(this, 2);
        // Source ids pair with onItemClick cases, not with the callback names: mCallback12 carries
        // 2 (80), mCallback13 carries 6 (40), mCallback14 carries 1 (90).
        mCallback13 = new ClickListener(this, 6);
        mCallback10 = new ClickListener(this, 4);
        mCallback11 = new ClickListener(this, 5);
        mCallback14 = new ClickListener(this, 1);
        mCallback15 = new ClickListener(this, 3);
        // invalidateAll runs last so the first binding pass finds all six listeners assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks used in executeBindings (0x7 and 0x4), so an invalidate
                // recomputes the checks and reattaches the listeners.
                mDirtyFlags = 0x4L;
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
        // Only id 4 is accepted; a value that is not a QualityViewModel fails the cast, and any
        // other id returns false without changes.
        if (4 == variableId) {
            this.mViewModel = (QualityViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuality((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuality(androidx.lifecycle.MutableLiveData ViewModelQuality, int fieldId) {
        // Returning true makes ViewDataBinding schedule a rebind, and the 0x1 bit then reruns the
        // check block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so a quality change arriving mid-pass sets a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QualityViewModel viewModel = mViewModel;
        boolean viewModelQualityIs90 = false;
        boolean viewModelQualityIs80 = false;
        boolean viewModelQualityIs70 = false;
        boolean viewModelQualityIs60 = false;
        boolean viewModelQualityIs50 = false;
        boolean viewModelQualityIs40 = false;

        // 0x7 covers the quality, view model and invalidate-all bits, so any of them re-reads the
        // value and re-registers the LiveData, which also moves observation to a new view model's
        // LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Integer> viewModelQuality = null;
            if (viewModel != null) {
                viewModelQuality = viewModel.quality;
            }
            updateLiveDataRegistration(0, viewModelQuality);
            // safeUnbox maps a null Integer to 0, which matches no option, so with no view model
            // or no value every button is unchecked; a quality of 70 checks only radioQuality70.
            int viewModelQualityValue = safeUnbox(viewModelQuality != null ? viewModelQuality.getValue() : null);

            viewModelQualityIs80 = viewModelQualityValue == 80;
            viewModelQualityIs90 = viewModelQualityValue == 90;
            viewModelQualityIs60 = viewModelQualityValue == 60;
            viewModelQualityIs50 = viewModelQualityValue == 50;
            viewModelQualityIs40 = viewModelQualityValue == 40;
            viewModelQualityIs70 = viewModelQualityValue == 70;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // check the radio button matching the current quality
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioQuality40, viewModelQualityIs40);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioQuality50, viewModelQualityIs50);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioQuality60, viewModelQualityIs60);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioQuality70, viewModelQualityIs70);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioQuality80, viewModelQualityIs80);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioQuality90, viewModelQualityIs90);
        }
        // Listeners are attached only on invalidate-all since they never change; a new view model
        // is picked up at click time through mViewModel instead.
        if ((dirtyFlags & 0x4L) != 0) {
            this.radioQuality40.setOnClickListener(mCallback13);
            // Trace for one button: radioQuality50 gets mCallback11, built with id 5, and case 5
            // calls setQuality(50).
            this.radioQuality50.setOnClickListener(mCallback11);
            this.radioQuality60.setOnClickListener(mCallback10);
            this.radioQuality70.setOnClickListener(mCallback15);
            this.radioQuality80.setOnClickListener(mCallback12);
            this.radioQuality90.setOnClickListener(mCallback14);
        }
    }
    // each source id sets its quality percentage on the view model
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // mViewModel is read when the click happens, so a view model set after the listeners were
        // attached is still used.
        boolean viewModel2_;
        QualityViewModel viewModel_;
        switch(sourceId) {
            case 1: {
                viewModel_ = mViewModel;
                viewModel2_ = (viewModel_) != (null);
                // A click before any view model is set is dropped.
                if(viewModel2_) {
                        viewModel_.setQuality(90);
                }
                break;
            }
            case 2: {
                viewModel_ = mViewModel;
                viewModel2_ = (viewModel_) != (null);
                if(viewModel2_) {
                        viewModel_.setQuality(80);
                }
                break;
            }
            case 3: {
                viewModel_ = mViewModel;
                viewModel2_ = (viewModel_) != (null);
                if(viewModel2_) {
                        viewModel_.setQuality(70);
                }
                break;
            }
            case 4: {
                viewModel_ = mViewModel;
                viewModel2_ = (viewModel_) != (null);
                if(viewModel2_) {
                        viewModel_.setQuality(60);
                }
                break;
            }
            case 5: {
                viewModel_ = mViewModel;
                viewModel2_ = (viewModel_) != (null);
                if(viewModel2_) {
                        viewModel_.setQuality(50);
                }
                break;
            }
            case 6: {
                viewModel_ = mViewModel;
                viewModel2_ = (viewModel_) != (null);
                if(viewModel2_) {
                        viewModel_.setQuality(40);
                }
                break;
            }
            // Ids outside 1 to 6 do nothing; the constructor only creates listeners with ids 1 to
            // 6.
            default: {
                break;
            }
        }
    }
}
