package com.renvivel.analytics;

import com.pf.common.utility.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends analytics events: each event is logged and handed to every receiver (the analytics
 * clients register one).
 */
public final class EventTracker {

    public interface Receiver {
        void onEvent(AnalyticsEvent event);
    }

    private static final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    private EventTracker() {
    }

    public static void addReceiver(Receiver receiver) {
        receivers.add(receiver);
    }

    public static void removeReceiver(Receiver receiver) {
        receivers.remove(receiver);
    }

    public static void send(AnalyticsEvent event) {
        Log.d("EventTracker", event);
        for (Receiver receiver : receivers) {
            receiver.onEvent(event);
        }
    }

    public static void track(AnalyticsEvent event) {
        send(event);
    }

    public static void sendEvent(AnalyticsEvent event) {
        send(event);
    }
}
