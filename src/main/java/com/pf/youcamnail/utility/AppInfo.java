/*
 * Reads the app's package name and version data once and serves the results through static
 * getters. A single instance is built lazily inside a nested holder class, and its constructor
 * does all the reading from the application context. If the package entry is missing, the
 * constructor rethrows that as an unchecked exception, so the first getter call fails instead of
 * returning empty values.
 */
package com.pf.youcamnail.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renvivel.ycn.R;
import com.pf.common.utility.ExceptionUtils;
import com.pf.youcamnail.Globals;

public class AppInfo {
    private static AppInfo getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // use inner class will make thread safe and delay instance initialization.
    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, because the holder class loads only then; the
         * constructor reads Globals' application context at that moment.
         */
        private static final AppInfo INSTANCE = new AppInfo();
    }

    private final String packageName;

    private final String versionCode;

    private final String versionName;

    private final String displayVersion;


    private final String buildNumber;

    private AppInfo() {
        Context c = Globals.getInstance().getApplicationContext();

        packageName = c.getPackageName();
        try {
            PackageInfo packageInfo = c.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = String.valueOf(packageInfo.versionCode);
            // String.valueOf turns a null versionName into the text "null" rather than leaving the
            // field null.
            versionName = String.valueOf(packageInfo.versionName);
            displayVersion = c.getString(R.string.SR_NUMBER) + " (" + c.getString(R.string.VERSION_TYPE) + ")";
            buildNumber = c.getString(R.string.BUILD_NUMBER);
        } catch (PackageManager.NameNotFoundException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    public static String getVersionCode() {
        return getInstance().versionCode;
    }

    public static String getVersionName() {
        return getInstance().versionName;
    }

    public static String getPackageName() {
        return getInstance().packageName;
    }

    /**
     * Integer division drops the last two digits, e.g. "31204" gives 312; a non-numeric string
     * throws NumberFormatException.
     */
    public static int toMajorVersion(String versionCode) {
        return Integer.parseInt(versionCode) / 100;
    }
}
