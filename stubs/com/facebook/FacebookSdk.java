/*
 * Stand-in for the Facebook SDK 4.x (com.facebook.FacebookSdk): no network. Initializing only
 * records the context and the executor that the other stand-in classes use.
 */
package com.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    public interface InitializeCallback {
        void onInitialized();
    }

    private static volatile Context applicationContext;
    private static volatile Executor executor;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        sdkInitialize(context, null);
    }

    /**
     * The callback runs on the main thread after this call returns, as the SDK's does.
     */
    public static void sdkInitialize(Context context, final InitializeCallback callback) {
        applicationContext = context.getApplicationContext();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitialized();
                }
            });
        }
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setExecutor(Executor executor) {
        FacebookSdk.executor = executor;
    }

    static Executor getExecutor() {
        if (executor == null) {
            synchronized (FacebookSdk.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }
}
