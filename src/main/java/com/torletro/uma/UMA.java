package com.torletro.uma;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The UMA client: events and sessions go to the shared CountlyCore, which posts them, signed and
 * with the active-user parameters of UmaExtraData, to the UMA server.
 */
public final class UMA {
    private static final String TAG = "UMA";

    private static EventSink sink;

    private UMA() {
    }

    /**
     * Starts the client for the given server. A later call replaces the settings; events already
     * queued stay queued.
     */
    public static synchronized void init(Context context, String appKey, String serverUrl, String vendorInfo) {
        sink = new UmaDelegate(context, appKey, serverUrl, UmaIdentity.getId(context), new UmaExtraData(context, vendorInfo));
    }

    public static synchronized boolean isInitialized() {
        return sink != null;
    }

    public static void onStart() {
        EventSink s = getSink();
        if (s != null) {
            s.start();
        }
    }

    public static void onStop() {
        EventSink s = getSink();
        if (s != null) {
            s.stop();
        }
    }

    /**
     * Records one occurrence of the event. Before init the event is only logged.
     */
    public static void recordEvent(String name, Map<String, String> segmentation) {
        EventSink s = getSink();
        if (s == null) {
            UmaLog.logMessage(TAG, "Not initialized, event dropped: " + name);
            return;
        }
        s.recordEvent(name, segmentation, 1, 0);
    }

    public static void flush() {
        EventSink s = getSink();
        if (s != null) {
            s.flush();
        }
    }

    private static synchronized EventSink getSink() {
        return sink;
    }

    public static final class UmaLog {
        private static final Logger logger = Logger.ANDROID_LOG;

        private UmaLog() {
        }

        public static void d(String tag, String msg, Throwable t) {
            logger.println(Log.DEBUG, tag, msg + '\n' + Log.getStackTraceString(t));
        }

        public static void logMessage(String tag, String msg) {
            logger.println(Log.WARN, tag, msg);
        }

        public static void logException(String tag, String msg, Throwable t) {
            logger.println(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(t));
        }
    }
}
