package com.torletro.beautycircle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.pf.common.PfCommon;
import com.pf.common.utility.Log;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Process-wide state of the beauty circle inside its host app: the app context, the activity in
 * front, device facts sent to the server, and the host-dependent switches. The host calls init
 * once at start.
 */
public class Globals {
    private static final String TAG = "BcGlobals";
    private static final String STANDALONE_PACKAGE = "com.renvivel.beautycircle";

    public static final String productName = "Beauty Circle";
    public static String appName = productName;
    /**
     * The activity in front, the one sign-in pages and dialogs attach to.
     */
    public static Activity foregroundActivity;
    /**
     * Names the host app in the smart banner's events and store link.
     */
    public static String sourceTag;
    public static String referrerSource;

    private static Context appContext;
    private static volatile EntryPoint entryPoint;

    /**
     * The beauty-circle page the user came in through.
     */
    public static final class EntryPoint {
        private final Class<?> activityClass;

        EntryPoint(Class<?> activityClass) {
            this.activityClass = activityClass;
        }

        public Class<?> getActivityClass() {
            return activityClass;
        }
    }

    /**
     * Keeps the context, follows the activities, and starts the beauty-circle modules. A second
     * call with the same application does nothing.
     */
    public static void init(Context context) {
        synchronized (Globals.class) {
            if (appContext == context.getApplicationContext()) {
                return;
            }
            appContext = context.getApplicationContext();
        }
        sourceTag = referrerSource = appContext.getPackageName();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        BeautyCircleLib.getInstance();
    }

    /**
     * Starts the modules with the context the host gave PfCommon, for pages that can open before
     * the host called init.
     */
    public static void initialize() {
        init(PfCommon.getContext());
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getInstance() {
        return appContext;
    }

    public static SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("BeautyCircle", Context.MODE_PRIVATE);
    }

    /**
     * The server mode BeautyCircleLib stored, PRODUCTION until one is picked.
     */
    public static String getServerMode() {
        return BcPreferences.getPrefs().getString("BC_Server_Mode", "PRODUCTION");
    }

    //<editor-fold desc="Device facts">
    public static String getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static String getBuildNumber() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getHardwareId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Width x height of the screen in pixels, for example "1080x1920".
     */
    public static String getResolution() {
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getCarrier() {
        TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    public static int getDimensionPixelSize(int id) {
        return appContext.getResources().getDimensionPixelSize(id);
    }
    //</editor-fold>

    //<editor-fold desc="Host switches">
    /**
     * Whether the beauty circle is an app of its own rather than a part of its host.
     */
    public static boolean isStandalone() {
        return STANDALONE_PACKAGE.equals(appContext.getPackageName());
    }

    public static boolean isEmbedded() {
        return !isStandalone();
    }

    public static EntryPoint getEntryPoint() {
        return entryPoint;
    }

    /**
     * The banner that offers the app of its own is not shown inside that app.
     */
    public static boolean isSmartBannerDisabled() {
        return isStandalone();
    }

    public static boolean isSmartBannerSuppressed() {
        return false;
    }

    /**
     * The banner shows only while the app of its own is not installed.
     */
    public static boolean resolveSmartBannerVisibility(boolean installed) {
        return !installed;
    }

    /**
     * Debuggable builds report no analytics events.
     */
    public static boolean isAnswersDisabled() {
        return PfCommon.isDebuggable();
    }

    public static boolean isBuildDefaultRole() {
        return PfCommon.isDebuggable();
    }

    /**
     * The developer page turns on every log level.
     */
    public static void initDeveloperSettings() {
        Log.level = android.util.Log.VERBOSE;
    }
    //</editor-fold>

    //<editor-fold desc="Messages">
    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void showToast(final String message) {
        PfCommon.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A message for developers: logged always, and shown in debuggable builds.
     */
    public static void debugAlert(String message) {
        Log.w(TAG, message);
        if (PfCommon.isDebuggable()) {
            showToast(message);
        }
    }
    //</editor-fold>

    /**
     * Keeps the activity in front in foregroundActivity, and takes the first beauty-circle page opened
     * from a page of the host as the entry point.
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private static final String PACKAGE = Globals.class.getPackage().getName();

        private static boolean isBeautyCircle(Activity activity) {
            return activity != null && activity.getClass().getName().startsWith(PACKAGE + ".");
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (isBeautyCircle(activity) && (entryPoint == null || !isBeautyCircle(foregroundActivity))) {
                entryPoint = new EntryPoint(activity.getClass());
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            foregroundActivity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (foregroundActivity == activity) {
                foregroundActivity = null;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
