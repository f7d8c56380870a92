/*
 * Offers an activity-result API whose constructor and methods take no action. isSupported reports
 * false, so callers can check it before relying on the handler.
 */
package com.torletro.beautycircle.utility;

import android.content.Context;
import android.content.Intent;

public class ActivityResultHandler {
    public ActivityResultHandler(Context context) {

    }

    public void setResultListener(ResultListener listener) {

    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static boolean isSupported() {
        return false;
    }

    public interface ResultListener {

    }
}
