/*
 * Binds an image-selection layout made of a toolbar, tabs, a pager and a "next" area. Its only
 * data work is showing or hiding nextContainer from FeatureFlags.isPremium(). The constructor lets
 * mapBindings fill a 10-slot view array, casts the slots into the base class fields, and tags the
 * root view with this binding. invalidateAll then sets bit 0x2 and requests a rebind.
 * executeBindings takes and clears the flags under a lock and applies visibility only while that
 * bit is set. setVariable accepts the view model but stores nothing.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draranor.image_compressor.screens.imageSelection.ImageSelectionScreenVM;

import app.compressor.core.utils.FeatureFlags;
import common.BindingAdapter;

public class ImageSelectionBinding extends ToolbarPagerBindingBase {

    /**
     * Only ids for slots 2 to 9 are listed; slots 0 and 1, which the constructor reads as the root
     * and a FrameLayout, are not in this map.
     */
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout root;
    // bit 1: initial bind pending
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.draranor.image_compressor.R.id.appBar, 2);
        viewIdMap.put(com.draranor.image_compressor.R.id.backBtn, 3);
        viewIdMap.put(com.draranor.image_compressor.R.id.tabLayout, 4);
        viewIdMap.put(com.draranor.image_compressor.R.id.viewPager, 5);
        viewIdMap.put(com.draranor.image_compressor.R.id.nextContainer, 6);
        viewIdMap.put(com.draranor.image_compressor.R.id.clearSelection, 7);
        viewIdMap.put(com.draranor.image_compressor.R.id.selectionCount, 8);
        viewIdMap.put(com.draranor.image_compressor.R.id.nextBtn, 9);
    }

    public ImageSelectionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View view) {
        // 10 is the size of the bindings array, one more than the highest index 9 used in
        // viewIdMap.
        this(_bindingComponent, view, mapBindings(_bindingComponent, view, 10, null, viewIdMap));
    }

    private ImageSelectionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View view, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(_bindingComponent, view, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        );
        // Clears the tag that the inflated layout carried, now that this binding holds the view
        // reference directly.
        this.nextContainer.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The view is tagged with this binding before invalidateAll() runs.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This replaces the initial -1 with only bit 1, so the first executeBindings() pass applies the feature
        // flag.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only id 4 is recognised; any other id returns false so the caller knows the variable was
        // not taken.
        if (4 == variableId) {
            // the view model is accepted but not kept
            ImageSelectionScreenVM vm = (ImageSelectionScreenVM) variableValue;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        // Reading and clearing happen in one locked step, so a bit set by invalidateAll on another
        // thread during this pass is kept for the next pass.
        synchronized (this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean isFeatureEnabled = false;
        // invalidateAll is the only place in this class that sets bit 0x2, so the premium check
        // runs on the first pass and after each later invalidateAll.
        if ((_dirtyFlags & 0x2L) != 0) {
            isFeatureEnabled = FeatureFlags.isPremium();
        }
        // With the bit clear, visibility is left untouched rather than being forced to the false
        // default.
        if ((_dirtyFlags & 0x2L) != 0) {
            BindingAdapter.bindVisibility(this.nextContainer, isFeatureEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1 before the constructor's
        // invalidateAll replaces it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to report.
        return false;
    }
}
