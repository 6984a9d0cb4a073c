package app.ui.purchase;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import app.binding2.PurchaseDialogBaseBinding;

import com.draranor.image_compressor.R;

import e.q.d.l_2;

import i.r.b.o_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Purchase sheet anchored to the bottom of the screen. Every button dismisses it first; cancel
 * then does nothing else, while the other two buttons notify the callback.
 */
public final class PurchaseDialog extends l_2 {
    public PurchaseDialogBaseBinding binding;
    public final PurchaseCallback callback;
    public Map<Integer, View> viewCache;

    public PurchaseDialog(PurchaseCallback purchaseCallback) {
        o_2.f(purchaseCallback, "callback");
        this.viewCache = new LinkedHashMap();
        this.callback = purchaseCallback;
    }

    @Override
    public View D0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        o_2.f(layoutInflater, "inflater");
        // The layout is inflated with the context from Q(); the inflater argument is only
        // null-checked.
        ViewDataBinding viewDataBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(Q()), R.layout.fragment_purchase_dialog, null, true);
        o_2.e(viewDataBinding, "inflate(\n            Lay…           true\n        )");
        this.binding = (PurchaseDialogBaseBinding) viewDataBinding;
        Dialog dialog = this.z0;
        Window window = dialog == null ? null : dialog.getWindow();
        // Feature 1 is FEATURE_NO_TITLE. A window accepts feature requests only before its content
        // is set, so this stays in view creation.
        if (window != null) {
            window.requestFeature(1);
        }
        Dialog dialog2 = this.z0;
        Window window2 = dialog2 == null ? null : dialog2.getWindow();
        if (window2 != null) {
            // 80 is Gravity.BOTTOM.
            window2.setGravity(80);
        }
        PurchaseDialogBaseBinding purchaseDialogBaseBinding = this.binding;
        if (purchaseDialogBaseBinding != null) {
            View view = purchaseDialogBaseBinding.getRoot();
            o_2.e(view, "binding.root");
            return view;
        }
        o_2.o("binding");
        throw null;
    }

    @Override
    public void F0() {
        super.F0();
        // Cached views are cleared here, so the next layout starts with an empty cache.
        this.viewCache.clear();
    }

    @Override
    public void S0() {
        super.S0();
        Dialog dialog = this.z0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            o_2.c(window);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The transparent background
            // leaves only the layout's own shape visible.
            window.setLayout(-1, -2);
            Window window2 = dialog.getWindow();
            o_2.c(window2);
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * All three buttons close the dialog through this method.
     */
    @Override
    public void s1() {
        u1(false, false);
        Log.d("PurchaseDialog", "dismiss: ");
    }

    public static final PurchaseDialog newInstance(PurchaseCallback purchaseCallback) {
        o_2.f(purchaseCallback, "callback");
        return new PurchaseDialog(purchaseCallback);
    }

    public static final void onCancelClicked(PurchaseDialog purchaseDialog, View view) {
        o_2.f(purchaseDialog, "this$0");
        purchaseDialog.s1();
    }

    public static final void onPurchaseClicked(PurchaseDialog purchaseDialog, View view) {
        o_2.f(purchaseDialog, "this$0");
        // The dialog is dismissed before the callback runs; keep this order for both purchase and
        // restore.
        purchaseDialog.s1();
        purchaseDialog.callback.onPurchase();
    }

    public static final void onRestoreClicked(PurchaseDialog purchaseDialog, View view) {
        o_2.f(purchaseDialog, "this$0");
        purchaseDialog.s1();
        purchaseDialog.callback.onRestore();
    }

    @Override
    public void U0(View view, Bundle bundle) {
        o_2.f(view, "view");
        // Needs the binding set during view creation; each listener setup re-reads the field and
        // fails if it is still unset.
        PurchaseDialogBaseBinding binding1 = this.binding;
        if (binding1 == null) {
            o_2.o("binding");
            throw null;
        }
        binding1.closeButton.setOnClickListener(clicked -> onCancelClicked(this, clicked));
        PurchaseDialogBaseBinding binding2 = this.binding;
        if (binding2 == null) {
            o_2.o("binding");
            throw null;
        }
        binding2.purchaseButton.setOnClickListener(clicked -> onPurchaseClicked(this, clicked));
        PurchaseDialogBaseBinding binding3 = this.binding;
        if (binding3 == null) {
            o_2.o("binding");
            throw null;
        }
        // The rewarded-ad button is wired to onRestore.
        binding3.rewardedAdButton.setOnClickListener(clicked -> onRestoreClicked(this, clicked));
    }

    public interface PurchaseCallback {
        void onPurchase();

        void onRestore();
    }
}
