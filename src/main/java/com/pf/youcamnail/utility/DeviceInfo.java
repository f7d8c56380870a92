package com.pf.youcamnail.utility;

import android.text.TextUtils;

public enum DeviceInfo {
    SAMSUNG_GT_I9190("samsung", "GT-I9190");

    private DeviceInfo(String manufacturer, String modelNo) {
        MANUFACTURER = manufacturer;
        MODEL = modelNo;
    }
    public boolean matchesDevice(String manufacturer, String modelNo) {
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
