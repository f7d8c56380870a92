package com.renvivel.analytics;

import android.content.Context;

/**
 * Stand-in for the beauty circle's Flurry analytics session helper: the Flurry SDK can't be had, so
 * sessions start and end without sending anything. Called members only.
 */
public final class FlurryHelper {
    private FlurryHelper() {
    }

    public static void startSession(Context context, String appKey) {
    }

    public static void trackStart() {
    }

    public static void endSession(Context context) {
    }
}
