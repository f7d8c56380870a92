package com.renvivel.tracking;

import com.pf.common.utility.Log;

/**
 * Counts the open sessions of pages shown outside the app (custom tabs).
 */
public final class SessionTracker {
    private static int openSessions;

    private SessionTracker() {
    }

    public static synchronized void start() {
        ++openSessions;
        Log.d("SessionTracker", "start, open sessions: ", openSessions);
    }

    /**
     * A stop without a started session is ignored.
     */
    public static synchronized void stop() {
        if (openSessions > 0) {
            --openSessions;
        }
        Log.d("SessionTracker", "stop, open sessions: ", openSessions);
    }
}
