/*
 * Records the "BC_Pageview_Looksalon" analytics event with an operation, a subpage label, optional
 * numeric fields and version "3".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class LooksalonPageViewEvent extends AnalyticsEvent {

    public LooksalonPageViewEvent(String operation, String subpage, long numberOfPost, long madePostId, long brandId) {
        super("BC_Pageview_Looksalon");
        Map<String, String> m = new HashMap<>();
        m.put("operation", operation);
        // Only the exact value "YCN" maps to "nail"; any other non-null subpage is reported as
        // "makeup".
        if (subpage.equals("YCN")) {
            m.put("subpage", "nail");
        } else {
            m.put("subpage", "makeup");
        }

        // The post count and the brand id are each added only when positive, so a value of 0
        // leaves its key out.
        if (numberOfPost > 0)
            m.put("number_post", Long.toString(numberOfPost));
        if (brandId > 0)
            m.put("brand_id", Long.toString(brandId));
        m.put("ver", "3");
        setParams(m);
    }
}
