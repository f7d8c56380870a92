package com.torletro.beautycircle.utility;

import com.pf.common.PfCommon;
import com.pf.common.android.PackageUtils;

/**
 * Sharing to Twitter goes through the Twitter app.
 */
public class TwitterUtils {
    /**
     * Whether Twitter is offered: on builds that may offer it, with the Twitter app installed.
     */
    public static boolean isSupported() {
        return !PackageUtils.isRestrictedBuild() && PackageUtils.isInstalled(PfCommon.getContext(), "com.twitter.android");
    }
}
