/*
 * Application singleton that sets up process-wide services and exposes them through static
 * accessors. onCreate stores the instance first, then starts crash reporting and the Facebook SDK
 * in non-debuggable builds, reads the push flags, registers storage monitoring, raises the launch
 * count and creates the network manager. A weak-reference pool of live activities, filled and
 * emptied by BaseActivity, backs its custom task-root check. Static helpers post work to a Handler
 * on the main looper. Other methods answer device and storage queries, build the feedback config
 * and decide when the upgrade prompt may appear.
 */
package com.pf.youcamnail;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import androidx.multidex.MultiDex;
import androidx.core.content.PermissionChecker;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.torletro.beautycircle.model.network.NetworkFeedback;
import com.torletro.uma.UmaHelper;
import com.facebook.FacebookSdk;
import com.getkeepsafe.relinker.ReLinker;
import com.renvivel.ycn.R;
import com.pf.common.PfCommon;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.baidupush.BaiduPushHelper;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.networkmanager.DeviceInfo2;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.InitResult;
import com.pf.youcamnail.utility.DisplayBroadcastReceiver;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.StorageMonitor;

import common.annotation.EnumMarker;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Globals extends Application {
    /**
     * One shared formatter built once with the default locale at class load.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.getDefault());
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String FILE_SEPARATOR = File.separator;
    /**
     * Holds File.separator, the same value as FILE_SEPARATOR, not File.pathSeparator.
     */
    public static final String PATH_SEPARATOR = File.separator;
    /**
     * Google Play services are used by this build; the launcher checks for them at start.
     */
    public static final boolean PLAY_SERVICES_ENABLED = true;
    public static final boolean PLAY_SERVICES_CHECK_SKIPPED = false;
    /**
     * Set from the server config: whether the feedback page may be sent.
     */
    public static boolean sendFeedbackEnabled = false;
    /**
     * Set to true in onCreate only when push is enabled and the manifest's push type meta value is
     * Baidu.
     */
    public static boolean isBaiduPush = false;
    /**
     * Overwritten in onCreate from the FN_ENABLE_PUSH_NOTIFICATION string resource.
     */
    public static boolean pushEnabled = true;
    public static boolean isTestBuild = false;
    /**
     * Assigned at the start of onCreate; every static accessor returns this and is null before
     * then.
     */
    private static Globals instance;
    /**
     * Weak references let a collected activity drop out of the pool; cleared entries are pruned in
     * removeActivity and skipped in noOtherActivitiesAlive.
     */
    private static final List<WeakReference<Activity>> activityRefs = Collections.synchronizedList(new LinkedList<WeakReference<Activity>>());
    /**
     * Bound to the main looper when the class loads, so every post helper runs its work on the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DisplayBroadcastReceiver displayReceiver;
    /**
     * Created in onCreate, set to null by releaseResources and created again lazily by
     * getNetworkManager.
     */
    NetworkManager networkManager;
    /**
     * Strong reference set through setLauncherActivity and kept until replaced.
     */
    Activity launcherActivity;

    @EnumMarker
    public enum StoreProvider {
        Google, Samsung, Amazon, Baidu, China
    }

    /**
     * Lazy initialized, should be accessed and updated via getStoreProvider()
     */
    private StoreProvider storeProvider = null;

    public StoreProvider getStoreProvider() {
        // The result is cached only when a value is found. If FN_STORE_NAME is empty, the field
        // stays null, this returns null and the resource is read again on the next call.
        if (storeProvider == null) {
            Context context = getApplicationContext();
            String s = context.getResources().getString(R.string.FN_STORE_NAME);
            if (!s.isEmpty()) {
                try {
                    // valueOf is case-sensitive and throws on unknown names, so "Amazon" maps to
                    // Amazon while "amazon" falls back to Google.
                    storeProvider = Globals.StoreProvider.valueOf(s);
                } catch (Throwable ex) {
                    storeProvider = Globals.StoreProvider.Google;
                }
            }
            Log.debug("Globals", "FN_STORE_NAME=" + s);
        }
        return storeProvider;
    }

    /**
     * Null until /proc/meminfo has been parsed successfully; a failed parse leaves it null, so the
     * next call tries again.
     */
    private Integer cachedMemTotal = null;

    private File cacheDirFile = null;

    private File externalDirFile = null;

    /**
     * Maps ActivityType to activity.
     */
    final HashMap<ActivityType, Activity> activityMap = new HashMap<>();
    private boolean configLoaded = false;

    /**
     * Built when the object is constructed; checkDemoBuild only logs when this file exists.
     */
    public String demoConfigPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplecorp/ymk/demobuild.config";

    /**
     * Set from the server's init result; read by shouldShowUpgrade and
     * BaseActivity.showUpgradeDialog.
     */
    private InitResult.UpgradeInfo upgradeInfo;

    private List<Integer> permissionCodes = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installs MultiDex here, before onCreate runs, so classes from secondary dex files can be
        // loaded from the start.
        MultiDex.install(this);
    }

    /**
     * Builds the pool the Facebook SDK runs on. Example: with 4 CPUs there are 5 core threads and
     * at most 9 threads, with a 128-slot queue. Threads beyond the core count start only once the
     * queue is full. When the queue and all 9 threads are busy, the default rejection policy
     * throws RejectedExecutionException.
     */
    private ThreadPoolExecutor createExecutor() {
        final int cpuCount = Runtime.getRuntime().availableProcessors();
        final int corePoolSize = cpuCount + 1;
        final int maxPoolSize = cpuCount * 2 + 1;
        final long keepAliveTimeSeconds = 1L;// SUPPRESS CHECKSTYLE

        return new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTimeSeconds,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),  // SUPPRESS CHECKSTYLE
                new ThreadFactory() {
                    // Numbers the threads "AsyncTask #1", "AsyncTask #2" and so on, in creation
                    // order.
                    private final AtomicInteger threadCount = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so getInstance already works for everything called later in this method.
        instance = this;

        List<String> names = Arrays.asList("nail");
        PfCommon.init(this, names);

        // Crash reporting, its native library and the Facebook SDK start only in builds without
        // the debuggable flag.
        if (!isDebuggable()) {
            ReLinker.loadLibrary(this, "crashlytics");
            Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
            Crashlytics.setUserIdentifier(UmaHelper.getUmaId(this));
            // Release builds log at DEBUG level and also send log lines to the crash reporter.
            Log.level = android.util.Log.DEBUG;
            Log.addPrinter(Log.Printers.CRASHLYTICS);
            Fabric.getLogger().setLogLevel(Log.level);
            FacebookSdk.sdkInitialize(getApplicationContext());
            FacebookSdk.setExecutor(createExecutor());
        }
        EventLogger.init(this);

        // parseBoolean is true only for "true" in any letter case; any other resource value
        // disables push.
        pushEnabled = Boolean.parseBoolean(getApplicationContext().getString(R.string.FN_ENABLE_PUSH_NOTIFICATION));
        String pushNotificationType = BaiduPushHelper.getMetaValue(getApplicationContext(), "PushNotificationType");
        if (pushEnabled && pushNotificationType != null) {
            if (pushNotificationType.equals("Baidu")) {
                Log.debug("Globals", "IsBaiduPushNotification=true");
                isBaiduPush = true;
            }
        }

        // Starts storage monitoring for the whole process; each BaseActivity sets itself as the
        // eject listener only while resumed.
        StorageMonitor.getInstance().register();

        com.torletro.beautycircle.Globals.init(getApplicationContext());
        // Raised once per process start; PermissionRequestBuilder.request treats a count of 1 as
        // the first launch.
        PreferenceHelper.incrementLaunchCount();
        // Created last, after the preferences and helpers it may use have been set up.
        initNetworkManager(this);
    }

    /**
     * getInstance, getApplication, getContext and getAppContext all return the same instance, or
     * null before onCreate.
     */
    public static Globals getInstance() {
        return instance;
    }

    public static Globals getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Bitmap decodeResource(int resId) {
        // Needs onCreate to have run, because it reads resources through the stored instance.
        return BitmapFactory.decodeResource(instance.getResources(), resId);
    }

    /**
     * YouTube films play in the YouTube player except on China store builds, which have no
     * YouTube.
     */
    public static boolean isYouTubeSupported() {
        // A null provider, from an empty FN_STORE_NAME, also counts as supported.
        return instance.getStoreProvider() != StoreProvider.China;
    }

    /**
     * Get total size of physical memory in kB.
     */
    public Integer getTotalMemoryKb() {
        // The do-while(false) loop lets each failed check break straight to the return. Example: a
        // first line of "MemTotal:  3801232 kB" caches and returns 3801232; a first line in any
        // other form returns null.
        do {
            if (cachedMemTotal != null) {
                break;
            }

            try {
                final RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");// SUPPRESS CHECKSTYLE
                final String load = reader.readLine(); //we use the first line
                final Pattern pattern = Pattern.compile("^MemTotal:\\s+(\\d+)\\s+kB$");
                final Matcher matcher = pattern.matcher(load);
                reader.close();
                if (matcher != null && !matcher.find()) {
                    break;
                }

                if (matcher.groupCount() < 1) {
                    break;
                }

                // A value too large for an int throws NumberFormatException here, which the
                // IOException catch does not handle.
                cachedMemTotal = Integer.parseInt(matcher.group(1));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } while (false);

        return cachedMemTotal;
    }

    /**
     * Alias of getTotalMemoryKb; the value is in kilobytes.
     */
    public Integer getTotalMemory() {
        return getTotalMemoryKb();
    }

    public boolean isDebuggable() {
        // Reads the debuggable flag of the installed application, which decides whether onCreate
        // starts crash reporting and Facebook.
        return ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Set an activity for a specific ActivityType.
     */
    public void setActivity(ActivityType type, Activity activity) {
        // Replaces any earlier activity for the same type; the map holds strong references until
        // an entry is overwritten.
        activityMap.put(type, activity);
    }

    /**
     * Gets an Activity from a specific ActivityType.
     */
    public Activity getActivity(ActivityType type) {
        return activityMap.get(type);
    }

    /**
     * Adds an Activity to global pool.
     */
    public void addActivity(Activity activity) {
        // No duplicate check; BaseActivity calls this once from onCreate.
        activityRefs.add(new WeakReference<>(activity));
    }

    /**
     * Remove an Activity from global pool, together with references already cleared.
     *
     * @param activity Used for matching.
     */
    public void removeActivity(Activity activity) {
        // Matches are collected first and removed afterwards, because removing during the for-each
        // would throw ConcurrentModificationException.
        List<WeakReference<Activity>> releaseList = new ArrayList<>();
        for (WeakReference<Activity> activityWeakReference : activityRefs) {
            Activity refActiv = activityWeakReference.get();
            if (refActiv == null || refActiv == activity) {
                releaseList.add(activityWeakReference);
            }
        }
        for (WeakReference<Activity> activityWeakReference : releaseList) {
            activityRefs.remove(activityWeakReference);
        }
    }

    /**
     * Whether no other Activity in the global pool is still alive.
     */
    public boolean noOtherActivitiesAlive(Activity activity) {
        // An activity counts as alive when it is neither destroyed nor finishing; the caller and
        // cleared references are skipped. Example: if the only other entry is finishing, this
        // returns true.
        for (WeakReference<Activity> activityWeakReference : activityRefs) {
            // Every pooled entry is cast to BaseActivity, matching BaseActivity.onCreate as the
            // place that fills the pool.
            BaseActivity ba = (BaseActivity) activityWeakReference.get();
            if (ba == null || ba == activity) {
                continue;
            }

            if (!ba.isActivityDestroyed() && !ba.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static String getVersionName() {
        String ver = "";
        try {
            // Returns the empty string when the package cannot be found.
            ver = Globals.getInstance().getApplicationContext().getPackageManager().getPackageInfo(Globals.getInstance().getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.error("Globals", "Could not get versionName name: " + e);
        }
        return ver;
    }

    /**
     * Get the value of meta data declared in "AndroidManifest.xml"
     *
     * @param context application context for getting PackageManager
     * @param key     the key of meta data
     * @return null if not found or not a string
     */
    public static String getMetaDataString(Context context, String key) {
        // A null context or key returns null without a lookup; a missing package is swallowed and
        // also yields null.
        if (null == context || null == key) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo && null != appInfo.metaData) {
                return appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public boolean checkDemoBuild() {
        // for Demo Build
        File demoFile = new File(demoConfigPath);
        if (demoFile.exists()) {
            Logger.error("Globals", "demo build");
        }

        // Returns true whether or not the demo file exists; the file only causes a log line.
        return true;
    }

    public static void saveResumeActivity(String activityName) {
        Context c = Globals.getInstance().getApplicationContext();
        // commit writes synchronously on the calling thread.
        SharedPreferences.Editor editor = c.getSharedPreferences("BeautyCircleResumeActivityFile", Context.MODE_PRIVATE).edit();
        // A single key holds the name, so each call overwrites the previous one.
        editor.putString("BeautyCircleResumeActivity", activityName);
        editor.commit();
    }

    /* Run instantly if current context is UI thread. */
    public static void runOnUiThread(Runnable r) {
        // On the main thread the Runnable runs before this returns, ahead of work already queued
        // on the Handler; on other threads it is queued after that work.
        if (isMainThread()) {
            r.run();
        } else {
            Globals.postToMainThread(r);
        }
    }

    public static boolean isMainThread() {
        // Compares the current thread with the thread of the main looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static boolean postToMainThread(Runnable r) {
        // Passes on Handler.post's result, which is false when the main looper is quitting.
        return mainHandler.post(r);
    }

    public static boolean postDelayedOnMainThread(Runnable r, long delayMillis) {
        return mainHandler.postDelayed(r, delayMillis);
    }

    public static void removeFromMainThread(Runnable r) {
        // Removes only pending posts of this exact Runnable instance; a run already in progress is
        // not stopped.
        mainHandler.removeCallbacks(r);
    }

    /**
     * This and the next four methods (postToUiThread, postDelayed, removeCallbacks,
     * runOnMainThread) are aliases that delegate to the main-thread helpers above.
     */
    public static boolean post(Runnable r) {
        return postToMainThread(r);
    }

    public static boolean postToUiThread(Runnable r) {
        return postToMainThread(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return postDelayedOnMainThread(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        removeFromMainThread(r);
    }

    public static void runOnMainThread(Runnable r) {
        runOnUiThread(r);
    }

    public void clearCache() {
        final File cacheDir = getCacheDir();
        // Only the app's cache directory is deleted; the rest of the private data directory stays.
        FileUtils.deleteRecursively(cacheDir);
    }

    /**
     * Checks only the first task returned by getRunningTasks. Any exception, including an empty
     * list, leaves the result false.
     */
    public static boolean isOnlyTopActivity(Activity activity) {
        boolean result = false;
        try {
            List<ActivityManager.RunningTaskInfo> runningActivitiesList;
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
            runningActivitiesList = activityManager.getRunningTasks(10);// SUPPRESS CHECKSTYLE

            // A one-activity task qualifies when that top activity has this activity's class name.
            if (runningActivitiesList.get(0).numActivities == 1) {
                result = runningActivitiesList.get(0).topActivity.getClassName().equals(activity.getClass().getName());
            }

            // A two-activity task qualifies only when this activity is on top and the base is the
            // ads activity named in the string; any other count returns false.
            if (runningActivitiesList.get(0).numActivities == 2) {
                result = (runningActivitiesList.get(0).topActivity.getClassName().equals(activity.getClass().getName()));
                result &= runningActivitiesList.get(0).baseActivity.getClassName().equals("com.google.android.gms.ads.AdActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isExternalStorageMounted() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it counts as not mounted.
        String state = Environment.getExternalStorageState();
        Log.debug("Globals", "getExternalStorageState: " + state);
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Returns null when there is no application context; otherwise fills every field from the
     * network manager, device info, preferences and the UMA id.
     */
    public static NetworkFeedback.FeedbackConfig buildFeedbackConfig() {
        Context context = Globals.getInstance().getApplicationContext();
        if (context == null) {
            return null;
        }

        NetworkFeedback.FeedbackConfig config = new NetworkFeedback.FeedbackConfig();
        config.apiUri = NetworkManager.getFeedbackUrl();
        config.product = "YouCam Nails";
        config.version = "1.0";
        config.sr = DeviceInfo2.getSrNumber(context);
        config.hwid = DeviceInfo2.getChannel(context);
        // getNetworkManager creates a manager if releaseResources has cleared it, so this does not
        // see a null manager.
        config.phoneid = DeviceInfo2.getChannelName(context, Globals.getInstance().getNetworkManager());
        config.appversion = DeviceInfo2.getBuildNumber(context);
        config.versionUpgradeHistory = PreferenceHelper.getVersionUpgradeHistory();
        config.umaid = UmaHelper.getUmaId(context);
        return config;
    }

    /**
     * Synchronized so that concurrent first calls share one receiver; BaseActivity registers it in
     * onResume and unregisters it in onPause.
     */
    public synchronized DisplayBroadcastReceiver getDisplayReceiver() {
        if (displayReceiver == null) {
            displayReceiver = new DisplayBroadcastReceiver(this);
        }
        return displayReceiver;
    }

    private void initNetworkManager(Context context) {
        // Keeps an existing manager, so a second call does not replace it.
        if (networkManager == null) {
            networkManager = new NetworkManager(context);
        }
    }

    public NetworkManager getNetworkManager() {
        // Logs and rebuilds when the manager is missing, such as after releaseResources.
        if (networkManager == null) {
            Logger.error("Globals", "mNetworkManager is null");
            initNetworkManager(this);
        }
        return networkManager;
    }

    /**
     * Before a restart (e.g. a server switch): the network manager is dropped, so the next one
     * starts with the server settings then in force.
     */
    public void releaseResources() {
        networkManager = null;
    }

    public Activity getLauncherActivity() {
        return launcherActivity;
    }

    public void setLauncherActivity(Activity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    public Point getScreenSize() {
        // Size in pixels as reported by Display.getSize for the default display.
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    public PointF getScreenSizeDp() {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        // Pixels divided by density. Example: 1080x1920 at density 3.0 gives 360x640 dp.
        return new PointF(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
    }

    /**
     * Gets picture saving directory string.
     */
    public static String getPhotoDirectory() {
        // Builds the path under DCIM on external storage; the directory is not created here.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/YouCam Nail";
    }

    public void setUpgradeInfo(InitResult.UpgradeInfo info) {
        upgradeInfo = info;
    }

    public InitResult.UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public boolean shouldShowUpgrade() {
        // Only Google store builds prompt; a null provider from an empty store name also returns
        // false.
        if (getStoreProvider() != StoreProvider.Google) {
            return false;
        }

        if (upgradeInfo != null && upgradeInfo.hasUpgrade()) {
            if (upgradeInfo.alwaysAlert) {
                // always show the upgrade dialog
                return true;
            }

            // Example: with the count at 1 and the last close 30 hours ago, 30h is at least 24h,
            // so this returns true; once the count reaches 2 it returns false unless alwaysAlert
            // is set.
            if (PreferenceHelper.getShowUpgradePromotionDlgCount() >= 2L) {
                return false;
            }

            long mills = PreferenceHelper.getLastCloseUpgradePromotionDlgTime();
            return (System.currentTimeMillis() - mills) >= TimeUnit.DAYS.toMillis(1);
        }
        return false;
    }

    public boolean hasPermissions(List<String> permissions) {
        // A null or empty list counts as granted; otherwise one missing permission makes the
        // result false.
        if (permissions == null || permissions.size() == 0)
            return true;

        for (String p : permissions) {
            if (PermissionChecker.checkSelfPermission(getApplicationContext(), p) != PermissionChecker.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Defines the name for Activities in the activity map.
     */
    public enum ActivityType {
        More,
        Notice,
        ExtraDownload,
        ExtraDownloadCategory,
        Recommendation,
        FacebookSharingPage,
        FacebookFriendPickerPage,
        FacebookPlacePickerPage,
        BeautyTipCategory,
        BeautyTipFilm,
        BeautyTipOneFilm,
        MakeupCategory,
        CostumeLooks,
        WebViewer,
        EditView
    }
}
