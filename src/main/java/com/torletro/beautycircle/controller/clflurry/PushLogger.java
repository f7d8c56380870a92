/*
 * log builds a BC_Push_Open event with the source and version 1 and sends it; the private
 * constructor leaves log as the only entry point.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * A push notification opened its page.
 */
public class PushLogger extends SourceTracker {

    private PushLogger(String source) {
        super("BC_Push_Open");
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("ver", "1");
        setParams(params);
    }

    public static void log(String source) {
        new PushLogger(source).send();
    }
}
