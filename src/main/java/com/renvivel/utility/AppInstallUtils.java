package com.renvivel.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pf.common.android.PackageUtils;

/**
 * Opens links in the apps that handle them, or the store page of the app that would.
 */
public final class AppInstallUtils {

    private AppInstallUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        return PackageUtils.isInstalled(context, packageName);
    }

    public static boolean openStore(Activity activity, String packageName, String source, String medium) {
        return PackageUtils.openStorePage(activity, packageName, source, medium);
    }

    /**
     * Starts the app that handles the link; false when none does.
     */
    public static boolean launchDeepLink(Activity activity, Uri uri, String source, String medium) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app that handles the link, or opens the store page of the app of its scheme.
     */
    public static boolean openDeepLink(Activity activity, Uri uri, String source, String medium) {
        return launchDeepLink(activity, uri, source, medium)
                || openStore(activity, PackageUtils.packageNameOfScheme(uri.getScheme()), source, medium);
    }

    public static boolean openUri(Activity activity, Uri uri, String source, String medium) {
        return openDeepLink(activity, uri, source, medium);
    }
}
