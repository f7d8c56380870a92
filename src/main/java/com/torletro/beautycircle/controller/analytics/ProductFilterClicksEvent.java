/*
 * Records the "BC_Product_Filter_Clicks" analytics event with the chosen category, price, brand
 * and locale, each under its own key and without validation.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class ProductFilterClicksEvent extends AnalyticsEvent {
    public ProductFilterClicksEvent(String category, String price, String brand, String locale) {
        super("BC_Product_Filter_Clicks");
        Map<String, String> m = new HashMap<>();
        m.put("category", category);
        m.put("price", price);
        m.put("brand", brand);
        m.put("locale", locale);
        setParams(m);
    }
}
