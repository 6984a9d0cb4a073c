/*
 * Drives a runtime-permission flow for one named permission type. The constructor fills the shared
 * PermissionRequest with the permissions for that type and API level. showPermissionDialog shows a
 * rationale whose buttons go to RationaleDialogListener, which either asks the system directly
 * with code 113 or shows settings instructions. Their button goes through OpenSettingsListener,
 * which opens app settings with code 888. When the activity passes that result to
 * handleActivityResult, the grants are checked again and reported to permissionListener.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import app.binding2.PermissionDialogBinding;
import app.dialog.DialogHelper;
import app.util.PermissionRequest;

import com.draranor.image_compressor.R;

public final class PermissionHelper {
    public Activity activity;
    /**
     * Receives onGranted or onDenied; it may stay null, and every shown caller checks for that and
     * then reports nothing.
     */
    public PermissionListener permissionListener;
    public PermissionRequest permissionRequest;
    public SharedPreferences permissionStatus;
    /**
     * Set to true by OpenSettingsListener just before it opens the app's settings screen.
     */
    public boolean returningFromSettings;

    /**
     * The type string is stored on the request and decides which permissions it carries; for
     * example NEED_CAMERA_PERMISSION yields just CAMERA on every API level.
     */
    public PermissionHelper(Activity activity, String permissionType) {
        this.permissionRequest = new PermissionRequest();
        this.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        this.permissionStatus = sharedPreferences;
        PermissionRequest request = this.permissionRequest;
        request.requirePermissions = permissionType;
        // Picks the runtime permissions to request for the type and API level.
        switch (permissionType) {
            case "NEED_STORAGE_PERMISSION":
            case "NEED_AUDIO_PERMISSION":
            case "NEED_PHOTO_AND_VIDEO_PERMISSION":
                // From API 33, broad storage access is split into per-media permissions, so each
                // storage type asks only for the media groups it needs.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (permissionType.equals("NEED_STORAGE_PERMISSION")) {
                        request.permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
                    } else if (permissionType.equals("NEED_AUDIO_PERMISSION")) {
                        request.permissions = new String[]{"android.permission.READ_MEDIA_AUDIO"};
                    } else {
                        request.permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
                    }
                } else {
                    // Below API 33 all three storage types share the same legacy list.
                    request.permissions = request.storagePermissionsLegacy;
                }
                break;
            case "NEED_NOTIFICATION_PERMISSION":
                // Before API 33 posting notifications needs no runtime grant, so the list is
                // empty.
                request.permissions = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.POST_NOTIFICATIONS"} : new String[0];
                break;
            case "NEED_CAMERA_PERMISSION":
                request.permissions = new String[]{"android.permission.CAMERA"};
                break;
            default:
                // Reached by NEED_ALL_PERMISSION and by any unrecognised type string.
                request.permissions = Build.VERSION.SDK_INT >= 33 ? request.allPermissionsApi33 : request.allPermissionsLegacy;
                break;
        }
    }

    /**
     * Acts only on request code 888, the code used when opening settings, and ignores any other
     * code. The grant state is read again because the user may have changed it in settings.
     */
    public final void handleActivityResult(int requestCode) {
        if (requestCode == 888) {
            if (this.permissionRequest.isAllGranted(this.activity)) {
                PermissionListener permissionListener = this.permissionListener;
                if (permissionListener != null) {
                    permissionListener.onGranted();
                    return;
                }
                return;
            }
            PermissionListener permissionListener2 = this.permissionListener;
            if (permissionListener2 != null) {
                permissionListener2.onDenied();
            }
        }
    }

    public final void showPermissionDialog(boolean showInstructions) {
        Activity activity = this.activity;
        PermissionRequest permissionRequest = this.permissionRequest;
        String title;
        // Title and message come from two parallel switches, so a new type must be added to both
        // to stay consistent.
        switch (permissionRequest.getRequirePermissions()) {
            case "NEED_AUDIO_PERMISSION":
            case "NEED_PHOTO_AND_VIDEO_PERMISSION":
            case "NEED_STORAGE_PERMISSION":
                title = activity.getString(R.string.required_storage_permission);
                break;
            case "NEED_ALL_PERMISSION":
                // For NEED_ALL_PERMISSION the first missing grant is named, checked as camera,
                // then notifications, else storage; with camera granted but notifications not, the
                // notification text is shown.
                title = !permissionRequest.isGranted(activity, "android.permission.CAMERA")
                        ? activity.getString(R.string.required_camera_permission)
                        : !permissionRequest.isGranted(activity, "android.permission.POST_NOTIFICATIONS")
                        ? activity.getString(R.string.enable_nonstop_process)
                        : activity.getString(R.string.required_storage_permission);
                break;
            case "NEED_CAMERA_PERMISSION":
                title = activity.getString(R.string.required_camera_permission);
                break;
            // The default branch serves NEED_NOTIFICATION_PERMISSION as well as unknown types.
            default:
                title = activity.getString(R.string.enable_nonstop_process);
                break;
        }
        String message;
        switch (permissionRequest.getRequirePermissions()) {
            case "NEED_AUDIO_PERMISSION":
            case "NEED_PHOTO_AND_VIDEO_PERMISSION":
            case "NEED_STORAGE_PERMISSION":
                message = activity.getString(R.string.storage_permission_msg);
                break;
            case "NEED_ALL_PERMISSION":
                message = !permissionRequest.isGranted(activity, "android.permission.CAMERA")
                        ? activity.getString(R.string.camera_permission_msg)
                        : !permissionRequest.isGranted(activity, "android.permission.POST_NOTIFICATIONS")
                        ? activity.getString(R.string.notification_permission_msg)
                        : activity.getString(R.string.storage_permission_msg);
                break;
            case "NEED_CAMERA_PERMISSION":
                message = activity.getString(R.string.camera_permission_msg);
                break;
            default:
                message = activity.getString(R.string.notification_permission_msg);
                break;
        }
        // showInstructions decides whether the primary button later shows settings instructions or
        // asks the system for the permissions directly.
        DialogHelper.DialogCallback callback = new RationaleDialogListener(showInstructions, this);
        PermissionDialogBinding inflate = PermissionDialogBinding.inflate(LayoutInflater.from(activity));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.LargeWidthDialog);
        inflate.titleText.setText(title);
        inflate.contentText.setText(message);
        // Not cancelable, so back presses and outside taps leave it open and only its buttons
        // close it.
        builder.setView(inflate.rootCard).setCancelable(false);
        AlertDialog dialog = builder.create();
        // Button wiring is deferred until the dialog is showing, handing the binding, callback and
        // dialog to DialogHelper.
        dialog.setOnShowListener(dialogInterface -> DialogHelper.onPermissionDialogShown(inflate, callback, dialog, dialogInterface));
        // Skipped for a finishing or destroyed activity, in which case no listener is called at
        // all.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * onDenied comes from the rationale's second button or a failed check after settings;
     * onGranted comes from handleActivityResult when every permission is granted.
     */
    public interface PermissionListener {
        void onDenied();

        void onGranted();
    }
}
