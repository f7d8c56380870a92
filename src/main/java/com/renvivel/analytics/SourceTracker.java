package com.renvivel.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps where the user came from (a link's source type and id, possibly still pending from a
 * notification) and is the base of the events that send themselves.
 */
public class SourceTracker extends AnalyticsEvent {
    private static String sourceType;
    private static String sourceId;
    private static boolean pending;

    public SourceTracker(String name) {
        super(name);
    }

    public void send() {
        EventTracker.send(this);
    }

    public static synchronized boolean hasPendingSource() {
        return pending;
    }

    public static synchronized String getPendingSourceType() {
        return pending ? sourceType : null;
    }

    public static synchronized String getPendingSourceId() {
        return pending ? sourceId : null;
    }

    public static synchronized void setSourceType(String type) {
        sourceType = type;
    }

    public static synchronized void setSourceId(String id) {
        sourceId = id;
    }

    public static synchronized void setPending(boolean isPending) {
        pending = isPending;
    }

    /**
     * Reports the source of an opened link.
     */
    public static void logSource(String type, String id) {
        SourceTracker event = new SourceTracker("BC_Source");
        Map<String, String> params = new HashMap<>();
        params.put("source_type", type);
        params.put("source_id", id);
        event.setParams(params);
        event.send();
    }
}
