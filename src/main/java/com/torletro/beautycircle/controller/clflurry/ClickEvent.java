package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: an action on a product's review page, with where the page was opened from.
 */
public class ClickEvent extends SourceTracker {

    public ClickEvent(String operation, String formerPage, String sourceType, String sourceId, String skuId, String rating) {
        super("BC_Product_Review");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("former_page", formerPage);
        params.put("source_type", sourceType);
        params.put("source_id", sourceId);
        params.put("sku_id", skuId);
        params.put("rating", rating);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}
