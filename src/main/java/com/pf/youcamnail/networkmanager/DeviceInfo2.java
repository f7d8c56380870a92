/*
 * Collects device, build and channel values as strings from build constants, string resources,
 * preferences, the default display and NetworkManager. Each method is static and reads its source
 * again on every call; only the two Build fields are fixed once.
 */
package com.pf.youcamnail.networkmanager;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.utility.PreferenceHelper;

public abstract class DeviceInfo2 {

    public static final String MODEL = Build.MODEL;
    public static final String MANUFACTURER = Build.MANUFACTURER;

    /**
     * Returns the SR_NUMBER string resource, or a fixed fallback id when the resource holds the
     * placeholder "Unknown".
     */
    public static final String getSrNumber(final Context context) {
        final String srNumber = context.getString(R.string.SR_NUMBER);
        return "Unknown".equals(srNumber) ? "YMK140514-01" : srNumber;
    }

    /**
     * Falls back to the app's version name when the BUILD_NUMBER resource is "Unknown".
     */
    public static final String getBuildNumber(final Context context) {
        final String version = Globals.getVersionName();
        final String buildNumber = context.getString(R.string.BUILD_NUMBER);
        return "Unknown".equals(buildNumber) ? version : buildNumber;
    }

    public static final String getVersion() {
        return Globals.getVersionName();
    }

    public static final String getServerVersion() {
        return NetworkManager.getTimeZoneId();
    }

    public static final String getLocale() {
        return LocaleInfo.getLocaleName();
    }

    /**
     * Joins the default display's width and height with an uppercase X, so 1080 by 1920 gives
     * "1080X1920".
     */
    public static final String getScreenSize(final Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point size = new Point();

        display.getSize(size);

        return size.x + "X" + size.y;
    }

    public static final String getChannel(final Context context) {
        return PreferenceHelper.getInstallationIdValue(context);
    }

    /**
     * With Baidu push, starts from Baidu_ plus the installation id and switches to
     * Baidu_user_channel once both Baidu ids are non-empty; otherwise it raises
     * NetworkManager.needUpdateBaiduInfo and keeps the installation form. Without Baidu push,
     * returns the registration id.
     */
    public static final String getChannelName(Context context, NetworkManager networkManager) {
        String channelValue = "";
        if (Globals.isBaiduPush) {
            String installationId = PreferenceHelper.getInstallationIdValue(context);
            channelValue = "Baidu_" + installationId;
            String baiduChannelId = PreferenceHelper.getBaiduChannelId();
            String baiduUserId = PreferenceHelper.getBaiduUserId();
            if (!baiduChannelId.isEmpty() && !baiduUserId.isEmpty()) {
                channelValue = "Baidu_" + baiduUserId + "_" + baiduChannelId;
            } else {
                NetworkManager.needUpdateBaiduInfo.set(true);
            }
        } else {
            channelValue = networkManager.getRegistrationId();
        }

        return channelValue;
    }
}
