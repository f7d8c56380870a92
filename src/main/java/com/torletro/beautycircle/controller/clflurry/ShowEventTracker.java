package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: the look salon (subpage "YCN" is nails, any other makeup) shown, with its
 * campaign banner, or a brand opened from it.
 */
public class ShowEventTracker extends SourceTracker {

    public ShowEventTracker(String operation, String subpage, long salonId, boolean campaign, long brandId) {
        super("BC_Pageview_Looksalon");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("subpage", "YCN".equals(subpage) ? "nail" : "makeup");
        if (salonId > 0) {
            params.put("salon_id", Long.toString(salonId));
        }
        params.put("campaign", Boolean.toString(campaign));
        if (brandId > 0) {
            params.put("brand_id", Long.toString(brandId));
        }
        params.put("ver", "4");
        setParams(params);
        send();
    }
}
