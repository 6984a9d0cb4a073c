/*
 * Base activity that passes result callbacks onward. Activity results go to the fragments shown in
 * the primary navigation fragment, and permission results go to whatever PermissionHandler is
 * currently assigned.
 */
package app.core.base;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.PermissionHandler;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned from outside. While it is null, permission results stop after the framework call.
     */
    public PermissionHandler permissionHandler;

    public BaseActivity() {
    }

    public void onSetup() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("BaseTest", "onActivityResult: ");
        // Results of requests the activity started itself (e.g. the app-settings round trip, 888)
        // go on to the screens shown in the navigation host.
        try {
            // An exception from a missing navigation host or from a child's handler is swallowed.
            // A throwing fragment therefore ends delivery to the fragments after it, but the
            // activity keeps running.
            Fragment host = getSupportFragmentManager().getPrimaryNavigationFragment();
            if (host != null) {
                for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (permissionHandler != null) permissionHandler.onPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception ignored) {
        }
    }
}
