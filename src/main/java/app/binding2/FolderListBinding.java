/*
 * Drives the visibility of a folder list screen from a FolderListViewModel. setVariable() stores
 * the model and sets bit 0x4. executeBindings() then reads the model's empty-state and loading
 * LiveData and registers them in observer slots 0 and 1, and onFieldChange() turns later emissions
 * into bits 0x1 and 0x2, which schedule another pass. Bit 0x8 is the full refresh from
 * invalidateAll(). Each pass copies and clears mDirtyFlags under the lock and rereads only the
 * LiveData whose bits are set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor.screens.folderListFragment.FolderListViewModel;

import common.BindingAdapter;

public class FolderListBinding extends AbstractFolderListBinding {

    /**
     * Maps the id-only views to slots 4 to 7 of the array built by mapBindings(). Slots 0 to 3 are
     * not listed here; they are found through the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewFileList, 4);
        sViewsWithIds.put(R.id.recyclerViewFolderList, 5);
        sViewsWithIds.put(R.id.no_file_txt, 6);
        sViewsWithIds.put(R.id.fab, 7);
    }

    // views
    @androidx.annotation.NonNull
    public final CoordinatorLayout rootLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout contentContainer;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    /**
     * Starts with every bit set so hasPendingBindings() is true before the first pass. The
     * constructor's invalidateAll() then narrows it to 0x8.
     */
    public long mDirtyFlags = ~0L;

    public FolderListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                             @androidx.annotation.NonNull View root) {
        // Eight slots: the root, three tagged views, and the four id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FolderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observed slots handled in onFieldChange().
        super(bindingComponent, root, 2, (FloatingActionButton) bindings[7], (LinearLayout) bindings[3],
                (TextView) bindings[6], (RecyclerView) bindings[4], (RecyclerView) bindings[5]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentContainer = (RelativeLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        // emptyContainer is assigned by the base constructor, so its tag can only be cleared after
        // super() returns.
        this.emptyContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first pass. Until a view model is set, that pass shows the null state: the
        // empty container is gone, contentContainer gets false and progressBar gets true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x8 bit alone is enough, because both masks used in executeBindings() (0xd and 0xe) contain
            // it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false, so the caller learns that
        // this binding has no such variable.
        if (4 == variableId) {
            this.viewModel = (FolderListViewModel) variable;
            synchronized (this) {
                // Bit 0x4 is in both masks, 0xd and 0xe, so a new model makes the next pass reread
                // both LiveData and move the observers onto them.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot with no case here returns false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmptyState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmptyState(androidx.lifecycle.MutableLiveData viewModelEmptyState, int fieldId) {
        // LiveData emissions arrive with fieldId 0. Returning true tells the base class to
        // schedule a rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData viewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        // Stays false unless the loading branch runs, and it is applied only under mask 0xe, which
        // is exactly when that branch runs.
        boolean viewModelLoadingStateViewModelIsLoadingStateGet = false;
        FolderListViewModel viewModel = this.viewModel;
        int viewModelEmptyStateVisibleGone;
        boolean viewModelLoadingStateNot;

        // 0xf is the union of all four bits; with none of them set, no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            long emptyStateFlags = dirtyFlags & 0xdL;
            if (emptyStateFlags != 0) {
                LiveData viewModelEmptyState = null;
                if (viewModel != null) {
                    // read viewModel.getEmptyState()
                    viewModelEmptyState = viewModel.getEmptyState();
                }
                // Slot 0 here must match case 0 in onFieldChange(). A null LiveData is passed through as well.
                updateLiveDataRegistration(0, viewModelEmptyState);

                boolean viewModelEmptyStateViewModelEmptyStateGet = safeUnbox(
                        viewModelEmptyState != null ? (Boolean) viewModelEmptyState.getValue() : null);
                if (emptyStateFlags != 0) {
                    dirtyFlags |= viewModelEmptyStateViewModelEmptyStateGet ? 0x20L : 0x10L;
                }

                // read viewModel.getEmptyState() ? View.VISIBLE : View.GONE
                viewModelEmptyStateVisibleGone = ((viewModelEmptyStateViewModelEmptyStateGet) ? (View.VISIBLE) : (View.GONE));
            } else {
                // Placeholder only; it is applied under mask 0xd, which cannot hold in this
                // branch.
                viewModelEmptyStateVisibleGone = 0;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelLoadingState = null;
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelLoadingState = viewModel.isLoading();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);

                // A null LiveData and a null value both unbox to false.
                viewModelLoadingStateViewModelIsLoadingStateGet = safeUnbox(
                        viewModelLoadingState != null ? (Boolean) viewModelLoadingState.getValue() : null);
                // The progress bar receives the negation, so within this branch the two views
                // always get opposite values.
                viewModelLoadingStateNot = safeUnbox(!viewModelLoadingStateViewModelIsLoadingStateGet);
            } else {
                viewModelLoadingStateNot = false;
            }
        } else {
            viewModelLoadingStateNot = false;
            viewModelEmptyStateVisibleGone = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapter.bindVisibility(this.contentContainer, viewModelLoadingStateViewModelIsLoadingStateGet);
            BindingAdapter.bindVisibility(this.progressBar, viewModelLoadingStateNot);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Gets View.VISIBLE only when the empty-state value is true; false or null gives
            // View.GONE.
            this.emptyContainer.setVisibility(viewModelEmptyStateVisibleGone);
        }
    }
}
