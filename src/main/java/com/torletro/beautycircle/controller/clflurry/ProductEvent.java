package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: the products page: shown, left, a tab, filter, list item or brand chosen.
 * item is a list position or a brand name, category a tab or category name.
 */
public class ProductEvent extends SourceTracker {

    public ProductEvent(String operation) {
        this(operation, null, null, null);
    }

    public ProductEvent(String operation, String sourceType) {
        this(operation, null, null, sourceType);
    }

    public ProductEvent(String operation, String item, String category, String sourceType) {
        super("BC_Product");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("item", item);
        params.put("category", category);
        params.put("source_type", sourceType);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}
