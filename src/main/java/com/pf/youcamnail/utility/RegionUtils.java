package com.pf.youcamnail.utility;

import java.util.Locale;

/**
 * The user's region, from the device's country setting.
 */
public final class RegionUtils {
    private RegionUtils() {
    }

    public static boolean isChina() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean isIndia() {
        return "IN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
