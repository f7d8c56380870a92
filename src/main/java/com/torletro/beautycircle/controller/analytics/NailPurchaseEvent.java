/*
 * Builds the "BC_Nail_Purchase" event from an operation, a product name and a post id, with
 * version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class NailPurchaseEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Nail_Purchase";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";
    private static final String ANA_PRODUCT_NAME_KEY = "product_name";
    private static final String ANA_POST_ID_KEY = "post_id";
    private static final String ANA_OPE_KEY = "operation";

    public NailPurchaseEvent(String ope, String productName, Long postId) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ope);
        param.put(ANA_PRODUCT_NAME_KEY, productName);
        // postId is a boxed Long that is unboxed when passed to Long.toString(long), so a null id
        // throws NullPointerException; 1234 becomes "1234".
        param.put(ANA_POST_ID_KEY, Long.toString(postId));
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}
