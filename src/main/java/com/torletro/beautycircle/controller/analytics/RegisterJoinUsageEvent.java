/*
 * Records the "BC_Register_Join_Usage" analytics event with the name of the pressed button as its
 * only parameter.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class RegisterJoinUsageEvent extends AnalyticsEvent {

    public RegisterJoinUsageEvent(String buttonName) {
        super("BC_Register_Join_Usage");

        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("button_name", buttonName);
        setParams(m);
    }

}
