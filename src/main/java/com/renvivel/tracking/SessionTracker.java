package com.renvivel.tracking;

import com.pf.common.PfCommon;
import com.torletro.uma.UMA;
import com.torletro.uma.UmaHelper;

/**
 * Starts and stops the UMA session; UMA counts nested starts, so the session ends with the last
 * stop.
 */
public final class SessionTracker {

    private SessionTracker() {
    }

    public static void start() {
        if (!UMA.isInitialized()) {
            UmaHelper.start(PfCommon.getContext());
        }
        UMA.onStart();
    }

    public static void stop() {
        UMA.onStop();
    }
}
