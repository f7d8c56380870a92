/*
 * Stand-in for the Facebook SDK 4.x app events (com.facebook.appevents.AppEventsLogger): there is
 * no analytics server, so activation and deactivation are accepted and dropped.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context, String applicationId) {
    }

    public static void deactivateApp(Context context, String applicationId) {
    }
}
