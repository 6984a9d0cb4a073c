package app.core;

import androidx.annotation.NonNull;

/**
 * Callback that BaseActivity hands permission results to when one is set.
 */
public abstract class PermissionHandler {
    public abstract void onPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults);
}
