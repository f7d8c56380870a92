package com.renvivel.utility;

import android.app.Activity;

import com.pf.common.permission.PermissionRequester;
import com.renvivel.ycn.R;

public final class PermissionHelperEx {

    private PermissionHelperEx() {
    }

    /**
     * A permission request that explains itself with the hint and, when a permission is denied
     * for good, offers the app's settings or leaving.
     */
    public static PermissionRequester.RequestBuilder builder(Activity activity, int hintResId) {
        return PermissionRequester.with(activity)
                .setHintString(activity.getString(hintResId))
                .setGoToSettingString(activity.getString(R.string.common_permission_go_to_settings))
                .setLeaveString(activity.getString(R.string.common_permission_leave));
    }
}
