/*
 * Shows a view model's progress: it observes the progress LiveData as local field 0 and writes its
 * value to a progress bar and a percentage label. setViewModel and LiveData changes set dirty bits
 * and request a rebind. executeBindings takes and clears the bits under the lock, then redraws
 * when any bit is set. The constructor ends with invalidateAll, so the first pass runs with bit 4.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.draranor.image_compressor.screens.processingScreen.ProcessingScreenVM;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds vm.getProgress() to the progress bar and to the "Processed N%" text. Dirty bits: 1 means the
 * progress value changed, 2 means the view model was replaced, 4 means a full pass.
 */
public class ProcessingScreenBinding2 extends ProcessingBaseBinding {

    // views
    public final ConstraintLayout mboundView0;
    public final ProgressBar progressBar;
    public final TextView percentText;
    /**
     * Gives layout ids of views that receive no bound values fixed slots 3 and 4 in the mapped
     * array.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.draranor.image_compressor.R.id.animationView, 3);
        viewIdMap.put(com.draranor.image_compressor.R.id.cancelBtn, 4);
    }

    public ProcessingScreenBinding2(@Nullable DataBindingComponent e, @NonNull View v) {
        // Maps 5 views: slots 0 to 2 hold the root, progress bar and label, and slots 3 and 4 come
        // from viewIdMap.
        this(e, v, ViewDataBinding.mapBindings(e, v, 5, null, viewIdMap));
    }

    private ProcessingScreenBinding2(DataBindingComponent e, View v, Object[] bindings) {
        // Local field count 1, because the progress LiveData is the only observed field.
        super(e,
                v,
                1,
                (LottieAnimationView) bindings[3],
                (MaterialButton) bindings[4]
        );
        final ConstraintLayout l = (ConstraintLayout) bindings[0];
        this.mboundView0 = l;
        this.mboundView0.setTag(null);
        final ProgressBar p = (ProgressBar) bindings[1];
        this.progressBar = p;
        this.progressBar.setTag(null);
        final TextView t = (TextView) bindings[2];
        this.percentText = t;
        this.percentText.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives during the pass sets
            // a fresh bit and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int cast4ProgressVm = 0;
        Integer punkInt0 = null;
        String concatenate3 = null;
        LiveData punkData2 = null;
        ProcessingScreenVM vm = this.mViewModel;
        // Mask 7 covers bits 1, 2 and 4, so any change recomputes both values. With a null view
        // model or a null progress value, safeUnbox gives 0, so the bar shows 0 and the label
        // reads "Processed 0%"; a value of 42 gives "Processed 42%".
        if ((dirtyFlags & 7L) != 0) {
            if (vm != null) punkData2 = vm.getProgress();
            // Registration runs on every pass, even with null, so that after the view model is
            // replaced, field 0 tracks the new model's LiveData instead of the old one.
            updateLiveDataRegistration(0, punkData2);
            if (punkData2 != null) { punkInt0 = (Integer) punkData2.getValue(); }
            cast4ProgressVm = ViewDataBinding.safeUnbox(punkInt0);
            concatenate3 = "Processed " + cast4ProgressVm + "%";
        }
        if ((dirtyFlags & 7L) != 0) {
            this.progressBar.setProgress(cast4ProgressVm);
            TextViewBindingAdapter.setText(this.percentText, concatenate3);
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
            // Assigns rather than ORs: bit 4 alone is enough for executeBindings to redraw
            // everything.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the progress LiveData registered in executeBindings; the cast
                // needs that LiveData to be a MutableLiveData.
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData punkLiveData1, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            // Returning true tells the base class that the binding is dirty and must rebind.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the view model; any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((ProcessingScreenVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable ProcessingScreenVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        // Notifies with property id 4, the same id that setVariable accepts for the view model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
