/*
 * track sends one BC_Home_Tab event naming the tab, with version 1; the private constructor makes
 * track the only way to build and send it.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The home feed tab being shown.
 */
public class TabTrackEvent extends SourceTracker {

    private TabTrackEvent(String tab) {
        super("BC_Home_Tab");
        Map<String, String> params = new HashMap<>();
        params.put("tab", tab);
        params.put("ver", "1");
        setParams(params);
    }

    public static void track(String tab) {
        new TabTrackEvent(tab).send();
    }
}
