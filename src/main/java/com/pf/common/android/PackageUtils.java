package com.pf.common.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.pf.common.PfCommon;
import com.renvivel.ycn.R;

/**
 * Facts about the installed packages and about the app that hosts the libraries. This host is
 * the nail app (deep-link scheme "ycn"); the beauty-circle pages run inside it, so it is the
 * secondary app of the beauty-circle library, not its main (stand-alone) app.
 */
public final class PackageUtils {
    private static final String SCHEME = "ycn";
    private static final String BEAUTY_CIRCLE_PACKAGE = "com.renvivel.beautycircle";
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final String MARKET_PACKAGE = "com.android.vending";

    public enum NotificationChannelConfig {
        DEFAULT("default", R.string.common_notification_channel_default);

        public final String id;
        public final int nameResId;

        NotificationChannelConfig(String id, int nameResId) {
            this.id = id;
            this.nameResId = nameResId;
        }
    }

    private PackageUtils() {
    }

    public static String getAppPackageName() {
        return PfCommon.getContext().getPackageName();
    }

    public static String getScheme() {
        return SCHEME;
    }

    /**
     * The package that handles a deep-link scheme: this app for its own scheme, else the
     * beauty-circle app.
     */
    public static String packageNameOfScheme(String scheme) {
        return SCHEME.equals(scheme) ? getAppPackageName() : BEAUTY_CIRCLE_PACKAGE;
    }

    public static boolean isBeautyCircleApp() {
        return BEAUTY_CIRCLE_PACKAGE.equals(getAppPackageName());
    }

    public static boolean isMainApp() {
        return isBeautyCircleApp();
    }

    public static boolean isPrimaryApp() {
        return isMainApp();
    }

    public static boolean isSecondaryApp() {
        return !isMainApp();
    }

    /**
     * A hosted beauty circle shows a home button that leads back to the host app.
     */
    public static boolean isHomeButtonEnabled() {
        return !isMainApp();
    }

    public static boolean isYmk() {
        return false;
    }

    public static boolean isTabSwitchHidden() {
        return false;
    }

    public static boolean isChinaBuild() {
        return false;
    }

    public static boolean isRestrictedBuild() {
        return isChinaBuild();
    }

    public static boolean isRegionLocked() {
        return isChinaBuild();
    }

    public static boolean prefersToastDialog() {
        return false;
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /**
     * The version code of an installed package, or -1 when it is missing.
     */
    public static long getVersionCode(String packageName) {
        PackageInfo info = getPackageInfo(packageName);
        return info == null ? -1 : info.getLongVersionCode();
    }

    public static String getPlayServiceVersion() {
        PackageInfo info = getPackageInfo(PLAY_SERVICES_PACKAGE);
        return info == null ? "" : info.versionName;
    }

    public static String getWebViewVersion() {
        PackageInfo info = WebView.getCurrentWebViewPackage();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(String packageName) {
        try {
            return PfCommon.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the package's store page, in the store app when there is one, else on the web. The
     * source and medium become the referrer. False when nothing could show it.
     */
    public static boolean openStorePage(Activity activity, String packageName, String source, String medium) {
        String query = "id=" + packageName;
        if (!TextUtils.isEmpty(source) || !TextUtils.isEmpty(medium)) {
            query += "&referrer=" + Uri.encode("utm_source=" + nonNull(source) + "&utm_medium=" + nonNull(medium));
        }
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + query));
        if (isInstalled(activity, MARKET_PACKAGE)) {
            market.setPackage(MARKET_PACKAGE);
        }
        try {
            activity.startActivity(market);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?" + query)));
                return true;
            } catch (ActivityNotFoundException e2) {
                return false;
            }
        }
    }

    public static boolean openMarket(Activity activity, String packageName, String source, String medium) {
        return openStorePage(activity, packageName, source, medium);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
