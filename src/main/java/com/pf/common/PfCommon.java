/*
 * Holds process-wide state for the library: the application Context, the debuggable flag and the
 * init time. All three are set by init, which must run before getContext or anything that calls
 * it. A main-thread Handler built in a static block lets callers run or post work on the main
 * thread. Helpers query ActivityManager to decide whether this is the main process, falling back
 * from running processes to running services to /proc cmdline. Other helpers check whether an
 * activity is the last in its task, and create or rename notification channels under one shared
 * lock.
 */
package com.pf.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.common.io.Files;
import com.pf.common.android.AppLifecycle;
import com.pf.common.android.PackageUtils;
import com.pf.common.android.StorageSupport;
import com.pf.common.io.IO;
import com.pf.common.text.CharsetConstants;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;

import java.io.BufferedReader;
import java.io.File;
import java.util.List;

/**
 * Library initialization.
 */
public final class PfCommon {
    /**
     * These are volatile because init writes them once and any thread may read them afterwards.
     */
    private static volatile Context appContext;
    private static volatile boolean debuggable;
    private static volatile long initTime;
    /**
     * Serializes createNotificationChannel, so the look-up-then-create for one channel id is not
     * interleaved between threads.
     */
    private static final Object lock = new Object();

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static long getInitTime() {
        return initTime;
    }

    /**
     * init stores the application context, or the given context when getApplicationContext returns
     * null. It then derives debuggable from the manifest flag, configures CommonConfig, and
     * registers lifecycle tracking.
     */
    public static void init(Context context, List<String> nativeLibraries) {
        initTime = System.currentTimeMillis();

        Context application = context.getApplicationContext();
        if (application != null) {
            appContext = application;
        }
        else {
            Log.error("PfCommons", "What the hell!!! Context.getApplicationContext() returned null.");
            appContext = context;
        }


        debuggable = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        CommonConfig.setup(nativeLibraries);

        // Only an Application instance is registered; passing an Activity skips AppLifecycle even
        // though appContext is still its application.
        if (context instanceof Application) {
            AppLifecycle.register((Application)context);
        }
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("PfCommon.init() must be called first.");
        }

        return appContext;
    }

    /**
     * Runs inline when already on the main thread, or when no main looper exists (isMainThread is
     * then true). Otherwise it queues the code, so in that case it returns before the code runs.
     */
    public static void runOnMainThread(Runnable code) {
        if (isMainThread()) {
            code.run();
        }
        else {
            postToMainThread(code);
        }
    }

    public static final boolean hasMainLooper;
    private static final Handler mainHandler;
    static {
        Handler h;
        try {
            // Constructing the handler can throw a RuntimeException whose message contains "not
            // mocked". Only that case is tolerated, leaving mainHandler null and hasMainLooper
            // false; any other exception propagates out of class initialization.
            h = new Handler(Looper.getMainLooper());
        }
        catch(RuntimeException e) {
            if (e.getMessage().contains("not mocked")) {
                h = null;
            }
            else {
                throw e;
            }
        }
        mainHandler = h;
        hasMainLooper = mainHandler != null;
    }

    public static boolean isMainThread() {
        // When there is no main looper every thread counts as main, so runOnMainThread never
        // reaches postToMainThread with a null handler.
        return !hasMainLooper || Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * This and the next two methods use mainHandler directly, so they require hasMainLooper to be
     * true.
     */
    public static boolean postToMainThread(Runnable code) {
        return mainHandler.post(code);
    }

    public static boolean postToMainThreadDelayed(Runnable code, long delayMillis) {
        return mainHandler.postDelayed(code, delayMillis);
    }

    public static void removeFromMainThread(Runnable code) {
        mainHandler.removeCallbacks(code);
    }

    public static boolean isCurrentProcessMain() {
        return PfCommon.isMainProcess(PfCommon.getContext());
    }

    /**
     * Compares this process's name with appInfo.processName, the name of the app's default
     * process. An empty name is only logged; the comparison still proceeds.
     */
    public static boolean isMainProcess(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String processName = appInfo.processName;

        if (TextUtils.isEmpty(processName)) {
            Log.wtf(
                "PfCommons", "isMainProcess process name empty",
                new PackageManager.NameNotFoundException(
                    "Can't find process name. processName=" + appInfo.processName + ", packageName=" + appInfo.packageName
                )
            );
        }

        try {
            // Each lookup signals failure with AssertionError. The chain goes running app
            // processes, then running services, then /proc cmdline, and an AssertionError from the
            // last step escapes this method.
            return getRunningAppProcessInfo(context).processName.equals(processName);
        }
        catch (AssertionError e1) {
            Log.verbose("PfCommons", "isMainProcess getProcessInfo fail", e1);
            try {
                return getRunningServiceInfo(context).process.equals(processName);
            }
            catch (AssertionError e2) {
                Log.verbose("PfCommons", "isMainProcess getServiceInfo fail", e2);
                return isMainProcessLastResort();
            }
        }
    }

    private static boolean isMainProcessLastResort() {
        // Compares the process name read from "cmdline" with the one from the application info.
        String currentProcessName = readCmdlineProcessName();
        // Uses PfCommon.getContext rather than the context passed to isMainProcess, so this path
        // requires init even when a context was supplied.
        String contextProcessName = getContextProcessName(PfCommon.getContext());
        Log.debug(
            "PfCommons",
            "isMainProcessLastResort::currentProcessName=" + currentProcessName +
            ", contextProcessName=" + contextProcessName
        );
        return currentProcessName.equals(contextProcessName);
    }

    private static String readCmdlineProcessName() {
        // The file holds the process's NUL-separated command line. trim() strips leading and
        // trailing characters up to U+0020, which includes NUL, so "com.app\0" becomes "com.app".
        File procfs_cmdline = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
        BufferedReader reader = null;
        String line;

        try {
            reader = Files.newReader(procfs_cmdline, CharsetConstants.DEFAULT);

            // Most cases, there is only one line in cmdline.
            line = reader.readLine().trim();
        }
        catch (Throwable t) {
            // Every failure becomes an AssertionError. That includes readLine returning null on an
            // empty file, which throws NullPointerException at trim().
            throw new AssertionError("Can't read file \"cmdline\".");
        }
        finally {
            IO.closeQuietly(reader);
        }

        if (TextUtils.isEmpty(line)) {
            throw new AssertionError("\"cmdline\" is empty.");
        }

        return line;
    }

    /**
     * Prefers processName and falls back to packageName; if both are empty it throws the same
     * AssertionError type as the other lookups.
     */
    private static String getContextProcessName(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (!TextUtils.isEmpty(appInfo.processName)) {
            return appInfo.processName;
        }
        else if (!TextUtils.isEmpty(appInfo.packageName)) {
            return appInfo.packageName;
        }
        else {
            throw new AssertionError(
                "Can't find process name. processName=" + appInfo.processName +
                ", packageName=" + appInfo.packageName
            );
        }
    }

    public static ActivityManager.RunningAppProcessInfo getCurrentProcessInfo() {
        return PfCommon.getRunningAppProcessInfo(PfCommon.getContext());
    }

    /**
     * Finds the entry whose pid equals ours. A null list, or no match, throws AssertionError,
     * which isMainProcess catches in order to try services next.
     */
    public static ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(
            Context.ACTIVITY_SERVICE
        );

        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos == null) {
            throw new AssertionError("No running processes.");
        }

        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            if (info.pid == pid) {
                return info;
            }
        }

        throw new AssertionError("Can't find process info. PID=" + android.os.Process.myPid());
    }

    public static ActivityManager.RunningServiceInfo getRunningServiceInfo(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(
            Context.ACTIVITY_SERVICE
        );

        // Integer.MAX_VALUE asks for all running services; the first one hosted in our pid
        // supplies the process name.
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.pid == pid) {
                return info;
            }
        }

        throw new AssertionError("Can't find service info. PID=" + android.os.Process.myPid());
    }

    /**
     * Looks only at the first of up to 10 running tasks. It returns true when that task holds
     * exactly one activity whose top class name equals this activity's class. Any exception, such
     * as an empty list or a null topActivity, is logged and yields false.
     */
    public static boolean isLastActivity(Activity activity) {
        try {
            ActivityManager activityManager = (ActivityManager)activity.getSystemService(
                Context.ACTIVITY_SERVICE
            );

            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(10);

            if (
                taskInfo.get(0).numActivities == 1 &&
                taskInfo.get(0).topActivity.getClassName().equals(activity.getClass().getName())
            ) {
                return true;
            }
        }
        catch (Exception e) {
            Log.warn("PfCommons", "isLastActivity", e);
        }

        return false;
    }

    public static NotificationChannel createDefaultNotificationChannel() {
        return createNotificationChannel(
            PackageUtils.NotificationChannelConfig.DEFAULT.id,
            getContext().getString(PackageUtils.NotificationChannelConfig.DEFAULT.nameResId),
            NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static NotificationChannel createNotificationChannel(String id, String name, int importance) {
        return createNotificationChannel(id, name, importance, null);
    }

    /**
     * Under the lock, returns null when the target SDK is below O or anything throws. An existing
     * channel with this id is returned, and it is renamed and re-registered only when a non-empty
     * name differs. Its importance and vibration are left as they were. Otherwise a new channel is
     * created, with vibration enabled only when a pattern is given.
     */
    public static NotificationChannel createNotificationChannel(
        String id, String name, int importance, long[] vibration
    ) {
        synchronized (lock) {
            try {
                // The check uses the app's targetSdkVersion from its manifest, not the device's
                // SDK_INT.
                int targetSdkVersion = getContext().getApplicationInfo().targetSdkVersion;

                if (targetSdkVersion < Build.VERSION_CODES.O) {
                    return null;
                }

                NotificationManager nm = getContext().getSystemService(NotificationManager.class);

                NotificationChannel oldChannel = nm.getNotificationChannel(id);
                if (oldChannel != null) {
                    if (!TextUtils.isEmpty(name) && !name.equals(oldChannel.getName())) {
                        oldChannel.setName(name);
                        nm.createNotificationChannel(oldChannel);
                    }
                    return oldChannel;
                }

                NotificationChannel newChannel = new NotificationChannel(id, name, importance);
                if (vibration != null) {
                    newChannel.enableVibration(true);
                    newChannel.setVibrationPattern(vibration);
                }
                nm.createNotificationChannel(newChannel);
                return newChannel;
            }
            catch (Throwable t) {
                Log.debug("PfCommons", ""+t);
                return null;
            }
        }
    }

    /**
     * True only when scoped storage is in effect and the path lies in shared storage; both
     * conditions must hold.
     */
    public static boolean requiresContentResolver(String filePath) {
        return StorageSupport.isScopedStorage() && Bitmaps.isSharedStorage(filePath);
    }
}
