/*
 * Stand-in for Fabric (io.fabric.sdk.android.Logger): writes to logcat at or above its level.
 */
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {
    private int logLevel = Log.INFO;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void log(int priority, String tag, String msg) {
        if (priority >= logLevel) {
            Log.println(priority, tag, msg);
        }
    }
}
