package com.torletro.beautycircle.utility;

import com.torletro.beautycircle.BeautyCircleLib;
import com.google.common.collect.ImmutableMap;
import com.pf.common.android.PackageUtils;
import com.lanroRel.AdConfig;

/**
 * Ad unit ids per ad position, chosen by app and mediation source.
 */
public class AdUnitIds extends AdConfig {
    // For AdMob Audience Network (facebook)
    private static final ImmutableMap<Integer, String> primaryFacebookUnits = new ImmutableMap.Builder<Integer, String>()
            .put(1, "ADMOB_UNIT_ID_PRIMARY_FACEBOOK_1")
            .build();
    /**
     * Secondary maps cover positions 1 and 2, while primary maps cover only 1. Any other position
     * yields null.
     */
    private static final ImmutableMap<Integer, String> secondaryFacebookUnits = new ImmutableMap.Builder<Integer, String>()
            .put(1, "ADMOB_UNIT_ID_SECONDARY_FACEBOOK_1")
            .put(2, "ADMOB_UNIT_ID_SECONDARY_FACEBOOK_2")
            .build();
    // For AdMob (Google)
    private static final ImmutableMap<Integer, String> primaryUnits = new ImmutableMap.Builder<Integer, String>()
            .put(1, "ADMOB_UNIT_ID_PRIMARY_1")
            .build();
    private static final ImmutableMap<Integer, String> secondaryUnits = new ImmutableMap.Builder<Integer, String>()
            .put(1, "ADMOB_UNIT_ID_SECONDARY_1")
            .put(2, "ADMOB_UNIT_ID_SECONDARY_2")
            .build();

    /**
     * Get the ad unit id for an ad position
     *
     * @param _adUnitPosition Position of the ad unit id
     * @return The ad unit id, or null if none applies
     */
    public static String getAdUnitId(int _adUnitPosition) {
        // The secondary app is checked before the primary one. A package that is neither gets
        // null.
        if (PackageUtils.isSecondaryApp()) {
            // The comparison is case-sensitive. Any source other than exactly "Facebook" uses the
            // Google maps.
            if (BeautyCircleLib.getAdMobMediationSource().equals("Facebook"))
                return secondaryFacebookUnits.get(_adUnitPosition);
            else
                return secondaryUnits.get(_adUnitPosition);
        } else if (PackageUtils.isPrimaryApp()) {
            if (BeautyCircleLib.getAdMobMediationSource().equals("Facebook"))
                return primaryFacebookUnits.get(_adUnitPosition);
            else
                return primaryUnits.get(_adUnitPosition);
        }
        return null;
    }
}
