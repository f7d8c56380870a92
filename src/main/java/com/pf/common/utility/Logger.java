package com.pf.common.utility;

/**
 * Tagged log with the message given in parts: the parts after the tag are joined (a trailing
 * Throwable is printed with its stack) and passed on to {@link Log}.
 */
public final class Logger {

    private Logger() {
    }

    public static int verbose(String tag, Object... params) {
        return Log.log(android.util.Log.VERBOSE, join(tag, params));
    }

    public static int debug(String tag, Object... params) {
        return Log.log(android.util.Log.DEBUG, join(tag, params));
    }

    public static int log(String tag, Object... params) {
        return Log.log(android.util.Log.DEBUG, join(tag, params));
    }

    public static int info(String tag, Object... params) {
        return Log.log(android.util.Log.INFO, join(tag, params));
    }

    public static int logAll(String tag, Object... params) {
        return Log.log(android.util.Log.INFO, join(tag, params));
    }

    public static int warn(String tag, Object... params) {
        return Log.log(android.util.Log.WARN, join(tag, params));
    }

    public static int error(String tag, Object... params) {
        return Log.log(android.util.Log.ERROR, join(tag, params));
    }

    public static int e(String tag, Object... params) {
        return Log.log(android.util.Log.ERROR, join(tag, params));
    }

    private static Object[] join(String tag, Object[] params) {
        Object[] all = new Object[params.length + 2];
        all[0] = tag;
        all[1] = "";
        System.arraycopy(params, 0, all, 2, params.length);
        return all;
    }
}
