/*
 * View model exposing a list of purchasable products that triggers a billing refresh when it is
 * created.
 */
package app.ui.billing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draranor.billing.model.ProductItem;

import com.draranor.billing.controller.BillingManager;

import java.util.ArrayList;

public final class BillingViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<ProductItem>> purchaseItems = new MutableLiveData<>(new ArrayList<>());

    public BillingViewModel() {
        // The BillingManager singleton must be set up first, or constructing this view model
        // throws IllegalStateException.
        BillingManager billingManager = BillingManager.instance;
        if (billingManager == null) {
            throw new IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.");
        }
        // Runs on every construction, so each new view model instance triggers its own refresh.
        billingManager.refresh();
    }
}
