package com.pf.youcamnail.clflurry;

import android.content.Context;

import com.pf.common.utility.Log;

/**
 * Logs the app's analytics events. A session runs from the first visible screen's onStart to the
 * last one's onStop; events are written to the log with their parameters.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";
    private static Context appContext;
    private static int startedScreens;

    private EventLogger() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void onStart() {
        if (startedScreens++ == 0) {
            Log.d(TAG, "session start: " + (appContext != null ? appContext.getPackageName() : ""));
        }
    }

    public static synchronized void onStop() {
        if (startedScreens > 0 && --startedScreens == 0) {
            Log.d(TAG, "session end");
        }
    }

    public static void log(Event2 event) {
        Log.d(TAG, event.getEventName() + " v" + event.getVersion() + " " + event.getParams());
    }

    public static void send(Event2 event) {
        log(event);
    }
}
