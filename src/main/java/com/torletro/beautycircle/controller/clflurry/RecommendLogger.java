/*
 * log builds a BC_Recommend_Open event with the source and version 1 and sends it at once; since
 * the constructor is private, each log call is exactly one report.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * A recommended live post opened from a message.
 */
public class RecommendLogger extends SourceTracker {

    private RecommendLogger(String source) {
        super("BC_Recommend_Open");
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("ver", "1");
        setParams(params);
    }

    public static void log(String source) {
        new RecommendLogger(source).send();
    }
}
