/*
 * Records the "BC_PageView_Product" analytics event with one parameter: the product id, under the
 * key "productID".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class ProductPageViewEvent extends AnalyticsEvent {
    public ProductPageViewEvent(String productId) {
        super("BC_PageView_Product");
        Map<String, String> m = new HashMap<>();
        m.put("productID", productId);
        setParams(m);
    }
}
