/*
 * Records the "BC_Register" analytics event. The account and success values come with each call,
 * while the entrance details are read from static fields.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class RegisterEvent extends AnalyticsEvent {

    /**
     * These fields are shared by all instances. Callers must set them before building the event;
     * any field left unset is recorded as null.
     */
    public static String source;
    public static String sourceOfEntrance;
    public static String campaignOfEntrance;

    public RegisterEvent(String account, String success) {
        super("BC_Register");

        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("source", source);
        m.put("account", account);
        m.put("source_of_entrance", sourceOfEntrance);
        m.put("campaign_of_entrance", campaignOfEntrance);
        m.put("success", success);
        m.put("ver", "4");
        setParams(m);
    }

}
