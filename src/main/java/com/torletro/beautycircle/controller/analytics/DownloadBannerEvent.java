/*
 * Records the "BC_App_Download_Banner" analytics event with an operation, the time value as
 * decimal text, and version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class DownloadBannerEvent extends AnalyticsEvent {
    public DownloadBannerEvent(String operation, int time) {
        super("BC_App_Download_Banner");

        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("operation", operation);
        m.put("time", Integer.toString(time));
        m.put("ver", "1");
        setParams(m);
    }

}
