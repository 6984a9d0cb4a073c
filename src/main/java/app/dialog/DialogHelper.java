package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import e.b.k.f_2;

import app.binding2.PermissionDialogBinding;

/**
 * Wires a permission dialog's two buttons to callbacks; every click ends by dismissing the dialog.
 */
public final class DialogHelper {

    /**
     * Each call replaces whatever click listener the two buttons already had.
     */
    public static final void setupDialogButtons(final PermissionDialogBinding binding, final DialogCallback callbacks, final f_2 alertDialog, DialogInterface dialogInterface) {
        binding.allowButton.setOnClickListener(v -> onPrimaryClick(callbacks, alertDialog, v));
        binding.doNotAllowButton.setOnClickListener(v -> onSecondaryClick(callbacks, alertDialog, v));
    }

    /**
     * The callback runs before dismissal; with null callbacks the dialog is still dismissed.
     */
    public static final void onPrimaryClick(final DialogCallback callbacks, final f_2 alertDialog, View v) {
        if (callbacks != null) {
            callbacks.onPrimary();
        }
        alertDialog.dismiss();
    }

    public static final void onSecondaryClick(final DialogCallback callbacks, final f_2 alertDialog, View v) {
        if (callbacks != null) {
            callbacks.onSecondary();
        }
        alertDialog.dismiss();
    }

    /**
     * The alt variants follow the same rule: optional callback first, then dismiss.
     */
    public static final void setupAltDialogButtons(final PermissionDialogBinding binding, final DialogCallback callbacks, final f_2 alertDialog, DialogInterface dialogInterface) {
        binding.allowButton.setOnClickListener(v -> onAltPrimaryClick(callbacks, alertDialog, v));
        binding.doNotAllowButton.setOnClickListener(v -> onAltSecondaryClick(callbacks, alertDialog, v));
    }

    public static final void onAltPrimaryClick(final DialogCallback callbacks, final f_2 alertDialog, View v) {
        if (callbacks != null) {
            callbacks.onPrimary();
        }
        alertDialog.dismiss();
    }

    public static final void onAltSecondaryClick(final DialogCallback callbacks, final f_2 alertDialog, View v) {
        if (callbacks != null) {
            callbacks.onSecondary();
        }
        alertDialog.dismiss();
    }

    public interface DialogCallback {
        void onSecondary();

        void onPrimary();
    }
}
