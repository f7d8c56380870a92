package com.pf.common.utility;

import android.content.res.Resources;

public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * The country of the device's own language setting, whatever language the app shows.
     */
    public static String getCountry() {
        return Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
    }
}
