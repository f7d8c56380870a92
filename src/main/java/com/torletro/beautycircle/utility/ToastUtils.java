/*
 * Creates toasts from a ToastHelper.Builder preset with the class's shared gravity and text color,
 * then shows plain text, resource text or centered resource text.
 */
package com.torletro.beautycircle.utility;

import android.view.Gravity;

import com.pf.common.PfCommon;
import com.pf.common.utility.ToastHelper;

public class ToastUtils {
    /**
     * Neither field is assigned in this class, so newToast passes their current values, null
     * unless set elsewhere.
     */
    private static Integer textColor;
    private static Integer gravity;

    public static ToastHelper.Builder newToast() {
        return new ToastHelper.Builder().setGravity(gravity).setTextColor(textColor);
    }

    public static void showText(CharSequence text) {
        newToast().setText(text).show();
    }

    public static void showResText(int resId) {
        // The string resource is resolved through the application context that PfCommon holds.
        newToast().setText(PfCommon.getContext().getResources().getText(resId)).show();
    }

    public static void showCentered(int resId) {
        // Replaces the shared gravity for this toast only.
        newToast().setGravity(Gravity.CENTER).setText(PfCommon.getContext().getResources().getText(resId)).show();
    }
}
