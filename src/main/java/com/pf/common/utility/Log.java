package com.pf.common.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Library log. Every call takes an optional tag (a leading String followed by more values), the
 * message parts, and an optional trailing Throwable; the parts are joined and handed to each
 * printer whose priority is at least {@link #level}. The one-letter names are the short forms
 * callers use: a/b/c debug, f fatal.
 */
public final class Log {
    private static final String DEFAULT_TAG = "Log";

    /**
     * Lowest android.util.Log priority that is printed.
     */
    public static volatile int level = android.util.Log.VERBOSE;

    /**
     * Shows developer-only views (e.g. player debug controls) while set.
     */
    public static volatile boolean debugMode;

    public interface Printer {
        void print(int priority, String tag, String message, Throwable throwable);
    }

    public enum Printers implements Printer {
        LOGCAT {
            @Override
            public void print(int priority, String tag, String message, Throwable throwable) {
                String text = throwable == null ? message : message + '\n' + getStackTraceString(throwable);
                android.util.Log.println(Math.min(priority, android.util.Log.ASSERT), tag, text);
            }
        },
        /**
         * Kept for crash reports: the lines go to logcat under a "Crashlytics" prefix.
         */
        CRASHLYTICS {
            @Override
            public void print(int priority, String tag, String message, Throwable throwable) {
                LOGCAT.print(priority, "Crashlytics/" + tag, message, throwable);
            }
        }
    }

    private static final List<Printer> printers = new ArrayList<>();

    static {
        printers.add(Printers.LOGCAT);
    }

    private Log() {
    }

    public static void addPrinter(Printer printer) {
        synchronized (printers) {
            if (!printers.contains(printer)) {
                printers.add(printer);
            }
        }
    }

    public static int log(int priority, Object... params) {
        if (priority < level) {
            return 0;
        }
        String tag = DEFAULT_TAG;
        int first = 0;
        int last = params.length;
        Throwable throwable = null;
        if (last > 1 && params[0] instanceof String) {
            tag = (String) params[0];
            first = 1;
        }
        if (last > first && params[last - 1] instanceof Throwable) {
            throwable = (Throwable) params[--last];
        }
        StringBuilder message = new StringBuilder();
        for (int i = first; i < last; i++) {
            message.append(params[i]);
        }
        String text = message.toString();
        synchronized (printers) {
            for (Printer printer : printers) {
                printer.print(priority, tag, text, throwable);
            }
        }
        return text.length();
    }

    public static int log(Object... params) {
        return log(android.util.Log.DEBUG, params);
    }

    public static int v(Object... params) {
        return log(android.util.Log.VERBOSE, params);
    }

    public static int verbose(Object... params) {
        return log(android.util.Log.VERBOSE, params);
    }

    public static int trace(Object... params) {
        return log(android.util.Log.VERBOSE, params);
    }

    public static int d(Object... params) {
        return log(android.util.Log.DEBUG, params);
    }

    public static int debug(Object... params) {
        return log(android.util.Log.DEBUG, params);
    }

    public static int print(Object... params) {
        return log(android.util.Log.DEBUG, params);
    }

    public static int message(Object... params) {
        return log(android.util.Log.DEBUG, params);
    }

    public static int logMessage(Object... params) {
        return log(android.util.Log.DEBUG, params);
    }

    public static int i(Object... params) {
        return log(android.util.Log.INFO, params);
    }

    public static int info(Object... params) {
        return log(android.util.Log.INFO, params);
    }

    public static int w(Object... params) {
        return log(android.util.Log.WARN, params);
    }

    public static int warn(Object... params) {
        return log(android.util.Log.WARN, params);
    }

    public static int e(Object... params) {
        return log(android.util.Log.ERROR, params);
    }

    public static int error(Object... params) {
        return log(android.util.Log.ERROR, params);
    }

    public static int logThrowable(Object... params) {
        return log(android.util.Log.ERROR, params);
    }

    public static int f(Object... params) {
        return log(android.util.Log.ASSERT, params);
    }

    public static int fatal(Object... params) {
        return log(android.util.Log.ASSERT, params);
    }

    public static int wtf(Object... params) {
        return log(android.util.Log.ASSERT, params);
    }

    public static String getStackTraceString(Throwable throwable) {
        java.io.StringWriter writer = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(writer));
        return writer.toString();
    }

    public static String getStackTrace(Throwable throwable) {
        return getStackTraceString(throwable);
    }
}
