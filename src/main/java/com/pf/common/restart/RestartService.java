package com.pf.common.restart;

import android.content.Context;
import android.content.Intent;

import com.pf.common.utility.Log;

/**
 * Restarts the app, e.g. after a setting that is read only at start changed: the launcher screen
 * starts in a new task and this process ends.
 */
public final class RestartService {

    private RestartService() {
    }

    public static void restart(Context context, String reason) {
        Log.w("RestartService", "restart: ", reason);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
