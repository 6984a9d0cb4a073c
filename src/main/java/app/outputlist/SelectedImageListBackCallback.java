/*
 * Starts disabled through super(false), so back dispatch skips it until it is enabled; once
 * enabled it only logs and consumes the press.
 */
package app.outputlist;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

public final class SelectedImageListBackCallback extends OnBackPressedCallback {
    public SelectedImageListBackCallback() {
        super(false);
    }

    @Override
    public void handleOnBackPressed() {
        Log.d("SelectedImageListScreen", "handleOnBackPressed: ");
    }
}
