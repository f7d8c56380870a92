package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Campaign events: an action, a shown campaign or a page, with the source that led to the
 * campaign (set when a campaign page asks for sign-in).
 */
public class CampaignEventTracker extends SourceTracker {
    private static String sourceType;

    private CampaignEventTracker(String operation, String key, String value) {
        super("BC_Campaign");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put(key, value);
        params.put("source_type", getSourceType());
        params.put("ver", "1");
        setParams(params);
    }

    public static synchronized void setSourceType(String source) {
        sourceType = source;
    }

    private static synchronized String getSourceType() {
        return sourceType;
    }

    public static void trackEvent(String action) {
        new CampaignEventTracker("click", "action", action).send();
    }

    public static void trackShow(String campaign) {
        new CampaignEventTracker("show", "campaign", campaign).send();
    }

    public static void logPage(String page) {
        new CampaignEventTracker("pageview", "page", page).send();
    }
}
