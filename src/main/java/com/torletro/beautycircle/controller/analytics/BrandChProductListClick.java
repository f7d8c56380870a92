/*
 * Builds the "BC_Click_BrandCh_ProductList" click event from four caller strings (button name, SKU
 * type, SKU guid and SKU item guid). Each is stored under its own key in a map handed to
 * setParams.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class BrandChProductListClick extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Click_BrandCh_ProductList";
    private static final String ANA_BUTTON_NAME_KEY = "button_name";
    private static final String ANA_SKU_TYPE_KEY = "sku_type";
    private static final String ANA_SKU_GUID_KEY = "sku_guid";
    private static final String ANA_SKU_ITEM_GUID_KEY = "sku_item_guid";

    public BrandChProductListClick(String buttonName, String skuType, String skuGuid, String skuItemGuid) {
        super(ANA_EVENT_KEY);
        // All four values are put as given, with no null or empty check, and no version key is
        // added.
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_BUTTON_NAME_KEY, buttonName);
        param.put(ANA_SKU_TYPE_KEY, skuType);
        param.put(ANA_SKU_GUID_KEY, skuGuid);
        param.put(ANA_SKU_ITEM_GUID_KEY, skuItemGuid);
        setParams(param);
    }
}
