/*
 * Each call passes its priority and an argument array to Log.log. log and debug share DEBUG, while
 * e and error share ERROR.
 */
package com.renvivel.utility;

import com.pf.common.utility.Log;

/**
 * Untagged log of the beauty-circle classes: every argument is a part of the message.
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static int log(Object... parts) {
        return Log.log(android.util.Log.DEBUG, prepend(parts));
    }

    public static int debug(Object... parts) {
        return Log.log(android.util.Log.DEBUG, prepend(parts));
    }

    public static int info(Object... parts) {
        return Log.log(android.util.Log.INFO, prepend(parts));
    }

    public static int e(Object... parts) {
        return Log.log(android.util.Log.ERROR, prepend(parts));
    }

    public static int error(Object... parts) {
        return Log.log(android.util.Log.ERROR, prepend(parts));
    }

    /**
     * The array is TAG, then an empty string, then the caller's parts in order, so log("a", 1)
     * sends {"AppLog", "", "a", 1}.
     */
    private static Object[] prepend(Object[] parts) {
        Object[] all = new Object[parts.length + 2];
        all[0] = TAG;
        all[1] = "";
        System.arraycopy(parts, 0, all, 2, parts.length);
        return all;
    }
}
