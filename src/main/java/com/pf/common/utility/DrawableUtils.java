/*
 * Reads resources through the app context that PfCommon gives, so callers don't need a context of
 * their own; only getDpi takes an activity, because it reads the display of a window.
 */
package com.pf.common.utility;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.pf.common.PfCommon;

/**
 * Reads the app's resources (strings, colours, drawables, sizes) without a context at hand.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static String getString(int resId) {
        return PfCommon.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return PfCommon.getContext().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return PfCommon.getContext().getDrawable(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return PfCommon.getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Unlike getDimensionPixelSize, which rounds to whole pixels, this keeps the fraction: 1.5dp
     * at density 3 gives 4.5.
     */
    public static float getPixelSize(int resId) {
        return PfCommon.getContext().getResources().getDimension(resId);
    }

    public static int getScreenWidth() {
        return PfCommon.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen density in dots per inch.
     */
    public static int getDpi(Activity activity) {
        // The metrics are filled from the window's default display, and densityDpi is read from
        // them, e.g. 480 on an xxhdpi screen.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    /**
     * "#RRGGBB" or "#AARRGGBB"; the leading '#' may be left out.
     */
    public static int parseColor(String color) {
        // Color.parseColor needs the '#', so "ff0000" becomes "#ff0000", which is opaque red; a
        // malformed string throws IllegalArgumentException.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
