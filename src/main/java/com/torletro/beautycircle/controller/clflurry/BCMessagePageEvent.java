/*
 * Builds the BC_Message_Page event with the operation's enum name and version 1, and sends it from
 * the constructor, so each new instance is one report.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: the message page was shown.
 */
public class BCMessagePageEvent extends SourceTracker {

    public enum Operation {
        show
    }

    public BCMessagePageEvent(Operation operation) {
        super("BC_Message_Page");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation.name());
        params.put("ver", "1");
        setParams(params);
        send();
    }
}
