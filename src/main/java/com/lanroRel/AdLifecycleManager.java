/*
 * Starts the mobile ads SDK at most once and tells listeners when it is ready. All static state is
 * guarded by the lock on the waiting set. The first register call starts initialization, and until
 * it completes listeners are queued. onInitialized flips the flag, copies and clears the queue
 * under the lock, then notifies the listeners outside it.
 */
package com.lanroRel;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the ads SDK once per process. Adapters registered before it is ready are told when
 * MobileAds.initialize() completes; adapters registered later are told at once.
 */
public class AdLifecycleManager {
    /**
     * Keeps registration order for notification; a listener registered twice is held and notified
     * only once.
     */
    private static final Set<LifecycleListener> waiting = new LinkedHashSet<>();
    /**
     * Stays true after the first register, so MobileAds.initialize() is never called a second
     * time.
     */
    private static boolean initStarted = false;
    private static boolean initialized = false;

    public interface LifecycleListener {
        void onSdkInitialized();
    }

    public static void register(Context context, LifecycleListener listener) {
        synchronized (waiting) {
            if (!initialized) {
                waiting.add(listener);
                if (!initStarted) {
                    initStarted = true;
                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus status) {
                            onInitialized();
                        }
                    });
                }
                // The listener is notified later from onInitialized, not here.
                return;
            }
        }
        // Runs on the caller's thread, outside the lock.
        listener.onSdkInitialized();
    }

    /**
     * A listener removed before the SDK is ready is never told.
     */
    public static void unregister(LifecycleListener listener) {
        // After initialization the set is empty, so this does nothing.
        synchronized (waiting) {
            waiting.remove(listener);
        }
    }

    private static void onInitialized() {
        final List<LifecycleListener> ready;
        synchronized (waiting) {
            initialized = true;
            // Copying lets the callbacks run outside the lock, so a listener that registers again
            // during its callback takes the immediate path.
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        AdUtils.logDebug("[AdLifecycleManager] MobileAds.initialize() complete");
        for (LifecycleListener listener : ready) {
            listener.onSdkInitialized();
        }
    }
}
