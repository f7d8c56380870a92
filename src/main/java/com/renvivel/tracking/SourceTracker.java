/*
 * send() hands this event, with whatever parameters were set on it, to EventTracker, which starts
 * UMA first when needed.
 */
package com.renvivel.tracking;

import com.renvivel.analytics.AnalyticsEvent;
import com.renvivel.analytics.EventTracker;

/**
 * An analytics event that sends itself.
 */
public class SourceTracker extends AnalyticsEvent {

    public SourceTracker(String name) {
        super(name);
    }

    public void send() {
        EventTracker.send(this);
    }
}
