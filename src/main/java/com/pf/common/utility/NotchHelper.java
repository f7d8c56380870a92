package com.pf.common.utility;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and display cutout (notch) handling of a window.
 */
public final class NotchHelper {

    private NotchHelper() {
    }

    public static void setStatusBarColor(Window window, int colorResId) {
        if (window != null) {
            window.setStatusBarColor(window.getContext().getColor(colorResId));
        }
    }

    public static boolean isFullScreen(Window window) {
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Lets the window lay out into the cutout area of the short edges.
     */
    public static void prepareWindow(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }

    /**
     * Fills the status bar area beside the notch with the colour.
     */
    public static void applyToWindow(Window window, int paddingColor) {
        window.setStatusBarColor(paddingColor);
    }
}
