package com.torletro.you.utility.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission requests of the chat's screens. The answer comes to the screen's
 * onRequestPermissionsResult, which hands it on here (the chat's BaseActivity does).
 */
public class PermissionRequester {
    private static final int REQUEST_CODE = 0x5501;
    private static PermissionCallback pending;

    public static boolean isGranted(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(String permission, PermissionCallback callback, Activity activity) {
        pending = callback;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /**
     * Runs the task once the app may write to shared storage: at once from Android 10 on, where
     * saving to the media store needs no permission.
     */
    public static void requestAndRun(Activity activity, final Runnable task) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isGranted(permission, activity)) {
            task.run();
            return;
        }
        request(permission, new PermissionCallback() {
            @Override
            public void onGranted() {
                task.run();
            }

            @Override
            public void onDenied() {
            }
        }, activity);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionCallback callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
