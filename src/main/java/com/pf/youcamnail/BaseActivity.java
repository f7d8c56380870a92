/*
 * Base activity for the app's screens that gives them shared lifecycle handling. onCreate
 * registers the activity in the Globals pool and may show the upgrade prompt. onResume and onPause
 * pair up listener registration, Facebook activation and the paused flag, and onDestroy undoes the
 * registration. Work sent through runOrQueue waits in a queue while the activity is paused and
 * runs on the next resume. Loading and saving dialogs are shared through counted show and hide
 * calls. Permission requests go through a builder backed by the attached PermissionChecker2, which
 * also receives permission and activity results.
 */
package com.pf.youcamnail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.facebook.appevents.AppEventsLogger;
import com.renvivel.utility.PermissionChecker2;
import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNUpgradeNoticeEvent;
import com.pf.youcamnail.flurry.FlurryHelper;
import com.pf.youcamnail.networkmanager.task.InitResult;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.ProductInfo;
import com.pf.youcamnail.utility.RateUsUtils;
import com.pf.youcamnail.utility.StorageMonitor;

import app.dialogs.SavingCursorDialog;
import app.dialogs.SimpleMessageDialog;
import app.dialogs.UpgradePromotionDialog;
import app.dialogs.WaitingCursorDialog;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BaseActivity extends Activity implements StorageMonitor.EjectListener {

    static final String TAG = "BaseActivity";
    /**
     * The shared waiting dialog and the number of showLoading calls not yet matched by
     * hideLoading; the dialog is non-null exactly while the count is above zero.
     */
    private WaitingCursorDialog loadingDialog = null;
    private int loadingCount = 0;
    /**
     * False until the first onPause, so runOrQueue runs work at once between onCreate and the
     * first onResume; true from onPause until the next onResume.
     */
    private boolean paused;
    /**
     * Set in onDestroy; after that runOrQueue drops work instead of running or queueing it.
     */
    private boolean destroyed;

    /**
     * FIFO queue filled by runOrQueue while paused, drained in onResume and cleared in onDestroy.
     */
    private final Queue<Runnable> pendingTasks = new LinkedList<Runnable>();

    /**
     * Only the most recent dialog from showProgressDialog; the update and hide calls reach this
     * one alone.
     */
    private SavingCursorDialog progressDialog;

    /**
     * Created and attached in onCreate and detached in onDestroy; the result callbacks null-check
     * it before delegating.
     */
    private PermissionChecker2 permissionHelper;

    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean stateSaved;

    /**
     * Shows the upgrade prompt and records each close, upgrade tap and show as an event, tagging
     * the page as home only when the activity's class name equals ActivityNavigator.LAUNCHER.
     */
    public static void showUpgradeDialog(final Activity activity) {
        final InitResult.UpgradeInfo info = Globals.getInstance().getUpgradeInfo();
        // The count is raised before it is read, so every event for this showing carries the new
        // total: the first showing ever reports "1". Once the stored count reaches 2,
        // Globals.shouldShowUpgrade stops offering the prompt unless the upgrade info asks to
        // always alert.
        PreferenceHelper.incrementShowUpgradePromotionDlgCount();
        final String count = Long.toString(PreferenceHelper.getShowUpgradePromotionDlgCount());

        UpgradePromotionDialog.Builder builder = new UpgradePromotionDialog.Builder(activity, true, info)
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventLogger.send(new YCNUpgradeNoticeEvent.Builder(YCNUpgradeNoticeEvent.Operation.cancel)
                                .setPage(activity.getClass().getName().equals(ActivityNavigator.LAUNCHER) ? YCNUpgradeNoticeEvent.Page.home : YCNUpgradeNoticeEvent.Page.others)
                                .setCount(count).build());
                    }
                })
                .setUpgradeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventLogger.send(new YCNUpgradeNoticeEvent.Builder(YCNUpgradeNoticeEvent.Operation.upgrade)
                                .setPage(activity.getClass().getName().equals(ActivityNavigator.LAUNCHER) ? YCNUpgradeNoticeEvent.Page.home : YCNUpgradeNoticeEvent.Page.others)
                                .setCount(count).build());

                        // The upgrade button logs first and only then opens the store.
                        RateUsUtils.openStore(activity);
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        long now = System.currentTimeMillis();
                        // The close time starts the one-day wait that Globals.shouldShowUpgrade
                        // checks before the next prompt.
                        PreferenceHelper.setLastCloseUpgradePromotionDlgTime(now);
                    }
                });
        builder.build().show();

        // The show event goes out after show() and uses the same count string as the close and
        // upgrade events.
        EventLogger.send(new YCNUpgradeNoticeEvent.Builder(YCNUpgradeNoticeEvent.Operation.show)
                .setPage(activity.getClass().getName().equals(ActivityNavigator.LAUNCHER) ? YCNUpgradeNoticeEvent.Page.home : YCNUpgradeNoticeEvent.Page.others)
                .setCount(count).build());
    }

    /**
     * Posts to the main thread, so it may be called from any thread; the dialog appears after this
     * returns. "Later" runs onLatterClicked and "Update" opens the store page for
     * ProductInfo.getPackageName().
     */
    public static void showUpdateDialog(final Activity activity, final View.OnClickListener onLatterClicked) {
        Globals.postToMainThread(new Runnable() {
            @Override
            public void run() {
                new SimpleMessageDialog.Builder(activity, true)
                        .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                        .setMessage(Globals.getInstance().getResources().getString(R.string.dialog_update_build_hint),
                                SimpleMessageDialog.ButtonInfo.textColorDefault)
                        .setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.dialog_later), onLatterClicked,
                                true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                        .setNegativeButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.dialog_update),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RateUsUtils.openStoreForApp(activity, ProductInfo.getInstance().getPackageName());
                                    }
                                }, true, SimpleMessageDialog.ButtonInfo.textColorHighlight))
                        .build()
                        .show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before anything else, so the pool that isTaskRoot and
        // Globals.noOtherActivitiesAlive read already holds this activity.
        Globals.getInstance().addActivity(this);

        if (Globals.getInstance().shouldShowUpgrade()) {
            BaseActivity.showUpgradeDialog(this);
        }

        // Attached here and detached in onDestroy; the builder from createPermissionRequest works
        // through this helper.
        permissionHelper = new PermissionChecker2();
        permissionHelper.attach(this);
    }

    private void showMessage(final String message) {
    }

    /**
     * Returns an error message, or an empty string if there is no error.
     */
    private String getStorageErrorMessage() {
        // Only the MEDIA_MOUNTED state counts as available; any other state yields the error text.
        if (!Globals.isExternalStorageMounted()) {
            return getString(R.string.common_error_no_external_storage);
        }

        return "";
    }

    /**
     * @param activate if we need to activate FB service
     */
    private void updateFacebookActivation(boolean activate) {
        // Facebook activation happens only in non-debuggable builds whose manifest has a non-empty
        // app id meta-data value; onResume activates and onPause deactivates, so the calls
        // alternate with the lifecycle.
        if (!Globals.getInstance().isDebuggable()) {
            Globals global = Globals.getInstance();
            String fbAppId = Globals.getMetaDataString(global, "com.facebook.sdk.ApplicationId");
            if (fbAppId != null && !fbAppId.isEmpty()) {
                if (activate) {
                    AppEventsLogger.activateApp(global, fbAppId);
                } else {
                    AppEventsLogger.deactivateApp(global, fbAppId);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        Logger.info(TAG, "[onResume]");
        super.onResume();
        stateSaved = false;

        // The display receiver, the eject listener and the Facebook activation here are each
        // undone in onPause.
        Globals.getInstance().getDisplayReceiver().register();
        StorageMonitor.getInstance().setListener(this);
        updateFacebookActivation(true);
        // The paused flag is cleared before the queue is drained, so a task that calls runOrQueue
        // while draining runs at once instead of being queued again.
        setPaused(false);
        runPendingTasks(pendingTasks);

        // An empty string means storage is mounted.
        String error = getStorageErrorMessage();
        if (error.length() != 0) {
            Logger.info(TAG, "[onResume] error: " + error);
            showMessage(error);
        }

    }

    @Override
    protected void onPause() {
        Logger.info(TAG, "[onPause]");
        super.onPause();
        // Mirrors onResume in the same order, then marks the activity paused so later runOrQueue
        // calls queue their work.
        Globals.getInstance().getDisplayReceiver().unregister();
        StorageMonitor.getInstance().resetListener(this);
        updateFacebookActivation(false);
        setPaused(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.info(TAG, "[onSaveInstanceState] outState before super: ", outState.toString());
        super.onSaveInstanceState(outState);
        // Set after super has written the state, and cleared again in onResume.
        stateSaved = true;
        Logger.info(TAG, "[onSaveInstanceState] outState after super: ", outState.toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.info(TAG, "[onRestoreInstanceState] savedInstanceState: ", savedInstanceState.toString());
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        Logger.info(TAG, "[onStart]");
        super.onStart();
        // Analytics sessions start in onStart and end in onStop, where they end before
        // super.onStop runs.
        EventLogger.onStart();
        FlurryHelper.onStartSession(this);
    }

    @Override
    protected void onStop() {
        Logger.info(TAG, "[onStop]");
        EventLogger.onStop();
        FlurryHelper.onEndSession(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.info(TAG, "[onDestroy]");
        // Detaches the helper before the rest of teardown so it no longer holds this activity.
        permissionHelper.attach(null);
        destroyed = true;
        Globals.getInstance().removeActivity(this);
        // Work still queued at destruction is dropped without running.
        pendingTasks.clear();
        super.onDestroy();
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    public boolean isPaused() {
        return paused;
    }

    protected void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Polls until the queue is empty, so tasks added during the loop are drained too; if a task
     * throws, the tasks after it stay queued.
     */
    protected void runPendingTasks(Queue<Runnable> pendingTasks) {
        for (Runnable r = pendingTasks.poll(); r != null; r = pendingTasks.poll()) {
            r.run();
        }
    }

    /**
     * Returns false only when the task was queued. Running now and dropping after onDestroy both
     * return true. Example: paused and alive means the task is queued and the call returns false;
     * after onDestroy the task is discarded and the call returns true.
     */
    public boolean runOrQueue(Runnable r) {
        if (!isActivityDestroyed()) {
            if (isPaused()) {
                pendingTasks.add(r);
                return false;
            }
            r.run();
        }
        return true;
    }

    @Override
    public boolean isTaskRoot() {
        // Replaces the platform's task check with the Globals pool: true when no other registered
        // activity is alive, whatever the real task holds.
        return Globals.getInstance().noOtherActivitiesAlive(this);
    }

    /**
     * Whether {@link #tryFinish()} may finish without further checks.
     */
    public boolean shouldSkipExitCheck() {
        return false;
    }

    /**
     * Whether {@link #tryFinish()} may finish when this activity is the task root.
     */
    public boolean shouldConfirmExit() {
        return false;
    }

    public boolean tryFinish() {
        // With both hooks at their defaults, this finishes only when another live activity
        // remains. Example: alone in the pool, isTaskRoot is true, so safeToExit is false and the
        // activity stays open.
        boolean safeToExit = shouldSkipExitCheck() || !isTaskRoot() || shouldConfirmExit();
        if (safeToExit) {
            finish();
        }
        return safeToExit;
    }

    @Override
    public void onMediaEject(Uri path) {
        // A null Uri or a Uri with no path is ignored.
        if (path == null) {
            return;
        }

        String removePath = path.getPath();
        if (removePath == null) {
            return;
        }

        File root = Environment.getExternalStorageDirectory();
        // Reports the error when the ejected path matches the external storage root, compared
        // case-insensitively, or when no root is available.
        if (root == null || removePath.equalsIgnoreCase(root.getAbsolutePath())) {
            Log.debug(TAG, "ExternalStorage: " + removePath + " unavailable!");
            showMessage(getString(R.string.common_error_no_external_storage));
        }
    }

    /**
     * Shows a waiting cursor if loading does not finish in one second
     */
    public void showLoadingDelayed() {
        showLoadingWithOptions(true, 1000L, Color.TRANSPARENT);
    }

    public void showLoading() {
        // Shows the cursor at once, cancellable, over a transparent background.
        showLoadingWithOptions(true, 0L, Color.TRANSPARENT);
    }

    /**
     * Options take effect only when the dialog is created; a nested call only raises the count and
     * keeps the first call's settings. Each call must be paired with one hideLoading.
     */
    public void showLoadingWithOptions(boolean cancellable, long delayInMillis, int backgroundColor) {
        if (loadingDialog != null) {
            loadingCount++;
            return;
        }
        loadingDialog = new WaitingCursorDialog(this, cancellable);
        loadingDialog.setShowDelay(delayInMillis);
        loadingDialog.setBackgroundColor(backgroundColor);
        loadingDialog.show();
        loadingCount++;
    }

    /**
     * Example: two showLoading calls bring the count to 2, the first hideLoading brings it to 1
     * and the dialog stays, and the second brings it to 0 and dismisses it. Calls with no dialog
     * are ignored, so the count is not pushed below zero here.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingCount--;

            if (loadingCount == 0) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * True while the loading cursor is up, that is, while a showLoading call awaits its
     * hideLoading.
     */
    public boolean isBusy() {
        return loadingDialog != null;
    }

    public void showProgress() {
        showProgressDialog(true);
    }

    /**
     * Each call makes a new dialog and replaces the reference, so a dialog shown earlier can no
     * longer be reached through updateProgressDialog or hideProgressDialog.
     */
    public void showProgressDialog(boolean isAutoCancel) {
        progressDialog = new SavingCursorDialog(this, isAutoCancel);
        progressDialog.show();
    }

    public void updateProgressDialog() {
        if (progressDialog != null) {
            // Switches the current dialog to its saved display; does nothing before any progress
            // dialog is shown.
            progressDialog.showSaved();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper gets the first chance; super handles the result only when there is no helper
        // or the helper does not claim the request code.
        if (permissionHelper == null || !permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHelper != null) {
            // Every activity result is passed on to the helper after super.
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void returnToLauncher() {
        // Opens the launcher and then finishes this activity; leaveAction runs this when
        // permission is refused.
        ActivityNavigator.with(this).target(ActivityNavigator.LAUNCHER).launch();
        finish();
    }

    public PermissionRequestBuilder createPermissionRequest() {
        // Each call returns a new builder bound to this activity.
        return new PermissionRequestBuilder(this);
    }

    public void hideKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Collects the permissions, the grant callback and the settings message, then runs the request
     * against the activity's PermissionChecker2.
     */
    public static class PermissionRequestBuilder {

        private final BaseActivity activity;

        private List<String> permissions;

        private List<String> deniedPermissions;

        private Runnable onGranted;

        private Runnable onDenied;

        private String messageText;

        /**
         * Used whenever onDenied is null: the activity goes back to the launcher and finishes.
         */
        private final Runnable leaveAction = new Runnable() {
            @Override
            public void run() {
                activity.returnToLauncher();
            }
        };

        /**
         * Retrying runs the whole request again, so the settings prompt can come back after each
         * retry until the permissions are granted or the user leaves.
         */
        private final Runnable retryAction = new Runnable() {
            @Override
            public void run() {
                request();
            }
        };

        private PermissionRequestBuilder(BaseActivity activity) {
            this.activity = activity;
        }

        public PermissionRequestBuilder setPermissions(List<String> p) {
            // Stores the list reference as given; it must be set before request, because a null
            // list fails at toArray on any launch after the first.
            permissions = p;
            return this;
        }

        public PermissionRequestBuilder setOnGranted(Runnable onGranted) {
            this.onGranted = onGranted;
            return this;
        }

        public PermissionRequestBuilder setMessageRes(int msgRes) {
            // Resolves the string at once, so the text follows the locale in effect when this is
            // called.
            this.messageText = activity.getString(msgRes);
            return this;
        }

        public void request() {
            // On the first launch (the count Globals.onCreate raises to 1) the system request is
            // made directly, without the settings prompt.
            if (PreferenceHelper.getLaunchCount() == 1) {
                activity.permissionHelper.requestPermissions(permissions, deniedPermissions, onGranted, onDenied != null ? onDenied : leaveAction);
                return;
            }

            // On later launches the settings prompt for denied permissions comes first; when it is
            // shown, this request ends and retryAction or the deny action carries on.
            if (activity.permissionHelper.promptSettingsIfDenied(permissions.toArray(new String[0]), messageText,
                    activity.getString(R.string.button_go_to_app_setting),
                    activity.getString(R.string.button_go_to_leave),
                    retryAction, onDenied != null ? onDenied : leaveAction)) {
                return;
            }

            // Reached when no settings prompt was needed, so the system request is made directly.
            activity.permissionHelper.requestPermissions(permissions, deniedPermissions, onGranted, onDenied != null ? onDenied : leaveAction);
        }
    }
}
