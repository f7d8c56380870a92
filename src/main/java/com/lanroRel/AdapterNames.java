/*
 * Maps a mediation adapter class name to a short display name by exact string match. Two custom
 * event class names both map to AdExchange. Any other name yields "Unknown(" followed by the name
 * and ")", so a null name gives Unknown(null).
 */
package com.lanroRel;

public class AdapterNames {

    public static String adapterDisplayName(String className) {
        // Calling equals on the constant keeps a null className from throwing.
        if ("com.google.ads.mediation.admob.AdMobAdapter".equals(className)) {
            return "AdMob";
        } else if ("com.cyvodor.AdXGADCustomEventNativeAd".equals(className)
                || "com.cyvodor.AdxCustomEventAdapter".equals(className)) {
            return "AdExchange";
        } else if ("com.google.ads.mediation.dap.DuNativeAdAdapter".equals(className)) {
            return "Baidu";
        } else if ("com.google.ads.mediation.inmobi.InMobiAdapter".equals(className)) {
            return "InMobi";
        } else if ("com.mopub.mobileads.dfp.adapters.MoPubAdapter".equals(className)) {
            return "MoPub";
        } else if ("com.cyvodor.AdMobCustomEventAdapter".equals(className)) {
            return "AdMob Custom";
        } else if ("com.google.ads.mediation.facebook.FacebookAdapter".equals(className)) {
            return "Facebook";
        } else {
            return "Unknown(" + className + ")";
        }
    }
}
