/*
 * Thin wrappers around Log. The deprecated log methods join their arguments into one message and
 * return Log's result, while d, w and e forward a ready message. logIgnored logs nothing and
 * returns -1.
 */
package com.pf.common.utility;

@Deprecated
public class LogFormatter {

    public static final StringBuilder builder = new StringBuilder();

    /**
     * Appends each argument's toString with no separator and writes "null" for nulls, so ("a",
     * null, 3) gives "anull3". The shared builder is locked and cleared around each use, so
     * concurrent callers never mix their text.
     */
    private static String format(Object... params) {
        synchronized (builder) {
            builder.setLength(0);
            for (Object x : params) {
                if (x != null) {
                    builder.append(x.toString());
                } else {
                    builder.append("null");
                }
            }

            String result = builder.toString();
            builder.setLength(0);
            return result;

        }
    }

    @Deprecated
    public static int logVerbose(final String tag, Object... params) {
        return Log.verbose(tag, format(params));
    }

    @Deprecated
    public static int logDebug(final String tag, Object... params) {
        return Log.debug(tag, format(params));
    }

    @Deprecated
    public static int logInfo(final String tag, Object... params) {
        return Log.info(tag, format(params));
    }

    @Deprecated
    public static int logError(final String tag, Object... params) {
        return Log.error(tag, format(params));
    }

    public static int d(final String tag, String message) {
        return Log.debug(tag, message);
    }

    public static int w(final String tag, String message) {
        return Log.warn(tag, message);
    }

    public static int e(final String tag, String message) {
        return Log.error(tag, message);
    }

    @Deprecated
    public static int logIgnored(final String tag, Object... params) {
        return -1;
    }
}
