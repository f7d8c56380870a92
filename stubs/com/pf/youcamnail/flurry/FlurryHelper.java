package com.pf.youcamnail.flurry;

import android.content.Context;

/**
 * Stand-in for the app's Flurry analytics session helper: the Flurry SDK can't be had, so starting
 * and ending a session does nothing. Called members only.
 */
public final class FlurryHelper {
    private FlurryHelper() {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }
}
