/*
 * Acts as the library's process-wide entry point: a lazily built singleton that runs start-up
 * work, plus static accessors for persisted flags and counters, the fragment and activity classes
 * for each tab, and developer controls for switching servers. Server mode lives in two places: the
 * static serverMode field, set by setServerMode and read by getServerMode, and the persisted
 * BC_Server_Mode preference, read by loadServerMode. switchServerMode copies the field into the
 * preference in the background, and applyServerModeChange then resets the account against the
 * persisted mode and shows a toast. Sign-out clears the signed-in flag at once and resets the
 * account whether or not the server call succeeds.
 */
package com.torletro.beautycircle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.dialogs.AlertDialog;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.activity.SearchActivity;
import com.torletro.beautycircle.controller.fragment.BaseFragment;
import com.torletro.beautycircle.controller.fragment.PfDiscoverFragment;
import com.torletro.beautycircle.controller.fragment.UserProfileFragment;
import com.torletro.beautycircle.controller.fragment.EmptyPageFragment;
import com.torletro.beautycircle.controller.fragment.NotificationListFragment;
import com.torletro.beautycircle.controller.fragment.PageSearchFragment;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.service.CloudAlbumService;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.ModuleInitializer;
import com.torletro.beautycircle.utility.ToastUtils;
import com.torletro.you.YouSettings;
import com.renvivel.utility.AppInitializer;
import com.pf.common.PfCommon;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeautyCircleLib {
    private static final Object lock = new Object();
    private static final HashSet<Integer> registeredIds = new HashSet<>();
    /**
     * Volatile so the unsynchronized first check in getInstance sees an instance published by
     * another thread.
     */
    private static volatile BeautyCircleLib instance = null;
    /**
     * Makes loadServerMode run initServerMode on its first call only.
     */
    private static boolean needsServerModeInit = true;
    private static Class mainActivityClass = MainActivity.class;
    private static String serverMode = "PRODUCTION";
    /**
     * Holds the latest server-switch task; a new switch cancels it before starting its own.
     */
    private static PromisedTask<?, ?, Boolean> pendingServerChange = null;
    /**
     * Cached by getAppVersion, so getVersionName returns null until that method has read the
     * package info.
     */
    private static String versionName;
    private LinkChecker linkChecker = null;
    /**
     * One album service connection per library instance, created together with the instance.
     */
    private final CloudAlbumService.Connection cloudAlbumService = new CloudAlbumService.Connection();

    private BeautyCircleLib() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads from both building one. The constructor does not publish the object;
     * init() does.
     */
    public static BeautyCircleLib getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    new BeautyCircleLib().init();
                }
            }
        }
        return instance;
    }

    private void init() {
        Log.info("BcLib", "initBcLib Start");
        // Creates the preference store first, because the cache cleaner and the later accessors
        // read it.
        BcPreferences.getPrefs();
        // Published before the remaining start-up steps, so any getInstance call they make on this
        // thread returns this object instead of building a second one.
        instance = this;
        CacheCleaner.clearLegacyCache();
        initModules();

        // Finish the start-up work off the calling thread
        io.reactivex.Completable.fromAction(new io.reactivex.functions.Action() {
            @Override
            public void run() {
                // Errors from these two calls are dropped by onErrorComplete, so a failed
                // initializer or token fetch never reaches the caller.
                AppInitializer.initialize();
                AccountManager.getAccountToken();
            }
        })
                .onErrorComplete()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();

        Log.info("BcLib", "initBcLib Done");
    }

    public static boolean isRegistered(int id) {
        return registeredIds.contains(id);
    }

    public static void initModules() {
        ModuleInitializer.init();
    }

    public static Class getMainActivityClass() {
        return mainActivityClass;
    }

    public static boolean isFirstTime() {
        return BcPreferences.getPrefs().getBoolean("IsFirstTime", true);
    }

    public static void setNotFirstTime() {
        BcPreferences.getPrefs().put("IsFirstTime", false);
    }

    public static boolean isFirstWallFall() {
        return BcPreferences.getPrefs().getBoolean("IsFirstWallFall", true);
    }

    public static void setFirstWallFall(boolean isFirstWallFall) {
        BcPreferences.getPrefs().put("IsFirstWallFall", isFirstWallFall);
    }

    public static boolean isFirstPost() {
        return BcPreferences.getPrefs().getBoolean("IsFirstPost", true);
    }

    public static void setFirstPost(boolean isFirstPost) {
        BcPreferences.getPrefs().put("IsFirstPost", isFirstPost);
    }

    public static boolean hasBCMessage() {
        return BcPreferences.getPrefs().getBoolean("HasBCMessage", false);
    }

    public static void setHasBCMessage(boolean hasMessage) {
        BcPreferences.getPrefs().put("HasBCMessage", hasMessage);
    }

    /**
     * Defaults to 1 when nothing has been stored yet.
     */
    public static int getNumOfLaunch() {
        return BcPreferences.getPrefs().getInt("NumOfLaunch", 1);
    }

    public static void setNumOfLaunch(int numOfLaunch) {
        BcPreferences.getPrefs().put("NumOfLaunch", numOfLaunch);
    }

    public static long getNumOfTryLook() {
        long result = 0;
        // If the stored value cannot be read as a long and ClassCastException is thrown, the key
        // is removed so later reads fall back to the default, and this call returns 0.
        try {
            result = BcPreferences.getPrefs().getLong("NumOfTryLook", 0);
        } catch (ClassCastException e) {
            BcPreferences.getPrefs().remove("NumOfTryLook");
        }
        return result;
    }

    public static void setNumOfTryLook(long numOfTryLook) {
        BcPreferences.getPrefs().put("NumOfTryLook", numOfTryLook);
    }

    /**
     * Returns the persisted mode, not the in-memory one set by setServerMode; the two differ until
     * switchServerMode has written the new value. Defaults to PRODUCTION.
     */
    public static String loadServerMode() {
        if (needsServerModeInit) {
            initServerMode();
            needsServerModeInit = false;
        }
        return BcPreferences.getPrefs().getString("BC_Server_Mode", "PRODUCTION");
    }

    /**
     * Changes only the in-memory value; nothing is persisted until switchServerMode runs.
     */
    public static void setServerMode(String serverMode) {
        BeautyCircleLib.serverMode = serverMode;
    }

    public static String getServerMode() {
        return serverMode;
    }

    public static PromisedTask<?, ?, Boolean> switchServerMode() {
        // Cancels an unfinished earlier switch so only the latest request keeps running.
        if (pendingServerChange != null) {
            pendingServerChange.cancel(true);
            pendingServerChange = null;
        }

        pendingServerChange = new PromisedTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void param) {
                boolean result = false;

                try {
                    // Persists whatever serverMode holds when the task runs, so a setServerMode
                    // call made before the task executes is the value saved.
                    String newServerMode = serverMode;
                    BcPreferences.getPrefs().put("BC_Server_Mode", newServerMode);

                    // True only when the write did not throw; applyServerModeChange uses this
                    // result to decide whether to reset the account.
                    result = true;
                } catch (Exception e) {
                    Log.warn("BcLib", "setServerMode", e);
                }

                return result;
            }
        }.execute(null);

        return pendingServerChange;
    }

    public static String getAppVersion() {
        String shortVersion = "";
        try {
            // Also caches the full version name for getVersionName.
            versionName = PfCommon.getContext().getPackageManager().getPackageInfo(PfCommon.getContext().getPackageName(), 0).versionName;
            String[] versions = versionName.split("\\.", 4);

            if (versions.length >= 3)
                shortVersion = String.format("%s.%s.%s", versions[0], versions[1], versions[2]);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Could not get versionName name: " + e);
        }
        return shortVersion;
    }

    public static String getVersionName() {
        return versionName;
    }

    public CloudAlbumService.Connection getCloudAlbumService() {
        return cloudAlbumService;
    }

    public static boolean isShopDebugPanelEnabled() {
        return BcPreferences.getPrefs().getBoolean("PREF_KEY_SHOP_DEBUG_PANEL", false);
    }

    public static String getAdMobMediationSource() {
        return BcPreferences.getPrefs().getString("PREF_KEY_CYVODOR_SOURCE", "Auto");
    }

    public static Class<? extends BaseFragment> getFirstFragmentClass() {
        return PfDiscoverFragment.class;
    }

    public static Class<? extends BaseFragment> getPageSearchFragmentClass() {
        return PageSearchFragment.class;
    }

    public static Class<? extends BaseFragment> getProfileFragmentClass() {
        return UserProfileFragment.class;
    }

    public static Class<? extends BaseFragment> getWallFragmentClass() {
        // The shop wall is not in the build yet.
        return EmptyPageFragment.class;
    }

    public static Class<? extends BaseFragment> getMessageFragmentClass() {
        // The notifications tab: the user's notification list.
        return NotificationListFragment.class;
    }

    public static Class getSearchActivityClass() { return SearchActivity.class; }

    private static void initServerMode() {
    }

    /**
     * Runs after switchServerMode. On success it resets the account against the newly persisted
     * mode and waits for that reset; on failure it skips the reset. In both cases it clears the
     * You settings server, shows a success or failure toast naming getServerMode(), and passes the
     * boolean on.
     */
    private static PromisedTask<?, ?, Boolean> applyServerModeChange() {
        return switchServerMode()
                .then(new PromisedTask<Boolean, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            try {
                                AccountManager.reset(false, true, loadServerMode()).waitForResult();
                            } catch (Exception e) {
                                Log.d("BcLib", "", e);
                            }
                        }
                        YouSettings.getInstance().setServer("");

                        String message = Boolean.TRUE.equals(success)
                                ? String.format(Locale.US, DrawableUtils.getString(AppResources.string.bc_user_profile_change_webserver_success), getServerMode())
                                : String.format(Locale.US, DrawableUtils.getString(AppResources.string.bc_user_profile_change_webserver_fail), getServerMode());

                        ToastUtils.showText(message);

                        return success;
                    }
                });
    }

    public interface LinkChecker {
        boolean shouldSkipLink();
    }

    /**
     * Code for BeautyCircle Server
     */
    public static void changeServerMode(String serverName, final Runnable callback) {
        // The in-memory mode must be set first, because switchServerMode persists that field.
        setServerMode(serverName);
        // Try the new server immediately
        applyServerModeChange().addCallback(new PromisedTask.PromisedTaskCallback() {
            @Override
            protected void onComplete(Object result) {
                // The callback runs when the chain completes, whatever the boolean result; a null
                // callback is skipped.
                onResult((Boolean) result);
            }

            protected void onResult(final Boolean result) {
                if (callback != null)
                    callback.run();
            }
        });
    }

    /**
     * Code for BeautyCircle Server
     */
    public static void showServerModeDialog(Activity activity, final Runnable callback) {
        final List<String> servers = ConfigLoader.Servers.NAMES;
        // The index of the persisted mode marks the current choice, and picking that same row only
        // closes the dialog.
        final int index = servers.indexOf(loadServerMode());
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(servers, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != index) {
                            changeServerMode(servers.get(which), callback);
                        }
                        dialog.dismiss();
                    }
                })
                .setTitle((CharSequence) "Change BeautyCircle Server")
                .show();
    }

    /**
     * Clears the signed-in flag before the request, so the app treats the user as signed out even
     * while the call is pending.
     */
    public static PromisedTask<?, ?, Void> signOut() {
        NetworkUser.setSignedIn(false);

        return NetworkUser.signOut(AccountManager.getAccountToken())
                .then(new PromisedTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void param) {
                        try {
                            // Waits for the account reset inside the task; an exception is only
                            // logged, so the chain still completes.
                            AccountManager.reset(true, false, loadServerMode()).waitForResult();
                        } catch (Exception e) {
                            Log.d("BcLib", "signOut doInBackground", e);
                        }

                        return null;
                    }

                    @Override
                    protected void onError(int errCode) {
                        // Reset the account even if the sign-out request failed
                        try {
                            AccountManager.reset(true, false, loadServerMode()).waitForResult();
                        } catch (Exception e) {
                            Log.d("BcLib", "signOut onError", e);
                        }
                    }
                });
    }

    public boolean handleLink(final Activity activity, String link) {
        // Opens the link only when a checker is set and its shouldSkipLink() returns false; in
        // every other case it returns false without opening anything.
        if (TextUtils.isEmpty(link) || linkChecker == null || linkChecker.shouldSkipLink()) {
            return false;
        }

        Intents.openLink(activity, Uri.parse(link));
        return true;
    }

    /**
     * Empty string when no country code has been stored.
     */
    public static String getCountryCode() {
        return BcPreferences.getPrefs().getString("PREF_APP_COUNTRY_CODE", "");
    }

    /**
     * Reports whether the input contains any of < > ' " / | %. A backslash is not in the set,
     * because \\| escapes the pipe. Example: "a/b" gives true and "abc" gives false.
     */
    public static boolean hasUnsafeChars(String input) {
        Pattern pattern = Pattern.compile("[<>'\"/\\|%]");
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

}
