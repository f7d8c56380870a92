/*
 * Records the "BC_B_Home" analytics event, putting operation, page type and button type into a
 * string map that is handed to setParams.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class BeautyHomeEvent extends AnalyticsEvent {

    public BeautyHomeEvent(String operation,
                           String pageType,
                           String buttonType,
                           boolean fromClick,
                           long numberOfPost) {
        super("BC_B_Home");

        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("operation", operation);
        m.put("page_type", pageType);
        m.put("button_type", buttonType);

        // For "show" only from_click is added, as "true" or "false". Other operations add
        // number_of_post when the count is positive, so a count of 0 leaves the key out. A null
        // operation takes the else branch.
        if (operation != null && operation.equals("show")) {
            m.put("from_click", Boolean.toString(fromClick).toLowerCase());
        } else {
            if (numberOfPost > 0)
                m.put("number_of_post", Long.toString(numberOfPost));
        }
        m.put("ver", "2");
        setParams(m);
    }

}
