package com.renvivel.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions of an activity: asks for the permissions a feature must have (and those
 * it would like to have), and runs the granted or the denied action once the user answered. A
 * permission that the system no longer asks for can only be given in the app's settings page;
 * the settings prompt leads there and runs its retry action on the way back. The activity hands
 * its permission and activity results on to this object.
 */
public class PermissionChecker2 {
    private static final int REQUEST_CODE_PERMISSIONS = 0x2501;
    private static final int REQUEST_CODE_SETTINGS = 0x2502;

    private Activity activity;
    private String[] mustHave = new String[0];
    private Runnable onGranted;
    private Runnable onDenied;
    private Runnable onSettingsClosed;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        attach(activity);
    }

    /**
     * Asks for both lists; only the first decides between the granted and the denied action.
     */
    public void requestPermissions(String[] mustHave, String[] niceToHave, Runnable granted, Runnable denied) {
        Set<String> all = new LinkedHashSet<>(Arrays.asList(mustHave));
        if (niceToHave != null) {
            all.addAll(Arrays.asList(niceToHave));
        }
        if (hasAll(all.toArray(new String[0]))) {
            granted.run();
            return;
        }
        this.mustHave = mustHave;
        onGranted = granted;
        onDenied = denied;
        activity.requestPermissions(all.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
    }

    public void requestPermissions(List<String> mustHave, List<String> niceToHave, Runnable granted, Runnable denied) {
        requestPermissions(toArray(mustHave), toArray(niceToHave), granted, denied);
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return false;
        }
        Runnable next = hasAll(mustHave) ? onGranted : onDenied;
        onGranted = null;
        onDenied = null;
        if (next != null) {
            next.run();
        }
        return true;
    }

    public boolean handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * When one of the permissions is denied for good, shows the settings prompt and returns true;
     * "go" opens the app's settings page and runs retry on the way back, "leave" runs leave.
     */
    public boolean promptSettingsIfDenied(String[] permissions, String message, String goText, String leaveText,
                                          final Runnable retry, final Runnable leave) {
        if (activity == null || !isDeniedForGood(permissions)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(goText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSettingsClosed = retry;
                        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_CODE_SETTINGS);
                    }
                })
                .setNegativeButton(leaveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leave.run();
                    }
                })
                .show();
        return true;
    }

    public boolean showPermissionDeniedDialog(String[] permissions, String message, String goText, String leaveText,
                                              Runnable retry, Runnable leave) {
        return promptSettingsIfDenied(permissions, message, goText, leaveText, retry, leave);
    }

    public boolean showGoToSettingDialog(List<String> permissions, String message, String goText, String leaveText,
                                         Runnable retry, Runnable leave) {
        return promptSettingsIfDenied(toArray(permissions), message, goText, leaveText, retry, leave);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SETTINGS) {
            return false;
        }
        Runnable next = onSettingsClosed;
        onSettingsClosed = null;
        if (next != null) {
            next.run();
        }
        return true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    private boolean hasAll(String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A permission is denied for good when it is not granted and the system shows no rationale
     * for it any more.
     */
    private boolean isDeniedForGood(String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static String[] toArray(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }
}
