/*
 * Records the "BC_Product_Buy_Clicks" analytics event, storing the product id and the store name
 * exactly as passed in.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class ProductBuyClicksEvent extends AnalyticsEvent {
    public ProductBuyClicksEvent(String productId, String storeName) {
        super("BC_Product_Buy_Clicks");
        Map<String, String> m = new HashMap<>();
        m.put("product_id", productId);
        m.put("store_name", storeName);
        setParams(m);
    }
}
