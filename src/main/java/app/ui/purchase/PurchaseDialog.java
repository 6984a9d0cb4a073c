/*
 * Bottom-anchored purchase dialog with close, purchase and rewarded-ad buttons. onCreateView
 * inflates the layout and sets up the window, and onStart sizes that window. onViewCreated then
 * wires the buttons, and it needs the binding that onCreateView set. Every button dismisses the
 * dialog first. The purchase button then calls onPurchase and the rewarded-ad button calls
 * onRestore on the callback given at construction.
 */
package app.ui.purchase;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding2.PurchaseDialogBaseBinding;

import com.draranor.image_compressor.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PurchaseDialog extends DialogFragment {
    public PurchaseDialogBaseBinding binding;
    public final PurchaseCallback callback;
    public Map<Integer, View> viewCache;

    public PurchaseDialog(PurchaseCallback purchaseCallback) {
        this.viewCache = new LinkedHashMap();
        this.callback = purchaseCallback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The layout is inflated with the context from getContext(); the inflater argument is not
        // used.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_purchase_dialog, null, true);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // A window accepts feature requests only before its content
        // is set, so this stays in view creation.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        Dialog dialog2 = getDialog();
        Window window2 = dialog2 == null ? null : dialog2.getWindow();
        if (window2 != null) {
            // Anchors the dialog window to the bottom of the screen.
            window2.setGravity(Gravity.BOTTOM);
        }
        PurchaseDialogBaseBinding purchaseDialogBaseBinding = this.binding;
        if (purchaseDialogBaseBinding != null) {
            return purchaseDialogBaseBinding.getRoot();
        }
        // Reached only if inflation left the binding null.
        throw new IllegalStateException("binding");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Width spans the screen while height follows the content, and the transparent
            // background lets the layout draw its own background instead of the default dialog
            // frame.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Window window2 = dialog.getWindow();
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Logged after the dismissal has been requested.
        Log.d("PurchaseDialog", "dismiss: ");
    }

    public static final PurchaseDialog newInstance(PurchaseCallback purchaseCallback) {
        return new PurchaseDialog(purchaseCallback);
    }

    public static final void onCancelClicked(PurchaseDialog purchaseDialog, View view) {
        purchaseDialog.dismiss();
    }

    /**
     * Dismisses before calling back, so the callback runs with the dialog already closing.
     */
    public static final void onPurchaseClicked(PurchaseDialog purchaseDialog, View view) {
        purchaseDialog.dismiss();
        purchaseDialog.callback.onPurchase();
    }

    /**
     * Bound to the rewarded-ad button, which therefore leads to onRestore.
     */
    public static final void onRestoreClicked(PurchaseDialog purchaseDialog, View view) {
        purchaseDialog.dismiss();
        purchaseDialog.callback.onRestore();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        PurchaseDialogBaseBinding binding1 = this.binding;
        if (binding1 == null) {
            throw new IllegalStateException("binding");
        }
        // Each listener setup reads the binding again and throws if view creation did not set it.
        binding1.closeButton.setOnClickListener(clicked -> onCancelClicked(this, clicked));
        PurchaseDialogBaseBinding binding2 = this.binding;
        if (binding2 == null) {
            throw new IllegalStateException("binding");
        }
        binding2.purchaseButton.setOnClickListener(clicked -> onPurchaseClicked(this, clicked));
        PurchaseDialogBaseBinding binding3 = this.binding;
        if (binding3 == null) {
            throw new IllegalStateException("binding");
        }
        binding3.rewardedAdButton.setOnClickListener(clicked -> onRestoreClicked(this, clicked));
    }

    /**
     * Implemented by the host to act on the purchase and rewarded-ad buttons; closing calls
     * neither.
     */
    public interface PurchaseCallback {
        void onPurchase();

        void onRestore();
    }
}
