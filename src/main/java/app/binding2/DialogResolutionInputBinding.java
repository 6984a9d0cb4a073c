/*
 * Keeps the resolution dialog's two text fields and its hint view in step with a
 * CompressionResultViewModel. Dirty bits from setVariable and onFieldChange drive executeBindings.
 * It observes a LiveData again whenever that LiveData's own bit, the view-model bit or the
 * full-rebind bit is set, and writes the value to the matching view. On the full-rebind pass it
 * also adds text watchers that send edits back through the two write-back listeners.
 */
package app.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.draranor.image_compressor.R;

import app.ui.result.CompressionResultViewModel;
import common.BindingAdapter;

/**
 * Binding of the resolution dialog. Two-way: the width field follows viewModel.compressedSize and
 * the height field viewModel.originalSize; the hint shows while showBanner is true.
 */
public class DialogResolutionInputBinding extends ResolutionDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the confirm button is found by id. It lands in slot 4, which the constructor casts
        // to Button.
        sViewsWithIds.put(R.id.confirmBtn, 4);
    }

    /**
     * Slot 0 of the bindings array, the LinearLayout at the root.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Runs after each width edit. With no view model bound, the edit is not written back.
     */
    public final InverseBindingListener widthInputAndroidTextAttrChanged = () -> {
        CompressionResultViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.compressedSize.setValue(textOf(widthInput));
        }
    };

    public final InverseBindingListener heightInputAndroidTextAttrChanged = () -> {
        CompressionResultViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.originalSize.setValue(textOf(heightInput));
        }
    };

    /** 0x1 compressedSize, 0x2 originalSize, 0x4 showBanner, 0x8 viewModel, 0x10 full rebind. */
    public long mDirtyFlags = -1L;

    public DialogResolutionInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogResolutionInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, 0 to 2, registered in executeBindings.
        super(bindingComponent, root, 3, (Button) bindings[4], (EditText) bindings[2], (TextView) bindings[3],
                (EditText) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.widthInput.setTag(null);
        this.heightInput.setTag(null);
        this.hintBanner.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * A null Editable becomes null, which is written into the LiveData as it is.
     */
    private static String textOf(EditText field) {
        Editable text = field.getText();
        return text == null ? null : text.toString();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and 0x10 alone is in all three masks, so the next pass
            // rebinds everything and adds the watchers.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4 is taken. The 0x8 bit it sets is in every mask, so a new view model
        // rebinds all three views.
        if (4 == variableId) {
            this.mViewModel = (CompressionResultViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // The bit is the slot's position: originalSize at slot 1 gives 1L << 1 = 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompressionResultViewModel viewModel = mViewModel;
        // 0x19 is 0x1 | 0x8 | 0x10. Example: flags of 0x2 give 0x2 & 0x19 = 0 and 0x2 & 0x1c = 0,
        // so only the height block runs, since 0x2 & 0x1a = 2.
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<String> width = viewModel != null ? viewModel.compressedSize : null;
            // The registration observes the LiveData, so a later change calls onFieldChange with
            // slot 0.
            updateLiveDataRegistration(0, width);
            TextViewBindingAdapter.setText(this.widthInput, width != null ? width.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<String> height = viewModel != null ? viewModel.originalSize : null;
            updateLiveDataRegistration(1, height);
            TextViewBindingAdapter.setText(this.heightInput, height != null ? height.getValue() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<Boolean> showBanner = viewModel != null ? viewModel.showBanner : null;
            updateLiveDataRegistration(2, showBanner);
            BindingAdapter.bindVisibility(this.hintBanner,
                    !safeUnbox(showBanner != null ? showBanner.getValue() : null));
        }
        // Watchers are added only on the full-rebind pass, and each one forwards afterTextChanged
        // to its write-back listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.widthInput.addTextChangedListener(watcher(widthInputAndroidTextAttrChanged));
            this.heightInput.addTextChangedListener(watcher(heightInputAndroidTextAttrChanged));
        }
    }

    private static TextWatcher watcher(InverseBindingListener listener) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onChange();
            }
        };
    }
}
