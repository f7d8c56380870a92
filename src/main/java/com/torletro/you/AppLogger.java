package com.torletro.you;

import android.util.Log;

/**
 * Logcat output of the chat's database layer; the parts of a message are joined as given.
 */
public class AppLogger {
    private static final int logLevel = Log.INFO;

    public static int getLogLevel() {
        return logLevel;
    }

    public static void debug(String tag, Object... parts) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, join(parts));
        }
    }

    public static void warn(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
