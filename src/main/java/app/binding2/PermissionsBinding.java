/*
 * Binds a permission-request layout to a LoadingViewModel. Its loadingState LiveData, the only
 * observed value, decides whether the request button is clickable, what text it shows and the
 * visibility flag passed for the progress bar. Setting the view model or a change of that LiveData
 * sets a bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears the bits
 * and writes all three view properties together.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.draranor.image_compressor.R;

import app.loading.LoadingViewModel;
import androidx.databinding.DataBindingComponent;
import common.BindingAdapter;

public class PermissionsBinding extends CompressionResultBinding {

    /**
     * Places the twelve untagged views at indices 3 to 14 of the 15-entry array that mapBindings
     * fills.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.appName, 3);
        viewIndexMap.put(R.id.permissionHint, 4);
        viewIndexMap.put(R.id.leftBarrier, 5);
        viewIndexMap.put(R.id.storageIcon, 6);
        viewIndexMap.put(R.id.cameraIcon, 7);
        viewIndexMap.put(R.id.storageAccessTitle, 8);
        viewIndexMap.put(R.id.storageAccessHint, 9);
        viewIndexMap.put(R.id.cameraAccessTitle, 10);
        viewIndexMap.put(R.id.cameraAccessHint, 11);
        viewIndexMap.put(R.id.ibNotification, 12);
        viewIndexMap.put(R.id.tvNotificationAccessTitle, 13);
        viewIndexMap.put(R.id.tvNotificationAccessHint, 14);
    }

    public final ConstraintLayout rootLayout;
    public final ProgressBar loadingProgress;
    /**
     * Bits: 0x1 means loadingState changed, 0x2 means a view model was set, 0x4 means a full
     * refresh; 0x7 covers all three.
     */
    public long dirtyFlags;

    public PermissionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIndexMap));
    }

    private PermissionsBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // One LiveData slot, index 0, used for loadingState.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[12]
                , (Guideline) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (ImageButton) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
        );
        dirtyFlags = 0xffffffffffffffffL;

        this.compressButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[2];
        this.loadingProgress.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Sets 0x4 so the first pass registers loadingState and fills the button.
        invalidateAll();
    }

    /**
     * Accepts only id 4; the cast means a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mViewModel = (LoadingViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Boolean> loadingState = null;
        LoadingViewModel viewModel = this.mViewModel;
        boolean notLoading = false;
        Boolean dValue = null;
        String requestPermButtonTitle = null;

        // Any pending bit recomputes everything, since every view here depends on the one loading
        // value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {

                loadingState = viewModel.loadingState;
            } else {
                loadingState = null;
            }
            // Points slot 0 at the current loadingState so its changes come back through
            // onFieldChange; with no view model the slot is registered with null.
            updateLiveDataRegistration(0, loadingState);


            if (loadingState != null) {
                dValue = loadingState.getValue();
            } else {
                dValue = null;
            }

            // A null view model or unset value counts as not loading.
            boolean loading = ViewDataBinding.safeUnbox(dValue);

            if ((dirtyFlags & 0x7L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }



            // While loading, the button text is cleared; otherwise it shows the allow-access
            // string from resources.
            if (loading) {
                requestPermButtonTitle = "";
            } else {
                requestPermButtonTitle = compressButton.getResources().getString(R.string.allow_access);
            }

            // Boxing and unboxing here gives the same value as !loading.
            notLoading = ViewDataBinding.safeUnbox(!loading);
        }

        // The button accepts clicks only while not loading.
        if ((dirtyFlags & 0x7L) != 0) {

            compressButton.setClickable(notLoading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(compressButton, requestPermButtonTitle);

            BindingAdapter.bindVisibility(loadingProgress, notLoading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only 0x4, which the 0x7 mask already covers, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only slot 0 exists; a change of its whole value sets 0x1 and asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // field id 0 stands for a change of the whole value
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

}
