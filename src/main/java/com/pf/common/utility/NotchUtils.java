/*
 * Reports whether the device has a screen cutout, from a system feature flag or a fixed
 * manufacturer and model match, and pads a window through NotchHelper when it does.
 */
package com.pf.common.utility;

import android.os.Build;
import android.view.Window;

import com.pf.common.PfCommon;

/**
 * util for cut out.
 */
public class NotchUtils {
    /**
     * Evaluated once at class load, so PfCommon's context must be available before this class is
     * first used.
     */
    private static final boolean hasOppoNotch = PfCommon.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    private static final boolean isSugarC21 = isSugarC21Device();

    static void applyNotchPadding(Window window, int paddingColor) {
        if (hasNotch()) {
            NotchHelper.prepareWindow(window);
            NotchHelper.applyToWindow(window, paddingColor);
        }
    }

    /**
     * judge whether the screen has notch part.
     * @return
     */
    public static boolean hasNotch() {
        return hasOppoNotch || isSugarC21;
    }

    private static boolean isSugarC21Device() {
        return "SUGAR".equalsIgnoreCase(Build.MANUFACTURER) && "SUGAR C21".equalsIgnoreCase(Build.MODEL);
    }
}
