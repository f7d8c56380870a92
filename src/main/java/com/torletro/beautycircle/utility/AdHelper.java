package com.torletro.beautycircle.utility;

import com.pf.common.android.PackageUtils;

public class AdHelper {

    /**
     * The China build has no ad network, so it shows no ads.
     */
    public static boolean isAdDisabled() {
        return PackageUtils.isChinaBuild();
    }
}
