/*
 * Lists specific device models and tests whether a manufacturer and model pair names one of them.
 */
package com.pf.youcamnail.utility;

import android.text.TextUtils;

public enum DeviceInfo {
    SAMSUNG_GT_I9190("samsung", "GT-I9190"),
    SAMSUNG_GT_I9060("samsung", "GT-I9060"),
    SAMSUNG_GT_I8200("samsung", "GT-I8200");

    private DeviceInfo(String manufacturer, String modelNo) {
        MANUFACTURER = manufacturer;
        MODEL = modelNo;
    }
    public boolean matches(String manufacturer, String modelNo) {
        // The emptiness checks run first, so null arguments return false instead of throwing. A
        // pair that differs only in letter case still matches.
        return !TextUtils.isEmpty(manufacturer)
                && !TextUtils.isEmpty(modelNo)
                && !TextUtils.isEmpty(MANUFACTURER)
                && !TextUtils.isEmpty(MODEL)
                && manufacturer.equalsIgnoreCase(MANUFACTURER)
                && modelNo.equalsIgnoreCase(MODEL);
    }

    private final String MANUFACTURER;
    private final String MODEL;
}
