/*
 * Handles the buttons of the permission rationale dialog built by PermissionHelper. Without
 * instructions, the primary button asks the system for the helper's permissions with request code
 * 113. With instructions, it opens a second dialog with steps for the type, and that dialog's only
 * button goes to OpenSettingsListener. The secondary button reports a denial to the helper's
 * listener. The helper's activity, request and listener are all read at click time, not at
 * construction.
 */
package app.permission;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.binding2.PermissionDialogBinding;
import app.dialog.DialogHelper;
import app.util.PermissionRequest;

import com.draranor.image_compressor.R;

public final class RationaleDialogListener implements DialogHelper.DialogCallback {
    public final PermissionHelper helper;
    /**
     * Passed in from the argument that PermissionHelper.showPermissionDialog received.
     */
    public final boolean showInstructions;

    public RationaleDialogListener(boolean showInstructions, PermissionHelper permissionHelper) {
        this.showInstructions = showInstructions;
        this.helper = permissionHelper;
    }

    // Either explains how to grant the permission in settings or asks for it directly.
    @Override
    public void onPrimary() {
        String str;
        if (this.showInstructions) {
            PermissionHelper permissionHelper = this.helper;
            Activity activity = permissionHelper.activity;
            PermissionRequest permissionRequest = permissionHelper.permissionRequest;
            // On API 33 and above the steps depend on the permission type; a type not listed here
            // leaves the text empty.
            if (Build.VERSION.SDK_INT >= 33) {
                switch (permissionRequest.getRequirePermissions()) {
                    case "NEED_AUDIO_PERMISSION":
                        str = activity.getString(R.string.permission_instruction_steps_for_audio_permission);
                        break;
                    case "NEED_PHOTO_AND_VIDEO_PERMISSION":
                        str = activity.getString(R.string.permission_instruction_steps_for_photo_and_video_permssion);
                        break;
                    case "NEED_STORAGE_PERMISSION":
                        str = activity.getString(R.string.permission_instruction_steps_for_storage_permission_api33);
                        break;
                    case "NEED_ALL_PERMISSION":
                        str = activity.getString(R.string.permission_instruction_steps_for_all_permission);
                        break;
                    case "NEED_CAMERA_PERMISSION":
                        str = activity.getString(R.string.permission_instruction_steps_for_camera_permission);
                        break;
                    case "NEED_NOTIFICATION_PERMISSION":
                        str = activity.getString(R.string.permission_instruction_steps_for_notification_permission);
                        break;
                    default:
                        str = "";
                        break;
                }
            } else {
                // Below API 33 one storage instruction text is used whatever the type.
                str = activity.getString(R.string.permission_instruction_steps_for_storage);
            }
            DialogHelper.DialogCallback openSettingsListener = new OpenSettingsListener(permissionHelper);
            PermissionDialogBinding inflate = PermissionDialogBinding.inflate(LayoutInflater.from(activity));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.LargeWidthDialog);
            // The title is the generic one and the primary button is relabelled to open settings.
            inflate.titleText.setText(R.string.required_permission);
            inflate.contentText.setText(str);
            inflate.allowText.setText(R.string.open_settings);
            // Only the settings button remains.
            inflate.doNotAllowButton.setVisibility(View.GONE);
            builder.setView(inflate.rootCard).setCancelable(false);
            AlertDialog dialog = builder.create();
            // Once the dialog shows, DialogHelper wires its button to the settings listener.
            dialog.setOnShowListener(dialogInterface -> DialogHelper.onSettingsDialogShown(inflate, openSettingsListener, dialog, dialogInterface));
            // As in PermissionHelper, the dialog is not shown for a finishing or destroyed
            // activity.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        } else {
            PermissionHelper permissionHelper = this.helper;
            PermissionRequest permissionRequest = permissionHelper.permissionRequest;
            Activity activity = permissionHelper.activity;
            // The system prompt's outcome goes to the activity's permission-result callback under
            // code 113, not back to this listener.
            ActivityCompat.requestPermissions(activity, permissionRequest.permissions, 113);
        }
    }

    @Override
    public void onSecondary() {
        // Reports only a denial; with a null listener nothing happens.
        PermissionHelper.PermissionListener listener = this.helper.permissionListener;
        if (listener != null) {
            listener.onDenied();
        }
    }
}
