/*
 * Keeps the file-size dialog's views in step with its SettingsViewModel. setVariable and
 * onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, observes the LiveData it needs again, and pushes their values into the field
 * and the radio group. The first pass, marked by the full-rebind bit, also attaches the listeners
 * that write user edits back to the view model.
 */
package app.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.draranor.image_compressor.R;
import com.google.android.material.textfield.TextInputEditText;

import app.settings.SettingsViewModel;

/**
 * Binding of the file-size dialog. Two-way: the input field and viewModel.quality follow each
 * other, and so do the kB/MB choice and viewModel.enabled (true = kB).
 */
public class DialogFileSizeInputBinding extends InputDialogBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id land in slots 3 to 5 of the bindings array, which the constructor
        // casts to the button and the two text views.
        sViewsWithIds.put(R.id.submitBtn, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.message, 5);
    }

    /** Writes the typed text back into viewModel.quality. */
    public final InverseBindingListener inputFieldAndroidTextAttrChanged = () -> {
        SettingsViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.quality != null) {
            Editable text = inputField.getText();
            viewModel.quality.setValue(text == null ? null : text.toString());
        }
    };

    /** Writes the chosen unit back into viewModel.enabled. */
    public final InverseBindingListener optionGroupCheckedAttrChanged = () -> {
        SettingsViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.enabled != null) {
            // Any checked id other than kbOption writes false, including -1 when nothing in the
            // group is checked.
            viewModel.enabled.setValue(optionGroup.getCheckedRadioButtonId() == R.id.kbOption);
        }
    };

    /** 0x1 quality, 0x2 enabled, 0x4 viewModel, 0x8 full rebind. */
    public long mDirtyFlags = -1L;

    public DialogFileSizeInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogFileSizeInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots, with quality at 0 and enabled at 1, matching the
        // registrations in executeBindings.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0], (TextInputEditText) bindings[1],
                (RadioGroup) bindings[2], (Button) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.container.setTag(null);
        this.inputField.setTag(null);
        this.optionGroup.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This sets only the full-rebind bit. Both masks in executeBindings include that bit, so
        // the first pass binds the text and the unit and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Only variable id 4 is taken, and any other id returns false. The 0x4 bit is in both
        // masks, so a new view model rebinds both values.
        if (4 == variableId) {
            this.mViewModel = (SettingsViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from local slots 0 and 1 counts. Slot 0 maps to 0x1 and slot 1 to 0x2.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = mViewModel;
        String quality = null;
        Boolean enabled = null;
        // 0xd is 0x1 | 0x4 | 0x8. Example: when only enabled changed, the flags are 0x2. 0x2 & 0xd
        // is 0, so the text field is left alone, while 0x2 & 0xe is 2, so only the unit is
        // rebound.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> qualityData = viewModel != null ? viewModel.quality : null;
            // Registering a null LiveData removes whatever slot 0 observed before, so clearing the
            // view model stops updates.
            updateLiveDataRegistration(0, qualityData);
            quality = qualityData != null ? qualityData.getValue() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> enabledData = viewModel != null ? viewModel.enabled : null;
            updateLiveDataRegistration(1, enabledData);
            enabled = enabledData != null ? enabledData.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.inputField, quality);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox turns null into false, so with no view model or no value, the MB option is
            // checked.
            this.optionGroup.check(safeUnbox(enabled) ? R.id.kbOption : R.id.mbOption);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a pass that carries the full-rebind bit, and
            // afterTextChanged forwards each edit to the write-back listener.
            this.inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    inputFieldAndroidTextAttrChanged.onChange();
                }
            });
            this.optionGroup.setOnCheckedChangeListener((group, checkedId) -> optionGroupCheckedAttrChanged.onChange());
        }
    }
}
