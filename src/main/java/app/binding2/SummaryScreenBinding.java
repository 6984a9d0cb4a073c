/*
 * Fills a summary screen from a processing view model: the photo count comes from its history
 * cache list, and three size texts come from two Long LiveData values. The three LiveData are
 * observed as local fields 0, 1 and 2, and their change handlers set dirty bits 1, 2 and 4;
 * setViewModel sets 16 and invalidateAll sets 32. executeBindings takes and clears the bits under
 * the lock, recomputes only the groups whose masks match, then pushes the results to the views
 * through shared binding adapters.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.image_compressor.screens.processingScreen.ProcessingScreenVM;

import java.util.List;

import app.compress.result.CompressionResult;
import app.list.SuccessListAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import common.BindingAdapter;

public class SummaryScreenBinding  extends SummaryBaseBinding {


    // views
    public final ConstraintLayout mboundView0;
    /**
     * Bits: 1 for the history list, 2 for size saved, 4 for size total, 16 for the view model and
     * 32 for a full pass; the constructor replaces -1 with 32.
     */
    public long dirtyFlags = -1;

    /**
     * Gives layout ids of views that receive no bound values slots 7 to 13; slots 0 to 6 hold the
     * root and the six bound views.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.draranor.image_compressor.R.id.appBar, 7);
        viewIdMap.put(com.draranor.image_compressor.R.id.summaryContainer, 8);
        viewIdMap.put(com.draranor.image_compressor.R.id.originalHintTxt, 9);
        viewIdMap.put(com.draranor.image_compressor.R.id.divider, 10);
        viewIdMap.put(com.draranor.image_compressor.R.id.compressHintTxt, 11);
        viewIdMap.put(com.draranor.image_compressor.R.id.compareHint, 12);
        viewIdMap.put(com.draranor.image_compressor.R.id.outputList, 13);
    }

    @Override
    public void setViewModel(@Nullable ProcessingScreenVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Uses bit 16 because bits 1, 2 and 4 already belong to the three LiveData fields.
            this.dirtyFlags |= 16;
        }
        // Property id 4 matches the id that setVariable accepts for the view model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public SummaryScreenBinding(@Nullable DataBindingComponent e, @NonNull View v) {
        this(e, v, ViewDataBinding.mapBindings(e, v, 14, null, viewIdMap));
    }

    private SummaryScreenBinding(DataBindingComponent e, View v, Object[] bindings) {
        // Local field count 3: one slot each for the history list, size-saved and size-total
        // LiveData.
        super(e,
                v,
                3,
                (AppBarLayout) bindings[7],
                (ImageButton) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (View) bindings[10],
                (TextView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[6],
                (RecyclerView) bindings[13],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[8]
        );
        this.backButton.setTag(null);
        this.originalSizeText.setTag(null);
        this.photoCountText.setTag(null);
        this.photoCountLabel.setTag(null);
        final ConstraintLayout c = (ConstraintLayout) bindings[0];
        this.mboundView0 = c;
        this.mboundView0.setTag(null);
        this.compressedSizeText.setTag(null);
        this.sizeSavedText.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String concatenate5 = null;
        // cast1Total holds the getSizeSaved value and cast2Total holds the getSizeTotal value;
        // originalSizeText shows the first and compressedSizeText the second.
        Long cast1Total = null;
        Long subtract5Total_Total = null;
        Long cast2Total = null;

        ProcessingScreenVM vm = this.mViewModel;
        // 55 is 1|2|4|16|32, so every bit enters this block, and the inner masks split the work by
        // which values changed.
        if ((dirtyFlags & 55L) != 0) {
            // 49 is 1|16|32: the list is read again on a list change, a new view model or a full
            // pass.
            if ((dirtyFlags & 49L) != 0) {
                LiveData<List<CompressionResult>> punkLiveData2 = null;
                List<CompressionResult> punkHistoryCacheRecords4 = null;
                if (vm != null) {
                    // Requires getHistoryCache() to return non-null whenever a view model is set.
                    punkLiveData2 = vm.getHistoryCache().items;
                }
                // Registration runs even with null, so slot 0 follows the current view model's
                // list and an earlier model's list is no longer tracked.
                updateLiveDataRegistration(0, punkLiveData2);
                if (punkLiveData2 != null) {
                    punkHistoryCacheRecords4 = punkLiveData2.getValue();
                }
                // A null view model or a null list counts as 0, giving "0 Photos"; five results
                // give "5 Photos".
                concatenate5 = (punkHistoryCacheRecords4 != null ? punkHistoryCacheRecords4.size() : 0) + " Photos";
            }
            // 54 is 2|4|16|32: both sizes are read together because the difference needs both,
            // even when only one changed.
            if ((dirtyFlags & 54L) != 0) {
                LiveData punkData1 = null;
                LiveData punkData2 = null;
                if (vm != null) {
                    punkData1 = vm.getSizeSaved();
                    punkData2 = vm.getSizeTotal();
                }
                updateLiveDataRegistration(1, punkData1);
                updateLiveDataRegistration(2, punkData2);
                if (punkData1 != null) {
                    cast1Total = (Long) punkData1.getValue();
                }
                if (punkData2 != null) {
                    cast2Total = (Long) punkData2.getValue();
                }
                // Null values count as 0. With 3,000,000 saved and 1,000,000 total the result is
                // 2,000,000; with only the total set to 1,000,000 it is -1,000,000.
                subtract5Total_Total = (cast1Total == null ? 0L : cast1Total.longValue())
                        - (cast2Total == null ? 0L : cast2Total.longValue());
            }
        }
        if ((dirtyFlags & 32L) != 0) {
            // Only a full pass applies the fixed value true to the back button.
            BindingAdapter.bindButtonFlag(this.backButton, true);
        }
        if ((dirtyFlags & 50L) != 0) {
            // 50 is 2|16|32. cast1Total may be null here and is passed to the adapter as null.
            BindingAdapter.bindFileSize(this.originalSizeText, cast1Total);
        }
        if ((dirtyFlags & 49L) != 0) {
            // Both count views receive the same text.
            TextViewBindingAdapter.setText(this.photoCountText, concatenate5);
            TextViewBindingAdapter.setText(this.photoCountLabel, concatenate5);
        }
        if ((dirtyFlags & 52L) != 0) {
            // 52 is 4|16|32, so a size-saved change alone does not redraw compressedSizeText.
            BindingAdapter.bindFileSize(this.compressedSizeText, cast2Total);
        }
        if ((dirtyFlags & 54L) != 0) {
            // Uses mask 54, the same mask as the block that computed the difference, so the value
            // shown is never the null left by a skipped computation.
            BindingAdapter.bindFileSize(this.sizeSavedText, subtract5Total_Total);
        }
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
            // Assigns 32 and drops pending bits, which is enough because every mask tested in
            // executeBindings includes 32.
            this.dirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the updateLiveDataRegistration slots used in executeBindings; slots 1
        // and 2 are cast to MutableLiveData, so the view model's size LiveData must be of that
        // type.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHistoryCacheRecords((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelSizeSaved((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelSizeTotal((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole value
    private boolean onChangeViewModelHistoryCacheRecords(LiveData punkLiveData1, int fieldId) {
        // Each handler marks only its own bit and returns true, so the base class treats the
        // binding as dirty and rebinds.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSizeSaved(androidx.lifecycle.MutableLiveData punkData1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSizeTotal(androidx.lifecycle.MutableLiveData punkData1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // the adapter variable is accepted but not bound in this layout
            SuccessListAdapter adapter = (SuccessListAdapter) variable;
        }
        else if (4 == variableId) {
            // Id 4 goes through setViewModel, so it sets bit 16 and requests a rebind.
            setViewModel((ProcessingScreenVM) variable);
        }
        else {
            // Ids other than 1 and 4 return false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }
}
