package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: a campaign's join-now link asked for sign-up.
 */
public class JoinNowEvent extends SourceTracker {

    public JoinNowEvent(String operation) {
        super("BC_Join_Now");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}
