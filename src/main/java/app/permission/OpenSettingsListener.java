/*
 * Handles the primary button of the settings-instructions dialog by flagging the helper and
 * opening this app's details page in system settings.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;

import app.dialog.DialogHelper;

public final class OpenSettingsListener implements DialogHelper.DialogCallback {
    public final PermissionHelper helper;

    public OpenSettingsListener(PermissionHelper permissionHelper) {
        this.helper = permissionHelper;
    }

    @Override
    public void onPrimary() {
        this.helper.returningFromSettings = true;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri fromParts = Uri.fromParts("package", this.helper.activity.getPackageName(), null);
        intent.setData(fromParts);
        // Request code 888 is the one PermissionHelper.handleActivityResult checks, so coming back
        // from settings triggers a fresh grant check.
        this.helper.activity.startActivityForResult(intent, 888);
    }

    /**
     * Left empty; the dialog that uses this listener hides its second button.
     */
    @Override
    public void onSecondary() {
    }
}
