/*
 * Records the "BC_SessionBegin" analytics event, stamped with the current time.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class SessionBeginEvent extends AnalyticsEvent {

    public SessionBeginEvent() {
        super("BC_SessionBegin");
        // create the timestamp
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        long timestamp = System.currentTimeMillis();
        // java.sql.Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff" text in the default
        // time zone instead of raw epoch milliseconds.
        java.sql.Timestamp sqlTimestamp = new java.sql.Timestamp(timestamp);
        m.put("timestamp", sqlTimestamp.toString());
        setParams(m);
    }
}
