package com.renvivel.analytics;

/**
 * Where the current visit came from (e.g. a push notification or a deep link): a source type and
 * id, sent with the visit's events; and whether a pending source waits for the next screen.
 */
public final class SourceTracker {
    private static String sourceType;
    private static String sourceId;
    private static boolean pending;
    private static String pendingSourceType;
    private static String pendingSourceId;

    private SourceTracker() {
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

    public static synchronized boolean hasPendingSource() {
        return pending;
    }

    public static synchronized String getPendingSourceType() {
        return pendingSourceType;
    }

    public static synchronized String getPendingSourceId() {
        return pendingSourceId;
    }

    /**
     * Makes the source the current one and sends it as a BC_Source event.
     */
    public static void logSource(String type, String id) {
        setSourceType(type);
        setSourceId(id);
        AnalyticsEvent event = new AnalyticsEvent("BC_Source");
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("source_type", type);
        params.put("source_id", id);
        event.setParams(params);
        EventTracker.send(event);
    }
}
