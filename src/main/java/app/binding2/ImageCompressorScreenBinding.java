/*
 * Binds the compress screen to an ImageCompressorScreenVM and forwards the same model into three
 * included profile layouts. setVariable() stores either the model, with bit 0x20, or the click
 * callback, with bit 0x10. executeBindings() reads four LiveData from the model and registers them
 * in observer slots 0 to 3, and onFieldChange() turns their emissions into bits 0x1 to 0x8. Bit
 * 0x40 from invalidateAll() refreshes everything, including the one-time wiring of the back and
 * compress buttons. Each pass clears the flags under the lock, updates only the views whose masks
 * match, then runs the included bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreen;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM;
import com.draranor.image_compressor.widgets.AutoScrollRecyclerView;

import app.ui.click.ClickListener;
import common.BindingAdapter;

import java.util.List;

public class ImageCompressorScreenBinding extends ImageCompressorScreenBaseBinding implements ClickListener.ItemClickListener {

    /**
     * Describes three layouts included inside slot 6, the bottom bar, and places their bindings in
     * slots 8, 9 and 10 of a 19-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(6,
                new String[]{"sub_layout_small_profile", "sub_layout_fixed_profile",
                        "sub_layout_res_quality_profile"},
                new int[]{8, 9, 10},
                new int[]{R.layout.sub_layout_small_profile, R.layout.sub_layout_fixed_profile,
                        R.layout.sub_layout_res_quality_profile});
        // Id-only views take slots 11 to 18. Slots 0 to 7 come from binding tags, which the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerAdHolder, 11);
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.fileInfo, 13);
        sViewsWithIds.put(R.id.thumb, 14);
        sViewsWithIds.put(R.id.fileInfoContainer, 15);
        sViewsWithIds.put(R.id.bannerHolderMiddle, 16);
        sViewsWithIds.put(R.id.hint_text, 17);
        sViewsWithIds.put(R.id.bannerHolderBottom, 18);
    }

    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView countText;
    @androidx.annotation.NonNull
    public final TextView sizeText;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final LinearLayout bottomBar;
    @androidx.annotation.Nullable
    public final ViewBindingBase smallProfileLayout;
    @androidx.annotation.Nullable
    public final ImageCompressorBindingBase fixedProfileLayout;
    @androidx.annotation.Nullable
    public final CompressScreenBinding resQualityProfileLayout;
    // listeners
    @androidx.annotation.NonNull
    public final View.OnClickListener clickListener;

    /**
     * Starts with all bits set so bindings count as pending before the constructor's
     * invalidateAll() narrows the value to 0x40.
     */
    public long mDirtyFlags = ~0L;

    public ImageCompressorScreenBinding(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ImageCompressorScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four observed cases in onFieldChange().
        super(bindingComponent, root, 4, (AppBarLayout) bindings[12], (ImageButton) bindings[1],
                (FrameLayout) bindings[11], (FrameLayout) bindings[18], (FrameLayout) bindings[16],
                (ConstraintLayout) bindings[15], (LinearLayout) bindings[13], (TextView) bindings[17],
                (ImageButton) bindings[2], (LinearLayout) bindings[7], (AutoScrollRecyclerView) bindings[14]);
        this.backButton.setTag(null);
        // Slots 0 to 7 are tagged views. Clearing each tag after lookup leaves only the
        // dataBinding tag, which is set on root below.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.sizeText = (TextView) bindings[4];
        this.sizeText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.bottomBar = (LinearLayout) bindings[6];
        this.bottomBar.setTag(null);
        // included layouts point back to this binding as their container
        this.smallProfileLayout = (ViewBindingBase) bindings[8];
        // The included bindings are nullable fields, so the back-reference is set only when
        // mapBindings() produced a binding.
        if (this.smallProfileLayout != null) {
            this.smallProfileLayout.mContainingBinding = this;
        }
        this.fixedProfileLayout = (ImageCompressorBindingBase) bindings[9];
        if (this.fixedProfileLayout != null) {
            this.fixedProfileLayout.mContainingBinding = this;
        }
        this.resQualityProfileLayout = (CompressScreenBinding) bindings[10];
        if (this.resQualityProfileLayout != null) {
            this.resQualityProfileLayout.mContainingBinding = this;
        }
        this.compressButton.setTag(null);
        this.progressLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built once and given this binding as the item click handler, with id 1.
        // executeBindings() attaches it to compressButton only when bit 0x40 is set.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 appears in every mask executeBindings() tests (0x6f, 0x61, 0x62, 0x64, 0x68, 0x60), so this
            // one bit refreshes everything.
            mDirtyFlags = 0x40L;
        }
        smallProfileLayout.invalidateAll();
        fixedProfileLayout.invalidateAll();
        resQualityProfileLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included layout also counts, so a caller waiting on this binding
        // also waits for the three profile layouts.
        if (smallProfileLayout.hasPendingBindings()) {
            return true;
        }
        if (fixedProfileLayout.hasPendingBindings()) {
            return true;
        }
        if (resQualityProfileLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        final boolean variableSet;
        // screenCallback sets 0x10, which no mask in executeBindings() contains. The callback is only read when
        // a click happens.
        if (2 == variableId) {
            this.screenCallback = (ImageCompressorScreen.ScreenCallback) variable;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else if (4 == variableId) {
            // Bit 0x20 is in every executeBindings() mask except 0x40. A new model therefore
            // rereads all four LiveData, moves the observers and is pushed into the included
            // layouts.
            this.viewModel = (ImageCompressorScreenVM) variable;
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else {
            // Unknown ids return false without touching the flags or requesting a rebind.
            variableSet = false;
            return variableSet;
        }
        variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slots 0 to 3 must match the slot numbers used with each field in executeBindings().
                return onChangeViewModelImageInfos((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelMaxResolution((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelIsCompressing((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelTotalSize((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImageInfos(androidx.lifecycle.MutableLiveData viewModelImageInfos, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true makes the base class schedule a
        // rebind, and the bit set here limits that pass to the views fed by this LiveData.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMaxResolution(androidx.lifecycle.MutableLiveData viewModelMaxResolution, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCompressing(androidx.lifecycle.MutableLiveData viewModelIsCompressing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalSize(androidx.lifecycle.MutableLiveData viewModelTotalSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the field once, so the whole pass works with one model.
        ImageCompressorScreenVM viewModel = this.viewModel;
        String countTextJavaLangObjectNullPhotos = null;
        List countTextJavaLangObjectListSize = null;
        LiveData viewModelTotalSize = null;
        Long viewModelTotalSizeGet = null;
        LiveData viewModelIsCompressing = null;
        LiveData viewModelImageInfos = null;
        Boolean viewModelIsCompressingGet = null;
        LiveData viewModelMaxResolution = null;
        boolean viewModelIsCompressingBooleanUnboxViewModelIsCompressingGet = false;
        String titleTextJavaLangObjectNullViewModelMaxResolutionGet = null;

        // 0x6f covers every bit that needs a LiveData read. When only 0x10 is set, none of these
        // reads run and only the included bindings are executed.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getImageInfos()
                    viewModelImageInfos = viewModel.getImageInfos();
                }
                // Registering slot 0 is what routes later list changes to
                // onChangeViewModelImageInfos(). A null model registers null, which drops any
                // earlier observer in that slot.
                updateLiveDataRegistration(0, viewModelImageInfos);

                if (viewModelImageInfos != null) {
                    countTextJavaLangObjectListSize = (List) viewModelImageInfos.getValue();
                }

                String countTextJavaLangObjectListSizeInt0 = String.valueOf((countTextJavaLangObjectListSize != null ? countTextJavaLangObjectListSize.size() : 0));

                // Example: a list of 3 gives "3 Photos"; a null LiveData or a null value gives "0
                // Photos".
                countTextJavaLangObjectNullPhotos = (countTextJavaLangObjectListSizeInt0) + (" Photos");
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMaxResolution()
                    viewModelMaxResolution = viewModel.getMaxResolution();
                }
                updateLiveDataRegistration(1, viewModelMaxResolution);

                if (viewModelMaxResolution != null) {
                    // A null model or a null value leaves the title text null.
                    titleTextJavaLangObjectNullViewModelMaxResolutionGet =
                            (String) viewModelMaxResolution.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCompressing()
                    viewModelIsCompressing = viewModel.isCompressing();
                }
                updateLiveDataRegistration(2, viewModelIsCompressing);

                // A null LiveData or value unboxes to false, so the progress layout is handed true
                // while not compressing and false while compressing.
                if (viewModelIsCompressing != null) {
                    viewModelIsCompressingGet = (Boolean) viewModelIsCompressing.getValue();
                }

                // read !viewModel.isCompressing()
                viewModelIsCompressingBooleanUnboxViewModelIsCompressingGet =
                        safeUnbox(!safeUnbox(viewModelIsCompressingGet));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTotalSize()
                    viewModelTotalSize = viewModel.getTotalSize();
                }
                updateLiveDataRegistration(3, viewModelTotalSize);

                if (viewModelTotalSize != null) {
                    // The Long may stay null and is passed to bindFileSize() as it is.
                    viewModelTotalSizeGet = (Long) viewModelTotalSize.getValue();
                }
            }
        }
        // Only a full refresh reapplies the back button flag and the compress button listener;
        // variable and LiveData changes leave both alone.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapter.bindButtonFlag(this.backButton, true);
            this.compressButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextJavaLangObjectNullPhotos);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapter.bindFileSize(this.sizeText, viewModelTotalSizeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText,
                    titleTextJavaLangObjectNullViewModelMaxResolutionGet);
        }
        // Pushes the model into the included layouts whenever the model changes or on a full
        // refresh, before their own bindings run below.
        if ((dirtyFlags & 0x60L) != 0) {
            this.smallProfileLayout.setViewModel(viewModel);
            this.fixedProfileLayout.setViewModel(viewModel);
            this.resQualityProfileLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapter.bindVisibility(this.progressLayout,
                    viewModelIsCompressingBooleanUnboxViewModelIsCompressingGet);
        }
        // Runs the included layouts' pending bindings in this same pass, after setViewModel(), so
        // their views update together with this layout's.
        ViewDataBinding.executeBindingsOn(smallProfileLayout);
        ViewDataBinding.executeBindingsOn(fixedProfileLayout);
        ViewDataBinding.executeBindingsOn(resQualityProfileLayout);
    }

    @Override
    public final void onItemClick(int pos, View view) {
        // Ignores pos and view; with no screenCallback set, the click does nothing.
        ImageCompressorScreen.ScreenCallback screenCallback = this.screenCallback;
        boolean screenCallbackJavaLangObjectNull = (screenCallback != null);
        if (screenCallbackJavaLangObjectNull) {
            screenCallback.startCompressionNow();
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included layouts so their LiveData observers follow the same
        // lifecycle as this binding's observers.
        super.setLifecycleOwner(lifecycleOwner);
        smallProfileLayout.setLifecycleOwner(lifecycleOwner);
        fixedProfileLayout.setLifecycleOwner(lifecycleOwner);
        resQualityProfileLayout.setLifecycleOwner(lifecycleOwner);
    }
}
