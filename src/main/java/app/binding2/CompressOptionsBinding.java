/*
 * Binds a compression-profile card to the screen's view model. Six LiveData values from the view
 * model fill three quality labels, a checkbox icon, the expanded panel and three radio buttons,
 * and clicks on those views go back to the view model. A change only sets a bit in dirtyFlags and
 * asks for a rebind; executeBindings later takes and clears all bits at once and refreshes just
 * the views whose bits are set. Bits 0x1 to 0x20 follow LiveData slots 0 to 5, 0x80 marks a new
 * view model and 0x100 a full refresh. The constructor's invalidateAll gives the first pass, which
 * registers all six slots.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor._enums.CompressionProfile;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM;

import app.compress.model.ScaleOptions;
import app.compression.CompressionListener;
import app.ui.click.ClickListener;
import androidx.databinding.DataBindingComponent;
import common.BindingAdapter;

public class CompressOptionsBinding extends ViewBindingBase implements ClickListener.ItemClickListener {

    /**
     * Gives layout positions to the two views that have ids but no binding tag, so mapBindings
     * puts them at indices 11 and 12 of its 13-entry array; the other entries are found through
     * tags in the layout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.smallerProfileTitle, 11);
        viewIndexMap.put(R.id.smallHint, 12);
    }

    public final TextView acceptableQualityLabel;
    public final View.OnClickListener onMediumClick;
    public final View.OnClickListener onSmallHintClick;
    public final TextView mediumQualityLabel;
    public final View.OnClickListener onMediumHintClick;
    public final View.OnClickListener onLargeClick;
    public final ConstraintLayout expandedLayout;
    public final View.OnClickListener onSmallerProfileClick;
    public final View smallerProfileView;
    /**
     * Pending-work bits, read and cleared by executeBindings; invalidateAll, setViewModel and the
     * change handlers write them while holding this binding's lock.
     */
    public long dirtyFlags;
    public final TextView bestQualityLabel;
    public final View.OnClickListener onLargeHintClick;
    public final View.OnClickListener onSmallClick;

    public CompressOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIndexMap));
    }

    private CompressOptionsBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 6 is the number of LiveData slots this binding observes, indices 0 to 5 as used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
                , (TextView) bindings[12]
                , (MaterialCardView) bindings[0]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[11]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[5]
        );
        // All bits stay set until invalidateAll below replaces them with 0x100, so
        // hasPendingBindings reports true during construction.
        dirtyFlags = 0xffffffffffffffffL;

        this.bestQualityLabel = (TextView) bindings[10];
        // Clearing each view's tag removes the layout marker that mapBindings used to locate it.
        this.bestQualityLabel.setTag(null);
        this.smallerProfileView = (View) bindings[3];
        this.smallerProfileView.setTag(null);
        this.expandedLayout = (ConstraintLayout) bindings[4];
        this.expandedLayout.setTag(null);
        this.acceptableQualityLabel = (TextView) bindings[6];
        this.acceptableQualityLabel.setTag(null);
        this.mediumQualityLabel = (TextView) bindings[8];
        this.mediumQualityLabel.setTag(null);
        this.profileCard.setTag(null);
        this.expandIcon.setTag(null);
        this.checkIcon.setTag(null);
        this.largeOption.setTag(null);
        this.mediumOption.setTag(null);
        this.smallOption.setTag(null);
        // Lets this binding be looked up later from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        onMediumClick = new ClickListener(this, 4);
        onSmallHintClick = new ClickListener(this, 2);
        onMediumHintClick = new ClickListener(this, 5);
        onLargeClick = new ClickListener(this, 6);
        onSmallerProfileClick = new ClickListener(this, 1);
        onLargeHintClick = new ClickListener(this, 7);
        onSmallClick = new ClickListener(this, 3);
        // Schedules the first pass; both the slot registrations and the click listeners depend on
        // the 0x100 bit set here.
        invalidateAll();
    }

    /**
     * Dispatches a click by the listener's fixed id. Id 1 passes the clicked view and
     * SMALLER_PROFILE to updateExpandedState and stops there. Ids 2 and 3 pick SMALL, 4 and 5 pick
     * MEDIUM, and 6 and 7 pick HIGH, and the chosen profile goes to the view model's selection
     * listener. With no view model, no listener or an unknown id, the click does nothing.
     */
    @Override
    public final void onItemClick(int sourceViewId, View view) {

        CompressionListener listener;
        // Only a starting value: each case that reaches the listener call assigns its own profile
        // first, and the default case clears the listener.
        CompressionProfile selectedProfile = CompressionProfile.SMALL;

        switch (sourceViewId) {

            case 1: {
                ImageCompressorScreenVM model = viewModel;
                boolean callbackNull = (model == null);
                if (!callbackNull) {
                    model.updateExpandedState(view, CompressionProfile.SMALLER_PROFILE);
                }
                // Returns early so a click on the profile header never reaches the selection
                // listener.
                return;
            }


            case 2:
                listener = viewModel == null ? null : viewModel.getSelectionListener();
                selectedProfile = CompressionProfile.SMALL;
                break;

            case 3:
                listener = viewModel == null ? null : viewModel.getSelectionListener();
                selectedProfile = CompressionProfile.SMALL;
                break;

            case 4:
                listener = viewModel == null ? null : viewModel.getSelectionListener();
                selectedProfile = CompressionProfile.MEDIUM;
                break;

            case 5:
                listener = viewModel == null ? null : viewModel.getSelectionListener();
                selectedProfile = CompressionProfile.MEDIUM;
                break;

            case 6:
                listener = viewModel == null ? null : viewModel.getSelectionListener();
                selectedProfile = CompressionProfile.HIGH;
                break;

            case 7:
                listener = viewModel == null ? null : viewModel.getSelectionListener();
                selectedProfile = CompressionProfile.HIGH;
                break;

            default:
                listener = null;
        }

        boolean callbackNull = (listener == null);
        if (!callbackNull) {
            listener.onProfileSelected(selectedProfile);
        }
    }

    /**
     * Snapshots the pending bits and recomputes only the values whose bits are set. Every section
     * mask includes 0x180, so a new view model or a full refresh redoes everything. Example: if
     * only the selected profile changed, the snapshot is 0x4, only the 0x184 section runs, and
     * only the check icon is written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so a change that arrives during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringVal1 = null;
        ImageCompressorScreenVM viewModel = this.viewModel;
        String stringVal2 = null;
        String acceptableQualityText = null;
        String mediumQualityText = null;
        LiveData<String> highQualityLabel = null;
        int scaleMode = 0;
        Drawable checkDrawable = null;
        LiveData<Integer> expandedState = null;
        Integer expandedValue = null;
        LiveData<String> smallQualityLabel = null;
        boolean isExpanded = false;
        ScaleOptions scaleOptions = null;
        LiveData<CompressionProfile> selectedProfile = null;
        LiveData<ScaleOptions> smallerProfileSettings = null;
        boolean isCollapsed = false;
        boolean isSmallerProfile = false;
        boolean largeChecked = false;
        LiveData<String> mediumLabelData = null;
        boolean mediumChecked = false;
        int selected = 0;
        boolean smallChecked = false;

        // 0x1bf is the union of the six section masks below: 0x100 | 0x80 | 0x3f.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // 0x181 means a full refresh, a new view model, or a change in slot 0.
            if ((dirtyFlags & 0x181L) != 0) {


                if (viewModel != null) {

                    highQualityLabel = viewModel.getHighQualityLabel();

                } else {
                    highQualityLabel = null;
                }
                // Points slot 0 at the view model's current LiveData, replacing any earlier one,
                // so later value changes come back through onFieldChange with localFieldId 0; with
                // no view model the slot is registered with null.
                updateLiveDataRegistration(0, highQualityLabel);


                if (highQualityLabel != null) {
                    stringVal2 = highQualityLabel.getValue();
                } else {
                    stringVal2 = null;
                }
                // Fills the shared quality format with the current value and a fixed quality name.
                // stringVal2 is scratch space shared by the three label sections, and each section
                // assigns it before use.
                stringVal1 = String.format(bestQualityLabel.getResources().getString(R.string.quality_d_x_d), stringVal2, "Best");
            }
            if ((dirtyFlags & 0x182L) != 0) {


                if (viewModel != null) {


                    smallQualityLabel = viewModel.getSmallQualityLabel();

                } else {
                    smallQualityLabel = null;
                }
                // Same registration pattern as slot 0, here for slot 1; slots 2 to 5 below follow
                // it too.
                updateLiveDataRegistration(1, smallQualityLabel);


                if (smallQualityLabel != null) {
                    stringVal2 = smallQualityLabel.getValue();
                } else {
                    stringVal2 = null;
                }
                acceptableQualityText = String.format(acceptableQualityLabel.getResources().getString(R.string.quality_d_x_d), stringVal2, "Acceptable");
            }

            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    selectedProfile = viewModel.getSelectedProfile();
                } else {
                    selectedProfile = null;
                }
                updateLiveDataRegistration(2, selectedProfile);

                // A missing view model or value gives null, which counts as not SMALLER_PROFILE
                // and so selects the unchecked icon.
                CompressionProfile dValue = selectedProfile != null ? selectedProfile.getValue() : null;

                isSmallerProfile = dValue == CompressionProfile.SMALLER_PROFILE;
                if ((dirtyFlags & 0x184L) != 0) {
                    if (isSmallerProfile) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                Context context;
                if (isSmallerProfile) {
                    context = checkIcon.getContext();
                    checkDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_checkbox_checked_rounded);
                } else {
                    context = checkIcon.getContext();
                    checkDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_checkbox_unchecked_rounded);
                }


            }


            if ((dirtyFlags & 0x188L) != 0) {


                if (viewModel != null) {


                    expandedState = viewModel.getExpandedState();

                } else {
                    expandedState = null;
                }
                updateLiveDataRegistration(3, expandedState);


                if (expandedState != null) {
                    expandedValue = expandedState.getValue();
                } else {
                    expandedValue = null;
                }

                // safeUnbox turns a null Integer into 0, so an unset expanded state counts as
                // collapsed; any nonzero value counts as expanded.
                selected = ViewDataBinding.safeUnbox(expandedValue);


                isExpanded = selected != 0;
                isCollapsed = selected == 0;
            }

            if ((dirtyFlags & 0x190L) != 0) {


                if (viewModel != null) {


                    smallerProfileSettings = viewModel.getSmallerProfileSettings();

                } else {
                    smallerProfileSettings = null;
                }
                updateLiveDataRegistration(4, smallerProfileSettings);


                if (smallerProfileSettings != null) {
                    scaleOptions = smallerProfileSettings.getValue();
                } else {
                    scaleOptions = null;
                }

                // Without settings, scaleMode stays 0, so the small option ends up checked.
                if (scaleOptions != null) {
                    scaleMode = scaleOptions.scaleMode;
                }

                // Exactly one radio is checked for modes 0, 1 and 2 (small, medium, large); any
                // other mode leaves all three unchecked. Example: scaleMode 1 gives mediumChecked
                // true and the other two false.
                mediumChecked = scaleMode == 1;
                smallChecked = scaleMode == 0;

                largeChecked = scaleMode == 2;
            }


            if ((dirtyFlags & 0x1a0L) != 0) {


                if (viewModel != null) {

                    mediumLabelData = viewModel.getMediumQualityLabel();
                } else {
                    mediumLabelData = null;
                }
                updateLiveDataRegistration(5, mediumLabelData);


                if (mediumLabelData != null) {
                    stringVal2 = mediumLabelData.getValue();
                } else {
                    stringVal2 = null;
                }
                mediumQualityText = String.format(mediumQualityLabel.getResources().getString(R.string.quality_d_x_d), stringVal2, "Medium");
            }
        }


        // The listener objects are final, so they are attached only on a full refresh from
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x100L) != 0) {

            // Each option and its label select the same profile: best label and large option pick
            // HIGH, medium label and option pick MEDIUM, and acceptable label and small option
            // pick SMALL.
            bestQualityLabel.setOnClickListener(this.onLargeHintClick);
            smallerProfileView.setOnClickListener(this.onSmallerProfileClick);
            acceptableQualityLabel.setOnClickListener(this.onSmallClick);
            mediumQualityLabel.setOnClickListener(this.onMediumHintClick);
            largeOption.setOnClickListener(this.onLargeClick);
            mediumOption.setOnClickListener(this.onMediumClick);
            smallOption.setOnClickListener(this.onSmallHintClick);
        }

        // Each view write uses the same mask as the section that computed its value, so a view is
        // written only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(bestQualityLabel, stringVal1);
        }
        if ((dirtyFlags & 0x188L) != 0) {


            BindingAdapter.bindVisibility(expandedLayout, isExpanded);
            BindingAdapter.setInvisible(expandIcon, isCollapsed);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(acceptableQualityLabel, acceptableQualityText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(mediumQualityLabel, mediumQualityText);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            checkIcon.setImageDrawable(checkDrawable);
        }

        if ((dirtyFlags & 0x190L) != 0) {


            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(largeOption, largeChecked);


            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mediumOption, mediumChecked);


            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(smallOption, smallChecked);
        }
    }

    /**
     * Any set bit means a rebind is still owed, including the all-ones value held during
     * construction.
     */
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
     * Replaces the bits instead of adding to them, because 0x100 alone reaches every section.
     * requestRebind schedules executeBindings and does not run it here.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Called when the LiveData in slot localFieldId changes. Slot n maps to bit 1 << n (for
     * example, slot 3 to 0x8), and returning true asks for a rebind; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeHighQualityLabel(fieldId);
            }
            case 1: {
                return onChangeSmallQualityLabel(fieldId);
            }
            case 2: {
                return onChangeSelectedProfile(fieldId);
            }
            case 3: {
                return onChangeExpandedState(fieldId);
            }
            case 4: {
                return onChangeSmallerProfileSettings(fieldId);
            }
            case 5: {
                return onChangeMediumQualityLabel(fieldId);
            }
        }
        return false;
    }

    // field id 0 stands for a change of the whole value
    private boolean onChangeHighQualityLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSmallQualityLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedProfile(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpandedState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSmallerProfileSettings(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMediumQualityLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true for ids 2 and 4, so both count as handled; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (2 == variableId) {
                // the screen callback is accepted but not used by this layout
            } else if (4 == variableId) {
                setViewModel((ImageCompressorScreenVM) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x80 makes the next pass re-read all six values and move every slot registration to the
     * new view model; with null, each slot is registered with null and the views get default
     * values. notifyPropertyChanged(4) tells observers of this binding that variable 4 changed.
     */
    @Override
    public void setViewModel(ImageCompressorScreenVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

}
