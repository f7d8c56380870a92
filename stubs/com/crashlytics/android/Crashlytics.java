/*
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): no crash-reporting server.
 * Logged lines and exceptions go to logcat, tagged with the user identifier.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static volatile String userIdentifier;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void log(int priority, String tag, String msg) {
        Fabric.getLogger().log(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "user " + userIdentifier, throwable);
    }
}
