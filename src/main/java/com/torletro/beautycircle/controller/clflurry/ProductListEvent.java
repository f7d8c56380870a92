/*
 * Sends a BC_Product_List report from its constructor, with the operation and category as given
 * and version 1; a null category is sent as a null value.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: a product list was shown.
 */
public class ProductListEvent extends SourceTracker {

    public ProductListEvent(String operation, String category) {
        super("BC_Product_List");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("category", category);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}
