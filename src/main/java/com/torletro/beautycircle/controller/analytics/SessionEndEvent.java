/*
 * Records the "BC_SessionEnd" analytics event, stamped with the current time.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class SessionEndEvent extends AnalyticsEvent {

    public SessionEndEvent() {
        super("BC_SessionEnd");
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
