/*
 * Stand-in for Crashlytics Answers (com.crashlytics.android.answers.Answers): no analytics
 * server. Each logged event goes to logcat.
 */
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Answers returns one fixed instance here even before Fabric starts, unlike the real Fabric
 * lookup.
 */
public class Answers extends Kit {
    private static final String TAG = "Answers";
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    private void log(AnswersEvent<?> event) {
        Log.d(TAG, event.toString());
    }
}
