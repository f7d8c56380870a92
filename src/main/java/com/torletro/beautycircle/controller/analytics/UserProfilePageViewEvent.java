/*
 * Records the "BC_PageView_UserProfilePage" analytics event as a "show" of a named page, with
 * version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class UserProfilePageViewEvent extends AnalyticsEvent {
    public UserProfilePageViewEvent(String pageName, Long viewerId, Long posterId) {
        super("BC_PageView_UserProfilePage");
        Map<String, String> m = new HashMap<>();
        m.put("operation", "show");
        m.put("page_name", pageName);
        // The viewer and poster ids are optional: a null id leaves its key out, and a present id
        // is sent as decimal text.
        if (viewerId != null) {
            m.put("viwer_id", viewerId.toString());
        }
        if (posterId != null) {
            m.put("poster_id", posterId.toString());
        }
        m.put("ver", "1");
        setParams(m);
    }
}
