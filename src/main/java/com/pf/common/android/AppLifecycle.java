/*
 * Registers one set of activity callbacks on the application that writes a verbose log line at
 * four points in each activity's life.
 */
package com.pf.common.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pf.common.utility.Log;

/**
 * Follows the activities of the app: each one's creation, start, stop and destruction is logged.
 */
public final class AppLifecycle {

    private AppLifecycle() {
    }

    /**
     * Each call adds another callback set, so registering twice logs every event twice.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.v("AppLifecycle", "created ", activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.v("AppLifecycle", "started ", activity);
            }

            // Resume, pause and state saving are left unlogged.
            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.v("AppLifecycle", "stopped ", activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.v("AppLifecycle", "destroyed ", activity);
            }
        });
    }
}
