package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages opened from a link before the app's settings were loaded.
 */
public class MessageLogger extends SourceTracker {

    private MessageLogger(String source) {
        super("BC_Message_Open");
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("ver", "1");
        setParams(params);
    }

    public static void log(String source) {
        new MessageLogger(source).send();
    }
}
