/*
 * Callback that receives an activity's runtime permission results, forwarded by BaseActivity.
 */
package app.core;

import androidx.annotation.NonNull;

public interface PermissionHandler {
    void onPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults);
}
