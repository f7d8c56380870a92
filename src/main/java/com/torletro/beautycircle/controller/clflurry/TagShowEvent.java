/*
 * Sends one BC_Trending_Tag analytics event per construction: the constructor fills the operation
 * and tag parameters plus a fixed version "1", then sends at once.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: a trending tag was shown.
 */
public class TagShowEvent extends SourceTracker {

    public TagShowEvent(String operation, String tag) {
        super("BC_Trending_Tag");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("tag", tag);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}
