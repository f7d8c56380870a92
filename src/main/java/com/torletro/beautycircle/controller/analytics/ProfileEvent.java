/*
 * Records the "BC_Profile" analytics event. It copies the operation, page type, user id, user
 * type, entrance source and entrance campaign into parameters, together with version "3".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class ProfileEvent extends AnalyticsEvent {

    public ProfileEvent(String operation,
                        String pageType,
                        String userId,
                        String userType,
                        String sourceOfEntrance,
                        String capmaignOfEntrance) {
        super("BC_Profile");

        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("operation", operation);
        // These exact key strings are what gets sent, some with underscores and some without;
        // renaming any of them changes the reported data.
        m.put("pagetype", pageType);
        m.put("userid", userId);
        m.put("user_type", userType);
        m.put("source_of_entrance", sourceOfEntrance);
        m.put("campaign_of_entrance", capmaignOfEntrance);
        m.put("ver", "3");
        setParams(m);
    }

}
