package app.core.base;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.PermissionHandler;

import e.b.k.i_2;

import java.util.LinkedHashMap;

public abstract class BaseActivity extends i_2 {

    /**
     * Results are forwarded only while this is non-null; it stays null until something sets it.
     */
    public PermissionHandler permissionHandler;

    public BaseActivity() {
        new LinkedHashMap<>();
    }

    public void onSetup() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("BaseTest", "onActivityResult: ");
        try {
            PermissionHandler handler = permissionHandler;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Exceptions thrown by the handler are swallowed, so a failing callback does not escape
        // this method.
        try {
            if (permissionHandler != null) permissionHandler.onPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception ignored) {
        }
    }
}
