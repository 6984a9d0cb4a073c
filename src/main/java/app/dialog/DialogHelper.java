/*
 * Connects the allow and do-not-allow buttons of a PermissionDialogBinding to a DialogCallback and
 * closes the AlertDialog after either press. onPermissionDialogShown and onSettingsDialogShown are
 * meant to run from the dialog's show event, and each attaches click listeners. Allow goes to
 * onPrimary and do-not-allow goes to onSecondary. The dialog is dismissed even when no callback
 * was given. Both show handlers currently behave the same, each through its own pair of identical
 * click methods.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding2.PermissionDialogBinding;

public final class DialogHelper {

    /**
     * The dialogInterface argument only fits the show-listener signature; the method itself uses
     * just the binding, the callbacks and the dialog.
     */
    public static final void onPermissionDialogShown(final PermissionDialogBinding binding, final DialogCallback callbacks, final AlertDialog alertDialog, DialogInterface dialogInterface) {
        binding.allowButton.setOnClickListener(v -> onPrimaryClick(callbacks, alertDialog, v));
        binding.doNotAllowButton.setOnClickListener(v -> onSecondaryClick(callbacks, alertDialog, v));
    }

    /**
     * A null callbacks is allowed, and the dismiss still runs, so a press always closes the
     * dialog.
     */
    public static final void onPrimaryClick(final DialogCallback callbacks, final AlertDialog alertDialog, View v) {
        if (callbacks != null) {
            callbacks.onPrimary();
        }
        alertDialog.dismiss();
    }

    public static final void onSecondaryClick(final DialogCallback callbacks, final AlertDialog alertDialog, View v) {
        if (callbacks != null) {
            callbacks.onSecondary();
        }
        alertDialog.dismiss();
    }

    public static final void onSettingsDialogShown(final PermissionDialogBinding binding, final DialogCallback callbacks, final AlertDialog alertDialog, DialogInterface dialogInterface) {
        binding.allowButton.setOnClickListener(v -> onAltPrimaryClick(callbacks, alertDialog, v));
        binding.doNotAllowButton.setOnClickListener(v -> onAltSecondaryClick(callbacks, alertDialog, v));
    }

    public static final void onAltPrimaryClick(final DialogCallback callbacks, final AlertDialog alertDialog, View v) {
        if (callbacks != null) {
            callbacks.onPrimary();
        }
        alertDialog.dismiss();
    }

    public static final void onAltSecondaryClick(final DialogCallback callbacks, final AlertDialog alertDialog, View v) {
        if (callbacks != null) {
            callbacks.onSecondary();
        }
        alertDialog.dismiss();
    }

    /**
     * onPrimary pairs with the allow button and onSecondary with the do-not-allow button, in both
     * the permission and the settings dialog.
     */
    public interface DialogCallback {
        void onSecondary();

        void onPrimary();
    }
}
