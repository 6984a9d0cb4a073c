/*
 * Holds a set of runtime permission names and checks them against the platform. isAllGranted needs
 * every entry of permissions granted, and shouldShowRationale asks whether any one entry should be
 * explained first. The three fixed arrays are sets a caller can assign to permissions, and both
 * checks read only that field.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The runtime permissions one PermissionHelper asks for (chosen by its type) and their grant state.
 */
public final class PermissionRequest {
    public String requirePermissions;
    /**
     * Empty by default, so isAllGranted returns true and shouldShowRationale returns false until a
     * caller assigns a set.
     */
    public String[] permissions = new String[0];
    public final String[] storagePermissionsLegacy = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public final String[] allPermissionsApi33 = {"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS"};
    public final String[] allPermissionsLegacy = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    public String getRequirePermissions() {
        return requirePermissions;
    }

    public boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isAllGranted(Activity activity) {
        // Stops at the first permission that is not granted.
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) return false;
        }
        return true;
    }

    public boolean shouldShowRationale(Activity activity) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }
}
