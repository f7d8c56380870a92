/*
 * Each send starts UMA with the application context if it is not initialized yet, then records the
 * event's name and parameters. track and sendEvent are the same call under other names.
 */
package com.renvivel.analytics;

import com.pf.common.PfCommon;
import com.torletro.uma.UMA;
import com.torletro.uma.UmaHelper;

/**
 * Sends analytics events, with their parameters, to the UMA server.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void send(AnalyticsEvent event) {
        if (!UMA.isInitialized()) {
            UmaHelper.start(PfCommon.getContext());
        }
        UMA.recordEvent(event.getName(), event.getParams());
    }

    public static void track(AnalyticsEvent event) {
        send(event);
    }

    public static void sendEvent(AnalyticsEvent event) {
        send(event);
    }
}
