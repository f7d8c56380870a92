/*
 * Builds the "BC_MemberInfo" event, attaching the user id as a string only when one is given.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class MemberInfoEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_MemberInfo";
    private static final String ANA_USER_ID_KEY = "user_id";

    public MemberInfoEvent(Long userId) {
        super(ANA_EVENT_KEY);
        // With a null userId, setParams is never called and the event carries its name alone.
        if (userId != null) {
            Map<String, String> param = new HashMap<String, String>();
            param.put(ANA_USER_ID_KEY, userId.toString());
            setParams(param);
        }
    }
}
