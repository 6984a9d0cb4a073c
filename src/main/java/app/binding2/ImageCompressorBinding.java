/*
 * Binds a compression options card to a screen view model. A checkbox icon follows the selected
 * profile, an expanded state drives the photo view and the size radio group, and the fixed-size
 * settings decide which of nine size options is checked and what the custom option says. LiveData
 * changes arrive through onFieldChange, which sets bits in dirtyFlags under the object lock;
 * executeBindings later takes and clears those bits and refreshes only the view groups whose bits
 * were pending. Clicks flow the other way: each option's listener carries a case number that
 * onItemClick turns into a call on the view model or its selection listener. Size indices 1 to 8
 * mean the same in both directions, so index n from the settings checks the button whose click
 * reports n.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor._enums.CompressionProfile;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreen;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM;

import app.compression.CompressionListener;
import common.BindingAdapter;
import app.compress.model.CompressionLimits;
import app.ui.click.ClickListener;

public class ImageCompressorBinding extends ImageCompressorBindingBase
      implements ClickListener.ItemClickListener {

    public static final SparseIntArray sViewsWithIds;
    public final RadioButton customSizeOption;
    /**
     * Typed as a plain View; it only receives the listener for case 1, which asks the view model
     * to update the expanded state for the fixed-size profile.
     */
    public final View fixedSizeOption;
    public final RadioButton option1Mb;
    public final RadioButton option1_5Mb;
    public final RadioButton option2Mb;
    public final RadioButton option2_5Mb;
    public final RadioButton option100Kb;
    public final RadioButton option250Kb;
    public final RadioButton option500Kb;
    public final RadioButton option750Kb;
    /**
     * Receives the collapsed value derived from the expanded state in executeBindings.
     */
    public final RadioGroup sizeRadioGroup;
    // Bits 0-2: observed view model fields, 4: view model, 5: full rebind.
    public long dirtyFlags;
    /**
     * Each listener is created once in the constructor with this binding and a case number handled
     * by onItemClick, and is attached to its view only when the full-rebind bit 32 is pending.
     */
    public final View.OnClickListener customSizeListener;
    public final View.OnClickListener fixedSizeListener;
    public final View.OnClickListener option100KbListener;
    public final View.OnClickListener option1MbListener;
    public final View.OnClickListener option1_5MbListener;
    public final View.OnClickListener option250KbListener;
    public final View.OnClickListener option2MbListener;
    public final View.OnClickListener option2_5MbListener;
    public final View.OnClickListener option500KbListener;
    public final View.OnClickListener option750KbListener;

    /**
     * Dispatches on the case number carried by the clicked view's listener. Cases 3 to 10 report a
     * label and a size index equal to the case number minus two; for example case 7 reports "1MB"
     * with index 5. Whenever the view model or its selection listener is null the click is
     * dropped, and unknown case numbers return without effect.
     */
    @Override
    public final void onItemClick(int info, View v) {
        CompressionListener listener;
        int sizeIndex;
        String sizeLabel;
        switch (info) {
            case 1: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.updateExpandedState(v, CompressionProfile.FIXED_SIZE_PROFILE);
                }
                return;
            }
            // The custom size opens the size dialog instead of reporting a value.
            case 2: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        listener.onCustomSize();
                        return;
                    }
                }
                return;
            }
            case 3: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        // Case 3 calls the listener directly, while cases 4 to 10 only assign the
                        // index and label and break out to the shared call after the switch.
                        listener.onFileSizeSelected("100KB", 1);
                        return;
                    }
                }
                return;
            }
            case 4: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        sizeIndex = 2;
                        sizeLabel = "250KB";
                        break;
                    }
                }
                return;
            }
            case 5: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        sizeIndex = 3;
                        sizeLabel = "500KB";
                        break;
                    }
                }
                return;
            }
            case 6: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        sizeIndex = 4;
                        sizeLabel = "750KB";
                        break;
                    }
                }
                return;
            }
            case 7: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        sizeIndex = 5;
                        sizeLabel = "1MB";
                        break;
                    }
                }
                return;
            }
            case 8: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        sizeIndex = 6;
                        sizeLabel = "1.5MB";
                        break;
                    }
                }
                return;
            }
            case 9: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        sizeIndex = 7;
                        sizeLabel = "2MB";
                        break;
                    }
                }
                return;
            }
            case 10: {
                ImageCompressorScreenVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    listener = viewModel.getSelectionListener();
                    if (listener != null) {
                        sizeIndex = 8;
                        sizeLabel = "2.5MB";
                        break;
                    }
                }
                return;
            }
            default:
                return;
        }

        // Reached only through a break in cases 4 to 10, each of which first assigned a non-null
        // listener plus its label and index; every other path has already returned.
        listener.onFileSizeSelected(sizeLabel, sizeIndex);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageCompressorScreenVM viewModel = this.mViewModel;
        Drawable iconDrawable;
        String customSizeText;
        boolean is250Kb;
        boolean isCustom;
        boolean is750Kb;
        boolean is2Mb;
        boolean is100Kb;
        boolean is1Mb;
        boolean is2_5Mb;
        boolean collapsed;
        boolean expanded;
        boolean is1_5Mb;
        boolean is500Kb;
        // 0x37 covers every bit this class ever sets on the field, so the else branch runs only
        // when nothing is pending, and then every later mask check fails too and no view is
        // touched.
        if ((dirtyFlags & 0x37L) != 0L) {
            // 0x31 is the selected-profile bit 1 plus bits 16 and 32.
            long profileFlags = dirtyFlags & 0x31L;
            if (profileFlags != 0L) {
                LiveData selectedProfile;
                if (viewModel != null) {
                    selectedProfile = viewModel.getSelectedProfile();
                } else {
                    selectedProfile = null;
                }

                // Registers the profile LiveData under local field id 0, which onFieldChange maps
                // back to bit 1.
                this.updateLiveDataRegistration(0, selectedProfile);
                boolean fixedSize;
                // A missing view model, LiveData or value counts as not fixed size, which selects
                // the unchecked icon.
                if ((selectedProfile != null ? (CompressionProfile) selectedProfile.getValue() : null)
                        == CompressionProfile.FIXED_SIZE_PROFILE) {
                    fixedSize = true;
                } else {
                    fixedSize = false;
                }

                if (profileFlags != 0L) {
                    dirtyFlags |= fixedSize ? 128L : 64L;
                }

                iconDrawable = AppCompatResources.getDrawable(this.checkIcon.getContext(),
                        fixedSize ? R.drawable.ic_checkbox_checked_rounded
                        : R.drawable.ic_checkbox_unchecked_rounded);
            } else {
                iconDrawable = null;
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData expandedState;
                if (viewModel != null) {
                    expandedState = viewModel.getExpandedState();
                } else {
                    expandedState = null;
                }

                this.updateLiveDataRegistration(1, expandedState);
                // safeUnbox turns a null Integer into 0. State 1 gives expanded true and collapsed
                // false; any other value, including that 0, gives the reverse.
                int state = ViewDataBinding.safeUnbox(
                        expandedState != null ? (Integer) expandedState.getValue() : null);
                collapsed = state != 1;
                expanded = state == 1;
            } else {
                expanded = false;
                collapsed = false;
            }

            // 0x34 is the fixed-size settings bit 4 plus bits 16 and 32.
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData fixedSizeSettings;
                if (viewModel != null) {
                    fixedSizeSettings = viewModel.getFixedSizeSettings();
                } else {
                    fixedSizeSettings = null;
                }

                this.updateLiveDataRegistration(2, fixedSizeSettings);
                CompressionLimits limits;
                if (fixedSizeSettings != null) {
                    limits = (CompressionLimits) fixedSizeSettings.getValue();
                } else {
                    limits = null;
                }

                String sizeLabel;
                int selectedIndex;
                if (limits != null) {
                    // minSize supplies the text after the custom label and maxAttempts the index
                    // of the option to check.
                    sizeLabel = limits.minSize;
                    selectedIndex = limits.maxAttempts;
                } else {
                    // Without settings the index is 0, which checks the custom option.
                    selectedIndex = 0;
                    sizeLabel = null;
                }

                customSizeText = "Custom File Size:  " + sizeLabel;
                // Exactly one flag is true for indices 0 to 8 and none for any other value; for
                // example index 3 checks only the 500KB button, the same index that button's click
                // reports.
                is250Kb = selectedIndex == 2;
                isCustom = selectedIndex == 0;
                is750Kb = selectedIndex == 4;
                is2Mb = selectedIndex == 7;
                is100Kb = selectedIndex == 1;
                is1Mb = selectedIndex == 5;
                is2_5Mb = selectedIndex == 8;
                is1_5Mb = selectedIndex == 6;
                is500Kb = selectedIndex == 3;
            } else {
                isCustom = false;
                customSizeText = null;
                is750Kb = false;
                is2Mb = false;
                is500Kb = false;
                is100Kb = false;
                is1Mb = false;
                is2_5Mb = false;
                is1_5Mb = false;
                is250Kb = false;
            }
        } else {
            isCustom = false;
            customSizeText = null;
            is750Kb = false;
            is500Kb = false;
            is100Kb = false;
            is1Mb = false;
            is2_5Mb = false;
            collapsed = false;
            expanded = false;
            is1_5Mb = false;
            is250Kb = false;
            iconDrawable = null;
            is2Mb = false;
        }

        // Views are written only for groups whose bits were pending, so a lone expanded-state
        // change (bit 2) leaves the icon and the radio buttons untouched.
        if ((dirtyFlags & 0x31L) != 0L) {
            this.checkIcon.setImageDrawable(iconDrawable);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            BindingAdapter.setInvisible(this.photoItem, expanded);
            BindingAdapter.bindVisibility(this.sizeRadioGroup, collapsed);
        }

        if ((dirtyFlags & 0x34L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.option1Mb, is1Mb);
            CompoundButtonBindingAdapter.setChecked(this.option1_5Mb, is1_5Mb);
            CompoundButtonBindingAdapter.setChecked(this.option2Mb, is2Mb);
            CompoundButtonBindingAdapter.setChecked(this.option2_5Mb, is2_5Mb);
            CompoundButtonBindingAdapter.setChecked(this.customSizeOption, isCustom);
            TextViewBindingAdapter.setText(this.customSizeOption, customSizeText);
            CompoundButtonBindingAdapter.setChecked(this.option100Kb, is100Kb);
            CompoundButtonBindingAdapter.setChecked(this.option250Kb, is250Kb);
            CompoundButtonBindingAdapter.setChecked(this.option500Kb, is500Kb);
            CompoundButtonBindingAdapter.setChecked(this.option750Kb, is750Kb);
        }

        // Listeners are attached only on a full rebind; a new view model does not reattach them,
        // and they read mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.option1Mb.setOnClickListener(this.option1MbListener);
            this.option1_5Mb.setOnClickListener(this.option1_5MbListener);
            this.option2Mb.setOnClickListener(this.option2MbListener);
            this.option2_5Mb.setOnClickListener(this.option2_5MbListener);
            this.fixedSizeOption.setOnClickListener(this.fixedSizeListener);
            this.customSizeOption.setOnClickListener(this.customSizeListener);
            this.option100Kb.setOnClickListener(this.option100KbListener);
            this.option250Kb.setOnClickListener(this.option250KbListener);
            this.option500Kb.setOnClickListener(this.option500KbListener);
            this.option750Kb.setOnClickListener(this.option750KbListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != (long) 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = (long) 32;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeViewModelSelectedProfile((MutableLiveData<?>) object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewModelExpandedState((MutableLiveData<?>) object, fieldId);
                break;
            case 2:
                changed = this.onChangeViewModelFixedSizeSettings((MutableLiveData<?>) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private final boolean onChangeViewModelSelectedProfile(MutableLiveData<?> profile, int fieldId) {
        // Only field id 0 is treated as a change; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private final boolean onChangeViewModelExpandedState(MutableLiveData<?> expandedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private final boolean onChangeViewModelFixedSizeSettings(MutableLiveData<?> fixedSizeSettings,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (2 == variableId) {
            ImageCompressorScreen.ScreenCallback handler = (ImageCompressorScreen.ScreenCallback) variable;
        } else {
            if (4 != variableId) {
                handled = false;
                return handled;
            }

            this.setViewModel((ImageCompressorScreenVM) variable);
        }

        return handled;
    }

    @Override
    public void setViewModel(ImageCompressorScreenVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    static {
        // fs_title and fsHint land in slots 14 and 15; the constructor passes slot 15 as
        // photoResolution and slot 14 as photoSize.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fs_title, 14);
        viewsWithIds.put(R.id.fsHint, 15);
        sViewsWithIds = viewsWithIds;
    }

    public ImageCompressorBinding(DataBindingComponent bindingComponent,
            View root) {
        // 16 is the size of the bindings array, covering slots 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ImageCompressorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves the observer slots 0 to 2 used by updateLiveDataRegistration.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (MaterialCardView) bindings[0],
              (ImageView) bindings[2], (TextView) bindings[15], (TextView) bindings[14]);
        // All bits are set here, and invalidateAll at the end replaces them with 32.
        this.dirtyFlags = -1L;
        this.checkIcon.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.photoItem.setTag((Object) null);
        this.option1Mb = (RadioButton) bindings[10];
        this.option1Mb.setTag((Object) null);
        this.option1_5Mb = (RadioButton) bindings[11];
        this.option1_5Mb.setTag((Object) null);
        this.option2Mb = (RadioButton) bindings[12];
        this.option2Mb.setTag((Object) null);
        this.option2_5Mb = (RadioButton) bindings[13];
        this.option2_5Mb.setTag((Object) null);
        this.fixedSizeOption = (View) bindings[3];
        this.fixedSizeOption.setTag((Object) null);
        this.sizeRadioGroup = (RadioGroup) bindings[4];
        this.sizeRadioGroup.setTag((Object) null);
        this.customSizeOption = (RadioButton) bindings[5];
        this.customSizeOption.setTag((Object) null);
        this.option100Kb = (RadioButton) bindings[6];
        this.option100Kb.setTag((Object) null);
        this.option250Kb = (RadioButton) bindings[7];
        this.option250Kb.setTag((Object) null);
        this.option500Kb = (RadioButton) bindings[8];
        this.option500Kb.setTag((Object) null);
        this.option750Kb = (RadioButton) bindings[9];
        this.option750Kb.setTag((Object) null);
        // Stores this binding on the root under the library's dataBinding tag, so it can be found
        // again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Case numbers here must match the cases in onItemClick; for example the 2.5MB button
        // carries 10, which reports index 8.
        this.option2_5MbListener = new ClickListener(this, 10);
        this.option750KbListener = new ClickListener(this, 6);
        this.fixedSizeListener = new ClickListener(this, 1);
        this.option1MbListener = new ClickListener(this, 7);
        this.option250KbListener = new ClickListener(this, 4);
        this.option1_5MbListener = new ClickListener(this, 8);
        this.option100KbListener = new ClickListener(this, 3);
        this.option2MbListener = new ClickListener(this, 9);
        this.option500KbListener = new ClickListener(this, 5);
        this.customSizeListener = new ClickListener(this, 2);
        this.invalidateAll();
    }
}
