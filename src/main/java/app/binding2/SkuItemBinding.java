/*
 * Binds one purchase option row to a ProductItem: the product id picks a fixed title and subtitle,
 * and the price is shown as given. Nothing is observed, so only setting the item (bit 0x1) or
 * invalidateAll (bit 0x2) leads to a refresh, and each pass rewrites all three texts.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranor.image_compressor.R;

import com.draranor.billing.model.ProductItem;
import androidx.databinding.DataBindingComponent;

public class SkuItemBinding extends PurchaseItemBinding {

    /**
     * Places the two untagged views at indices 4 and 5 of the 6-entry array.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.ivSelectOption, 4);
        viewIndexMap.put(R.id.offer, 5);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public SkuItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private SkuItemBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Zero local fields: this binding observes no LiveData.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        dirtyFlags = 0xffffffffffffffffL;

        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets 0x2 so the first pass writes the default texts.
        invalidateAll();
    }

    /**
     * Accepts only id 3; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            this.mViewModel = (ProductItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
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
        ProductItem viewModel = this.mViewModel;
        String stringValObjectTitle = null;
        String stringValObjectSubtitle = null;
        String stringValViewModelId = null;
        String stringValViewModelPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no item, both id and price stay null, so the title becomes "Not Found", the
            // subtitle is empty and the price text is null.
            if (viewModel != null) {

                stringValViewModelId = viewModel.skuId;
                stringValViewModelPrice = viewModel.price;
            }

            // A switch on a null String throws NullPointerException, so the id is replaced by ""
            // first, which falls through to the default branches.
            if (stringValViewModelId == null) {
                // no item yet: the default texts
                stringValViewModelId = "";
            }
            // plan length shown as the title
            switch (stringValViewModelId) {
                // Example: "yearly_premium" gives the title "1 Year" and the subtitle "7 Days
                // Free"; any id not listed gives "Not Found" and an empty subtitle.
                case "monthly_premium":
                    stringValObjectTitle = "1 Month";
                    break;
                case "yearly_premium":
                    stringValObjectTitle = "1 Year";
                    break;
                case "lifetime_premium":
                    stringValObjectTitle = "Lifetime";
                    break;
                default:
                    stringValObjectTitle = "Not Found";
                    break;
            }

            // trial or purchase hint shown below the title
            switch (stringValViewModelId) {
                case "monthly_premium":
                    stringValObjectSubtitle = "3 Days Free";
                    break;
                case "yearly_premium":
                    stringValObjectSubtitle = "7 Days Free";
                    break;
                case "lifetime_premium":
                    stringValObjectSubtitle = "One Time Purchase";
                    break;
                default:
                    stringValObjectSubtitle = "";
                    break;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            titleText.setText(stringValObjectTitle);


            subtitleText.setText(stringValObjectSubtitle);


            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionText, stringValViewModelPrice);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Always false, because with zero local fields no change can arrive.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
