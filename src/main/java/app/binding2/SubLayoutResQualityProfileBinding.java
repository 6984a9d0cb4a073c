/*
 * Binds the resolution-and-quality card of the compress screen to ImageCompressorScreenVM. Three
 * LiveData values are watched in local slots 0 to 2: the selected profile, the expanded state and
 * the resolution settings. Each change sets its own dirty bit, and executeBindings redraws only
 * the views that depend on the dirty bits. The view model bit and the full-rebind bit also cover
 * all three. The full rebind, set by invalidateAll, is also the only time the three click
 * listeners are attached. Clicks come back through onItemClick with the source ids 1 to 3.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.draranor.image_compressor.R;
import com.draranor.image_compressor._enums.CompressionProfile;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM;
import com.google.android.material.card.MaterialCardView;

import app.compress.model.ResolutionDefaults;
import app.compression.CompressionListener;
import app.ui.click.ClickListener;
import common.BindingAdapter;

/**
 * Binding of the resolution-and-quality card of the compress screen: checked while its profile is
 * selected, expanded while expandedState is 2, showing the chosen resolution and quality. The
 * header toggles the card; the custom option asks for a resolution, the quality line for a quality.
 */
public class SubLayoutResQualityProfileBinding extends CompressScreenBinding implements ClickListener.ItemClickListener {

    public final View.OnClickListener headerClick;
    public final View.OnClickListener customClick;
    public final View.OnClickListener qualityClick;
    /** 0x1 selectedProfile, 0x2 expandedState, 0x4 resolutionSettings, 0x8 viewModel, 0x10 full rebind. */
    public long mDirtyFlags = -1L;

    public SubLayoutResQualityProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private SubLayoutResQualityProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three updateLiveDataRegistration slots used below.
        // The card root is slot 0 of the 7 tagged views.
        super(bindingComponent, root, 3, (RadioButton) bindings[5], (ImageView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[6],
                (MaterialCardView) bindings[0]);
        this.card.setTag(null);
        this.checkIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.radioButton.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each ClickListener carries its source id back to onItemClick: 1 is the header, 2 the
        // custom option and 3 the quality line.
        headerClick = new ClickListener(this, 1);
        customClick = new ClickListener(this, 2);
        qualityClick = new ClickListener(this, 3);
        // This sets only 0x10. Every mask below includes 0x10, so the first pass binds everything
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (4 == variableId) {
            setViewModel((ImageCompressorScreenVM) variable);
            return true;
        }
        // Id 2 is acknowledged but its value is not kept. Any other id returns false.
        return 2 == variableId;
    }

    @Override
    public void setViewModel(@Nullable ImageCompressorScreenVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes reported with fieldId 0, which is how LiveData observers report, and from
        // slots 0 to 2 are handled. Anything else returns false and triggers no rebind.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // The slot number picks the bit. For example, slot 1, the expanded state, sets 1 << 1
            // = 0x2.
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
        ImageCompressorScreenVM viewModel = this.viewModel;
        // 0x19 is the selected profile (0x1), the view model (0x8) and a full rebind (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<CompressionProfile> selected = viewModel != null ? viewModel.getSelectedProfile() : null;
            // Registering a LiveData makes its later changes arrive in onFieldChange. Registering
            // null drops the old observer, for example when the view model is cleared.
            updateLiveDataRegistration(0, selected);
            // The card is checked only when the current value is RES_QUALITY_PROFILE. A null
            // LiveData or a null value shows it unchecked.
            boolean checked = selected != null && selected.getValue() == CompressionProfile.RES_QUALITY_PROFILE;
            this.checkIcon.setImageDrawable(AppCompatResources.getDrawable(this.checkIcon.getContext(),
                    checked ? R.drawable.ic_checkbox_checked_rounded : R.drawable.ic_checkbox_unchecked_rounded));
        }
        // 0x1a combines the expanded state (0x2) with 0x8 and 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<Integer> expanded = viewModel != null ? viewModel.getExpandedState() : null;
            updateLiveDataRegistration(1, expanded);
            // safeUnbox turns a null value into 0. For example, null or 1 gives false, and only 2
            // counts as expanded.
            boolean isExpanded = safeUnbox(expanded != null ? expanded.getValue() : null) == 2;
            BindingAdapter.bindVisibility(this.container, !isExpanded);
            BindingAdapter.setInvisible(this.thumbnail, isExpanded);
        }
        // 0x1c combines the resolution settings (0x4) with 0x8 and 0x10.
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<ResolutionDefaults> settingsData = viewModel != null ? viewModel.getResolutionSettings() : null;
            updateLiveDataRegistration(2, settingsData);
            ResolutionDefaults settings = settingsData != null ? settingsData.getValue() : null;
            // Null settings leave both texts as they were.
            if (settings != null) {
                TextViewBindingAdapter.setText(this.radioButton, "Custom Resolution:  " + settings.defaultResolution);
                // For example, a defaultQuality of 80 shows "Quality 80%".
                TextViewBindingAdapter.setText(this.subtitleView, "Quality " + settings.defaultQuality + "%");
            }
        }
        // The listeners never change, so they are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleView.setOnClickListener(headerClick);
            this.radioButton.setOnClickListener(customClick);
            this.subtitleView.setOnClickListener(qualityClick);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ImageCompressorScreenVM viewModel = this.viewModel;
        // Without a view model, every click is ignored.
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.updateExpandedState(view, CompressionProfile.RES_QUALITY_PROFILE);
        } else if (sourceId == 3) {
            viewModel.takeQualityInput();
        } else {
            CompressionListener listener = viewModel.getSelectionListener();
            if (listener != null) {
                listener.onCustomResolution();
            }
        }
    }
}
