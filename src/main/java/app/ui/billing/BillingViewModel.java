package app.ui.billing;

import billing.model.FileItem;

import com.draranor.billing.controller.BillingManager;

import e.u.g0;
import e.u.t0;

import java.util.ArrayList;

public final class BillingViewModel extends t0 {
    public final g0<ArrayList<FileItem>> items = new g0<>(new ArrayList());

    /**
     * Creating this view model fails unless the billing manager singleton is already set; each
     * successful construction triggers a refresh.
     */
    public BillingViewModel() {
        BillingManager billingManager = BillingManager.instance;
        if (billingManager == null) {
            throw new IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.");
        }
        billingManager.refresh();
    }
}
