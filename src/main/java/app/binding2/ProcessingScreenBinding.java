/*
 * Binds a processing screen to a ProcessingScreenVM through LiveData: a toast message, the history
 * items, a processing flag and a global premium flag each drive parts of the layout, and two
 * included layouts are shown or hidden by the processing flag. setVariable and the LiveData
 * callbacks in onFieldChange set bits in mDirtyFlags and request a rebind; executeBindings
 * snapshots the bits and refreshes only the views whose masks match, then hands the view model to
 * the included bindings and runs their pending bindings. Lifecycle owner, invalidation and pending
 * checks are forwarded to both included bindings so the screen updates as one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.draranor.image_compressor.screens.processingScreen.ProcessingScreenVM;

import app.compress.result.CompressionResult;
import app.compressor.core.utils.FeatureFlags;
import app.list.SuccessListAdapter;
import app.ui.click.ClickListener;

import java.util.List;
import common.BindingAdapter;

public class ProcessingScreenBinding extends ProcessingBinding implements ClickListener.ItemClickListener {

    /**
     * Two includes: slot 2 (processing container) hosts processing_layout as slot 8, and slot 3
     * (success container) hosts processing_success_layout as slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag, placed in slots 10 to 13.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final LinearLayout processingContainer;
    public final LinearLayout successContainer;
    public final TextView titleText;
    public final View.OnClickListener homeClickListener;
    /**
     * Bits: 0x1 toast message, 0x2 history items, 0x4 premium flag, 0x8 processing flag, 0x10 and
     * 0x20 the included bindings, 0x40 the adapter variable, 0x80 the view model, 0x100 full
     * invalidation. Starts with every bit set.
     */
    public long mDirtyFlags = -1L;

    static {
        // 14 is the total slot count and must match the size given to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"processing_layout"}, new int[]{8},
                new int[]{com.draranor.image_compressor.R.layout.processing_layout});
        sIncludes.setIncludes(3, new String[]{"processing_success_layout"}, new int[]{9},
                new int[]{com.draranor.image_compressor.R.layout.processing_success_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.draranor.image_compressor.R.id.delete_original_btn, 10);
        sViewsWithIds.put(com.draranor.image_compressor.R.id.adLoadingLayout, 11);
        sViewsWithIds.put(com.draranor.image_compressor.R.id.adLoadHint, 12);
        sViewsWithIds.put(com.draranor.image_compressor.R.id.frameContainer, 13);
    }

    public ProcessingScreenBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    private ProcessingScreenBinding(DataBindingComponent component, View root, Object[] variables) {
        // Field count 6 reserves observer slots 0 to 5, the indexes onFieldChange switches on;
        // slots 8 and 9 arrive as ready-built bindings of the included layouts.
        super(component, root, 6, (TextView) variables[12], (RelativeLayout) variables[11],
                (FrameLayout) variables[1], (TextView) variables[5], (TextView) variables[10],
                (FrameLayout) variables[13], (MaterialCardView) variables[4],
                (ProcessingBaseBinding) variables[8], (TextView) variables[6],
                (SummaryBaseBinding) variables[9]);

        this.progressContainer.setTag(null);
        this.subtitleText.setTag(null);

        this.rootLayout = (ConstraintLayout) variables[0];
        this.rootLayout.setTag(null);
        this.processingContainer = (LinearLayout) variables[2];
        this.processingContainer.setTag(null);
        this.successContainer = (LinearLayout) variables[3];
        this.successContainer.setTag(null);
        this.titleText = (TextView) variables[7];
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        this.footerText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is handed to the ClickListener; onItemClick here ignores the index because this
        // binding has a single click target.
        this.homeClickListener = new ClickListener(this, 1);
        // Sets only 0x100, which every mask in executeBindings includes, and also invalidates both
        // included bindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int field, Object value) {
        boolean isSet = true;
        // Id 1 is routed through setDataState so the adapter assignment and its dirty bit live in
        // one place; id 4 is the view model; any other id returns false.
        if (1 == field) {
            this.setDataState((SuccessListAdapter) value);
        } else if (4 == field) {
            this.viewModel = (ProcessingScreenVM) value;

            synchronized (this) {
                // 0x80 is part of every view-model mask, so a new view model re-reads all three of
                // its LiveData and re-registers observers on the new instances.
                this.mDirtyFlags |= 0x80L;
            }
            this.notifyPropertyChanged(4);

            super.requestRebind();
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public final void onItemClick(int index, View view) {
        ProcessingScreenVM variable = this.viewModel;
        boolean boundVariable = (null != variable);
        // With no view model bound, a click does nothing.
        if (boundVariable) {
            // Home button: the view model clears the history, then navigates home
            variable.onHomeBtnClicked();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean flagEnabled = false;
        ProcessingScreenVM variable = this.viewModel;
        boolean stateHasData = false;
        boolean stateIsProcessing = false;
        List<CompressionResult> stateData = null;
        String stateToastMessage = null;
        int stateDataSize = 0;
        boolean stateIsNotProcessing = false;

        if ((dirtyFlags & 0x104L) != 0L) {
            // A global LiveData, read on full invalidation or when it changes, independent of the
            // view model.
            LiveData<Boolean> featureLive = FeatureFlags.isPremiumUser;

            // Registering in slot 2 makes later value changes call onFieldChange with index 2,
            // which sets 0x4 and requests another pass.
            this.updateLiveDataRegistration(2, featureLive);
            // safeUnbox turns a null or unset value into false.
            flagEnabled = ViewDataBinding.safeUnbox(featureLive != null ? featureLive.getValue() : null);
        }
        // 0x18b is the union of the three view-model masks below, so the block is skipped when
        // only the premium flag, the adapter or an included binding changed.
        if ((dirtyFlags & 0x18bL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                LiveData<String> stateHolder = null;
                if (variable != null) {
                    stateHolder = variable.getToastMessage();
                }
                // Registering null when there is no view model drops the observer on whatever
                // LiveData slot 0 held before.
                this.updateLiveDataRegistration(0, stateHolder);
                if (stateHolder != null) {
                    stateToastMessage = stateHolder.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData<List<CompressionResult>> stateLiveData = null;
                if (variable != null) {
                    stateLiveData = variable.getHistoryCache().items;
                }
                this.updateLiveDataRegistration(1, stateLiveData);
                if (stateLiveData != null) {
                    stateData = stateLiveData.getValue();
                }
                // A null list counts as size 0, so stateHasData stays false until at least one
                // result exists.
                if (stateData != null) {
                    stateDataSize = stateData.size();
                }
                stateHasData = stateDataSize > 0;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                LiveData<Boolean> stateHolder = null;
                if (variable != null) {
                    stateHolder = variable.isProcessing();
                }
                this.updateLiveDataRegistration(3, stateHolder);
                stateIsProcessing = ViewDataBinding.safeUnbox(
                        (stateHolder != null ? stateHolder.getValue() : null));
                // A null processing flag unboxes to false here, so the not-processing flag comes
                // out true.
                stateIsNotProcessing = ViewDataBinding.safeUnbox(!stateIsProcessing);
            }
        }
        // progressContainer visibility follows the premium flag, not the processing state.
        if ((dirtyFlags & 0x104L) != 0) {
            BindingAdapter.bindVisibility(this.progressContainer,
                    flagEnabled);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Both texts are clickable only while the history holds at least one result; an empty
            // or null list makes them unclickable.
            this.subtitleText.setClickable(stateHasData);
            this.footerText.setClickable(stateHasData);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // A toast appears on every pass that selects this mask with a non-null message: a
            // message change, a new view model, or a full invalidation.
            if (stateToastMessage != null) {
                android.content.Context context = this.rootLayout.getContext();
                android.widget.Toast.makeText(context, stateToastMessage, Toast.LENGTH_SHORT).show();
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on full invalidation, because the click path reads the current view
            // model when clicked.
            this.titleText.setOnClickListener(this.homeClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // While processing, the card and the panel include are shown and the bar include is
            // not; with the flag false the bar include is shown instead.
            BindingAdapter.bindVisibility(this.cardView,
                    (stateIsProcessing));
            // root views of the included layouts
            BindingAdapter.bindVisibility(this.includedBarBinding.getRoot(),
                    (stateIsNotProcessing));
            BindingAdapter.bindVisibility(this.includedPanelBinding.getRoot(),
                    stateIsProcessing);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The included bindings get the same view model so they can observe it themselves.
            this.includedBarBinding.setViewModel(variable);
            this.includedPanelBinding.setViewModel(variable);
        }
        // run the pending bindings of the included layouts
        ViewDataBinding.executeBindingsOn(this.includedBarBinding);
        // Both included layouts are flushed on every pass, after setViewModel, so they reflect the
        // new view model in the same frame.
        ViewDataBinding.executeBindingsOn(this.includedPanelBinding);
    }

    @Override
    public boolean onFieldChange(int index, Object value, int field) {
        boolean fieldChanged = false;
        // Index is the registration slot and field 0 means the whole object changed; each case
        // maps its slot to a dirty bit: 0 toast 0x1, 1 items 0x2, 2 premium 0x4, 3 processing 0x8,
        // 4 and 5 the included bindings 0x10 and 0x20. Returning true makes the library request a
        // rebind.
        switch (index) {
            case 0:
                androidx.lifecycle.MutableLiveData toastMessage = (androidx.lifecycle.MutableLiveData) value;
                if (field == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    fieldChanged = true;
                }
                break;
            case 1:
                LiveData compressionResults = (LiveData) value;
                if (field == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    fieldChanged = true;
                }
                break;
            case 2:
                androidx.lifecycle.MutableLiveData featureLive = (androidx.lifecycle.MutableLiveData) value;
                if (field == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                    fieldChanged = true;
                }
                break;
            case 3:
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) value;
                if (field == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                    fieldChanged = true;
                }
                break;
            case 5:
                SummaryBaseBinding summaryBaseBinding = (SummaryBaseBinding) value;
                if (field == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    fieldChanged = true;
                }
                break;
            case 4:
                ProcessingBaseBinding processingBaseBinding = (ProcessingBaseBinding) value;
                if (field == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                    fieldChanged = true;
                }
                break;
        }
        return fieldChanged;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData bindings only observe with a lifecycle owner, so the same owner is passed to
        // both included bindings to keep their LiveData active and stopped along with this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBarBinding.setLifecycleOwner(lifecycleOwner);
        this.includedPanelBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setDataState(SuccessListAdapter state) {
        this.dataVariable = state;
        synchronized (this) {
            // Bit 0x40 marks the adapter change, and notifyPropertyChanged(1) tells listeners on
            // this binding that variable 1 was replaced.
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either included binding has unapplied changes,
        // giving callers one answer for the whole screen.
        if (this.includedBarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.includedPanelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the full-invalidation bit, which selects every step in
            // executeBindings.
            this.mDirtyFlags = 256L;
        }
        this.includedBarBinding.invalidateAll();
        this.includedPanelBinding.invalidateAll();
        super.requestRebind();
    }
}
