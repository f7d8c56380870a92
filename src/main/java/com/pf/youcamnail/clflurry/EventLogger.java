package com.pf.youcamnail.clflurry;

import android.content.Context;

import com.pf.common.utility.Log;
import com.renvivel.ycn.R;
import com.torletro.uma.UMA;

/**
 * The app's analytics events go to the UMA client. A session runs from the first visible screen's
 * onStart to the last one's onStop (UMA counts the nested starts); each event is written to the log
 * and recorded with its parameters.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    /**
     * Starts the UMA client with the app's key and server (strings uma_app_key and uma_server_url)
     * when the application starts.
     */
    public static void init(Context context) {
        UMA.init(context, context.getString(R.string.uma_app_key), context.getString(R.string.uma_server_url), null);
    }

    public static void onStart() {
        UMA.onStart();
    }

    public static void onStop() {
        UMA.onStop();
    }

    public static void log(Event2 event) {
        Log.d(TAG, event.getEventName() + " v" + event.getVersion() + " " + event.getParams());
        UMA.recordEvent(event.getEventName(), event.getParams());
    }

    public static void send(Event2 event) {
        log(event);
    }
}
