/*
 * Reports the default locale in its toString form, such as en_US.
 */
package com.pf.youcamnail.networkmanager;

import java.util.Locale;

public class LocaleInfo {

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getLocaleName() {
        return getLocale();
    }

}
