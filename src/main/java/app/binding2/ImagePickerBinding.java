/*
 * Binds the image picker screen: a photo list adapter, a loading animation, an included
 * empty-state layout, and a back button and container driven by a premium flag. setVariable and
 * setPickerState store the adapter and the view model and set dirty bits, while changes to the
 * photo list and progress LiveData arrive through onFieldChange. executeBindings takes and clears
 * the bits and derives the empty-state and animation flags from whether photos exist and from the
 * progress value. It then writes only the affected views and runs the included layout's own
 * pending bindings. Lifecycle owner, invalidation and pending checks are also forwarded to the
 * included layout.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor.screens.imagePicker.ImagePickerViewModel;

import java.util.ArrayList;

import app.compressor.model.ImageFile;
import common.BindingAdapter;
import app.list.OutputListAdapter;
import app.compressor.core.utils.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;

public class ImagePickerBinding extends PickerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * Filled from slot 4 of the bindings array.
     */
    public final LottieAnimationView loadingAnimation;
    // Bits 0-2: observed fields, 3: adapter, 4: view model, 5: full rebind.
    public long dirtyFlags;

    @Override
    public void setPickerState(OutputListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OutputListAdapter adapter1 = this.mAdapter;
        ImagePickerViewModel viewModel = this.mViewModel;
        boolean flagEnabled;
        // The premium flag is read only on a full rebind, so a change in it reaches the views only
        // after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0L) {
            flagEnabled = FeatureFlags.isPremium();
        } else {
            flagEnabled = false;
        }

        // 0x35 is the photos bit 1, the progress bit 4, and bits 16 and 32, so a progress change
        // alone also re-reads the photo list.
        long photosFlags = dirtyFlags & 0x35L;
        LiveData<Boolean> progressVisible;
        boolean emptyStateFlag;
        boolean hasPhotos;
        boolean animationVisible;
        Boolean progressValue;
        bindPhotos:
        {
            if (photosFlags != 0L) {
                LiveData<ArrayList<ImageFile>> photosLiveData;
                if (viewModel != null) {
                    photosLiveData = viewModel.getPhotosLiveData();
                } else {
                    photosLiveData = null;
                }

                this.updateLiveDataRegistration(0, photosLiveData);
                ArrayList<ImageFile> photos;
                if (photosLiveData != null) {
                    photos = photosLiveData.getValue();
                } else {
                    photos = null;
                }

                // A null LiveData or a null list counts as zero photos.
                if ((photos != null ? photos.size() : 0) != 0) {
                    hasPhotos = true;
                } else {
                    hasPhotos = false;
                }

                if (photosFlags != 0L) {
                    if (hasPhotos) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // When the progress group is also pending, both flags come straight from the
                // progress value and the block is left early. Otherwise the defaults below apply
                // and the animation is not rebound.
                if ((dirtyFlags & 0x34L) != 0L) {
                    if (viewModel != null) {
                        progressVisible = viewModel.getProgressVisible();
                    } else {
                        progressVisible = null;
                    }

                    this.updateLiveDataRegistration(2, progressVisible);
                    if (progressVisible != null) {
                        progressValue = progressVisible.getValue();
                    } else {
                        progressValue = null;
                    }

                    // A null progress value unboxes to false, which hides the loading animation.
                    emptyStateFlag = ViewDataBinding.safeUnbox(progressValue);
                    animationVisible = ViewDataBinding.safeUnbox(!emptyStateFlag);
                    break bindPhotos;
                }
            } else {
                hasPhotos = false;
            }

            // Reached when photos changed without the progress group, or when no photo-group bit
            // was set. For example, a photo-only change (bit 1) leaves animationVisible false, but
            // the animation is not written because it is bound only under mask 0x34.
            progressValue = null;
            emptyStateFlag = false;
            progressVisible = null;
            animationVisible = false;
        }

        // Without photos the empty state depends on the progress value.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (viewModel != null) {
                progressVisible = viewModel.getProgressVisible();
            }

            this.updateLiveDataRegistration(2, progressVisible);
            emptyStateFlag = ViewDataBinding.safeUnbox(
                    progressVisible != null ? progressVisible.getValue() : progressValue);
        }

        // When any bit in 0x35 is set and there are photos, the empty state is forced hidden.
        // Without photos it keeps the value derived from progress. If no bit in 0x35 is set, the
        // value is unused.
        long emptyStateFlags = dirtyFlags & 0x35L;
        if (emptyStateFlags != 0L) {
            if (hasPhotos) {
                emptyStateFlag = true;
            }
        } else {
            emptyStateFlag = false;
        }

        if ((dirtyFlags & 0x20L) != 0L) {
            // Runs only on a full rebind: the back button always gets true and the container gets
            // the premium flag.
            BindingAdapter.bindButtonFlag(this.backButton, true);
            BindingAdapter.bindVisibility(this.container, flagEnabled);
        }

        // For example, three photos give true whatever the progress value; an empty list with
        // progress true gives true, and with progress false gives false.
        if (emptyStateFlags != 0L) {
            BindingAdapter.bindVisibility(this.includedLayout.getRoot(), emptyStateFlag);
        }

        if ((dirtyFlags & 0x34L) != 0L) {
            // animationVisible is the negation of the progress value; for example progress true
            // passes false.
            BindingAdapter.bindVisibility(this.loadingAnimation, animationVisible);
        }

        // 0x28 is the adapter bit 8 plus bit 32. checkNotNullParameter throws when the adapter is
        // null, so an adapter must be set before the first pass, which the constructor's
        // invalidateAll makes a full rebind.
        if ((dirtyFlags & 0x28L) != 0L) {
            RecyclerView view = this.imageList;
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(adapter1, "adapter");
            view.setAdapter(adapter1);
        }

        // Runs after this binding's views are written, so the included empty-state layout is
        // updated in the same pass.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.includedLayout.hasPendingBindings() ? true : false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = (long) 32;
        }

        this.includedLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeViewModelPhotosLiveData((LiveData) object, fieldId);
                break;
            case 1:
                changed = this.onChangePickerState((LottieViewBaseBinding) object, fieldId);
                break;
            case 2:
                changed = this.onChangeViewModelProgressVisible((LiveData) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    private final boolean onChangeViewModelPhotosLiveData(LiveData<ArrayList<ImageFile>> viewModelPhotosLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private final boolean onChangePickerState(LottieViewBaseBinding pickerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private final boolean onChangeViewModelProgressVisible(LiveData<Boolean> viewModelProgressVisible, int fieldId) {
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
        if (1 == variableId) {
            this.setPickerState((OutputListAdapter) variable);
        } else {
            if (4 != variableId) {
                handled = false;
                return handled;
            }

            this.mViewModel = (ImagePickerViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            this.notifyPropertyChanged(4);
            super.requestRebind();
        }

        return handled;
    }

    static {
        // There are 12 slots: the empty-state layout included in the root (slot 0) takes slot 5,
        // and the views mapped only by id fill slots 6 to 11.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(0, new String[]{"layout_empty_state"}, new int[]{5}, new int[]{R.layout.layout_empty_state});
        sIncludes = includes;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appBar, 6);
        viewsWithIds.put(R.id.premiumBtn, 7);
        viewsWithIds.put(R.id.nextContainer, 8);
        viewsWithIds.put(R.id.clearSelection, 9);
        viewsWithIds.put(R.id.selectionCount, 10);
        viewsWithIds.put(R.id.nextBtn, 11);
        sViewsWithIds = viewsWithIds;
    }

    public ImagePickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ImagePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 holds the included layout's binding rather than a view, and localFieldCount 3
        // reserves observer ids 0 to 2.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[6], (ImageButton) bindings[2], (FrameLayout) bindings[1], (ImageButton) bindings[9], (LottieViewBaseBinding) bindings[5], (TextView) bindings[11], (LinearLayout) bindings[8], (ImageButton) bindings[7], (RecyclerView) bindings[3], (TextView) bindings[10]);
        this.dirtyFlags = -1L;
        this.backButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingAnimation = (LottieAnimationView) bindings[4];
        this.loadingAnimation.setTag(null);
        this.imageList.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }
}
