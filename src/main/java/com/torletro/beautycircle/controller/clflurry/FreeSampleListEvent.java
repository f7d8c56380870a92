package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: the free sample list was shown or left.
 */
public class FreeSampleListEvent extends SourceTracker {

    public FreeSampleListEvent(String operation) {
        super("BC_FreeSample_List");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}
