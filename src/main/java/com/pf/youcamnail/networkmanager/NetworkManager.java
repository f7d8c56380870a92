/*
 * Builds service URLs from domains chosen by the server's init response, adds the shared request
 * parameters, and runs network work through three single-thread, priority-ordered queues: generic
 * requests, file downloads and thumbnail downloads. The constructor queues push registration (when
 * enabled) and the init request. The generic queue holds back any other task until an InitResult
 * is present: it runs the init task first and re-queues the held task. Downloads are deduplicated
 * by request identity and tracked in pending and active id lists, which the notify methods clear
 * while informing registered listeners. Cached files and thumbnails are looked up on disk first,
 * so a cache hit calls back synchronously without queuing anything.
 */
package com.pf.youcamnail.networkmanager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.Environment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.renvivel.ycn.R;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.Log;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.ProgressTaskCallback;
import com.pf.youcamnail.baidupush.BaiduPushHelper;
import com.pf.youcamnail.networkmanager.download.CacheDownloadTask;
import com.pf.youcamnail.networkmanager.download.DownloadRequest;
import com.pf.youcamnail.networkmanager.download.HttpDownloadTask;
import com.pf.youcamnail.networkmanager.register.RegisterTask;
import com.pf.youcamnail.networkmanager.task.InitResult;
import com.pf.youcamnail.networkmanager.task.InitTask;
import com.pf.youcamnail.networkmanager.task.NetworkTask;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.FileUtils;
import com.pf.youcamnail.utility.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class NetworkManager {

    /**
     * The fixed US locale keeps the formatted digits and separators independent of the device
     * locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    /**
     * Computed once at class load from the external storage root, so it does not follow later
     * storage changes.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/vendor/ycn/";

    /**
     * Default domains read by the URL getters until applyServerConfig replaces them with values
     * from an InitResult.
     */
    private static String serverDomain = "https://app.vendor.example";
    private static String adDomain = "https://appadtest.vendor.example";
    private static String feedbackDomain = "https://feedback.vendor.example";
    private static String homepageDomain = "http://www.company.example";
    /**
     * When true, triggerInitTask pushes the stored channel and user ids and queues a fresh init
     * request. The AtomicBoolean lets any thread flip it without taking the manager's lock.
     */
    public static AtomicBoolean needUpdateBaiduInfo = new AtomicBoolean(false);


    public static boolean isEnabled() {
        return false;
    }

    public static void addHeaders(HttpPost post) {
    }

    /**
     * The listener interfaces below are fired by notifyRemoved, notifyResponse, notifyError and
     * notifyCancel with the download id. Each notify method iterates its list while holding the
     * manager's monitor.
     */
    public static interface RemoveListener {
        public void onRemove(long downloadId);
    }

    public static interface ResponseListener {
        public void onResponse(long downloadId, NetworkError response);
    }

    public static interface ErrorListener {
        public void onError(long downloadId, TaskError error);
    }

    public static interface CancelListener {
        public void onCancel(long downloadId);
    }

    public static interface UpdateListener {
        public void onUpdate();
    }

    /**
     * Non-null only while push registration is outstanding. The success callback clears it, and
     * startPendingTasks skips it when it is null.
     */
    private RegisterTask registerTask = null;

    // baidu push
    private BaiduPushHelper baiduRegisterTask = null;
    /**
     * Set by the init task's success callback and cleared on its failure.
     * GenericTaskExecutor.runNext checks it for null before running any ordinary task.
     */
    private InitResult initResult;
    /**
     * Cleared after the first successful init. Until then, the generic executor re-runs this same
     * instance whenever initResult is missing.
     */
    private InitTask initTask;
    /**
     * Null until a registration callback supplies either the push token or, after retries run out,
     * the installation id.
     */
    private String registrationId;

    /**
     * Each executor owns its own single-thread pool and priority queue. Generic requests, file
     * downloads and thumbnails therefore progress independently of each other, but one at a time
     * within each queue.
     */
    private final GenericTaskExecutor genericExecutor = new GenericTaskExecutor();
    private final DownloadTaskExecutor downloadTaskExecutor = new DownloadTaskExecutor();
    private final ThumbExecutor thumbExecutor = new ThumbExecutor();

    /**
     * One client instance is shared with the tasks through getHttpClient.
     */
    private final AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Android UserAgent");

    /**
     * Used only for the jitter in getRetryDelay.
     */
    private final Random random = new Random(new Date().getTime());

    private final ArrayList<RemoveListener> removeListeners = new ArrayList<RemoveListener>();
    private final ArrayList<ResponseListener> responseListeners = new ArrayList<ResponseListener>();
    private final ArrayList<ErrorListener> errorListeners = new ArrayList<ErrorListener>();
    private final ArrayList<CancelListener> cancelListeners = new ArrayList<CancelListener>();
    private final ArrayList<UpdateListener> updateListeners = new ArrayList<UpdateListener>();
    /**
     * A download id moves from pendingIds (queued) to activeIds (running) in
     * DownloadTaskExecutor.runNext. Compound moves and removals lock on pendingIds so the two
     * lists and responses change together.
     */
    private final CopyOnWriteArrayList<Long> pendingIds = new CopyOnWriteArrayList<Long>();
    private final CopyOnWriteArrayList<Long> activeIds = new CopyOnWriteArrayList<Long>();
    /**
     * Holds the latest NetworkError per download id. notifyResponse stores it; it is dropped when
     * the download is removed, fails or is cancelled.
     */
    private final HashMap<Long, NetworkError> responses = new HashMap<Long, NetworkError>();

    public static String getFilesDirPath() {
        return Globals.getContext().getFilesDir().getAbsolutePath();
    }

    public static String getCacheDirPath() {
        return Globals.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * Example: useCacheDir true yields the app cache directory, then the separator, then
     * "download"; false uses the files directory instead.
     */
    public static String getDownloadDirPath(boolean useCacheDir) {
        return ((useCacheDir) ? getCacheDirPath() : getFilesDirPath())
                + Globals.FILE_SEPARATOR + "download";
    }

    public static boolean isTestServer() {
        // Starts as true, so when the resource flag parses as true the test server is kept without
        // consulting TestConfigHelper. Boolean.parseBoolean ignores case and treats anything other
        // than "true", including null, as false.
        boolean result = true;
        if (Boolean.parseBoolean(Globals.getContext().getApplicationContext()
                .getString(R.string.FN_ENABLE_INPUT_SKU_SECRET_IDS))) {
            // stays on the test server
        } else {
            result = TestConfigHelper.getInstance().isEnableTestServer();
            if (result) {
                Logger.error("NetworkManager", "test server");
            } else {
                Logger.info("NetworkManager", "production server");
            }
        }

        return result;
    }

    /**
     * Must run before the URL getters if the server-supplied domains are wanted. One isTestServer
     * call picks the testbed or production member of each of the four pairs. Example: isTestServer
     * false sets serverDomain to getProductionDomain(), so getInitUrl returns that domain plus
     * "/service/V2/init".
     */
    public static void applyServerConfig(InitResult initResult) {
        boolean isTestServer = isTestServer();
        serverDomain = isTestServer ? initResult.getTestbedDomain()
                : initResult.getProductionDomain();
        adDomain = isTestServer ? initResult.getAdTestbedDomain()
                : initResult.getAdDomain();
        feedbackDomain = isTestServer ? initResult.getFeedbackTestbedDomain()
                : initResult.getFeedbackDomain();
        homepageDomain = isTestServer ? initResult.getTestHomepageDomain()
                : initResult.getHomepageDomain();
        Logger.info("NetworkManager", "sUriDomain: ", serverDomain);
    }

    /**
     * Every getter below appends a fixed service path to the current domain field, so results
     * taken before applyServerConfig point at the default domains.
     */
    public static String getInitUrl() {
        return serverDomain + "/service/V2/init";
    }

    public static String getNoticesUrl() {
        return serverDomain + "/service/V2/getNotices";
    }

    public static String getStatusUrl() {
        return serverDomain + "/service/V2/getStatus";
    }

    public static String getFilmCategoryListUrl() {
        return serverDomain + "/service/V2/getFilmCategoryList";
    }

    public static String getFilmListUrl() {
        return serverDomain + "/service/V2/getFilmList";
    }

    public static String getFilmViewCountUrl() {
        return serverDomain + "/service/V2/filmViewCount";
    }

    public static String getMakeupItemListUrl() {
        return serverDomain + "/service/V2/getMakeupItemList";
    }

    public static String getPartnerAdUrl() {
        return serverDomain + "/service/ad/LOREAL";
    }

    public static String getSkusUrl() {
        return serverDomain + "/service/V2/getSkus";
    }

    /**
     * Only the ad endpoint uses adDomain, and only the feedback page uses feedbackDomain; the rest
     * use serverDomain.
     */
    public static String getAdUnitContentUrl() {
        return adDomain + "/service/V1/getADUnitContent";
    }

    public static String getSkuByGuidsUrl() {
        return serverDomain + "/service/V2/getSkuByGuids";
    }

    public static String getPromotionPagesUrl() {
        return serverDomain + "/service/V2/getPromotionPages";
    }

    public static String getCustomerInfoUrl() {
        return serverDomain + "/service/V2/getCustomerInfo";
    }

    public static String getMakeupItemByGuidsUrl() {
        return serverDomain + "/service/V2/getMakeupItemByGuids";
    }

    public static String getProductContestsUrl() {
        return serverDomain + "/service/V2/getProductContests";
    }

    public static String getFeedbackUrl() {
        return feedbackDomain + "/prog/support/app/feedback.jsp";
    }

    public static String getBrandUrl() {
        return serverDomain + "/service/V2/getBrandURL";
    }


    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Appends four fixed pairs to the caller's list without checking for existing names, so
     * calling it twice adds each pair twice.
     */
    public static void addCommonParams(List<NameValuePair> listNVP) {
        listNVP.add(new BasicNameValuePair("platform", "Android"));
        listNVP.add(new BasicNameValuePair("product", "YouCam Nails"));
        listNVP.add(new BasicNameValuePair("version", "1.0"));
        listNVP.add(new BasicNameValuePair("versiontype", "Android"));
    }

    /**
     * Builds the pairs in a temporary list and copies each name and value into the request, so
     * both overloads send identical values.
     */
    public static void addCommonParams(HttpRequest request) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        for (NameValuePair param : params) {
            request.addParam(param.getName(), param.getValue());
        }
    }

    /**
     * The same four pairs plus "lang" from DeviceInfo2.getLocale(). The fixed pairs are written
     * out again rather than taken from addCommonParams, so a change to them must be made in both
     * places.
     */
    public static void addCommonParamsWithLang(List<NameValuePair> listNVP) {
        listNVP.add(new BasicNameValuePair("platform", "Android"));
        listNVP.add(new BasicNameValuePair("product", "YouCam Nails"));
        listNVP.add(new BasicNameValuePair("version", "1.0"));
        listNVP.add(new BasicNameValuePair("versiontype", "Android"));
        listNVP.add(new BasicNameValuePair("lang", DeviceInfo2.getLocale()));
    }

    /**
     * Queues order tasks by enum ordinal, and PriorityBlockingQueue hands out the least element
     * first. Earlier constants therefore run first: registration, then init, then HIGHEST down to
     * LOWEST. Tasks of equal priority have no guaranteed order among themselves.
     */
    public enum TaskPriority {
        REGISTER_TASK_PRIORITY, // used for push registration
        INIT_TASK_PRIORITY, // used for init request
        HIGHEST_TASK_PRIORITY,
        HIGH_TASK_PRIORITY,
        LOW_TASK_PRIORITY,
        LOWEST_TASK_PRIORITY, // used for most Async task(related to
        // download) etc
    }

    /**
     * READY means no run is in progress, so the next enqueue must start runNext itself. BUSY means
     * a running task's completion callback will pull the next task.
     */
    public enum Status {READY, BUSY}

    /**
     * Returns true only when the availability check reports SUCCESS. For a user-recoverable error,
     * the dialog appears at most once per process, because the static flag is cleared after the
     * first such error. Other errors are only logged. The request code comes back to the
     * activity's onActivityResult.
     */
    public static boolean checkPlayServices(Activity activity) {
        boolean bGP = false;
        final int GP_REQUEST_CODE = 9000;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                if (showPlayServicesDialog) {

                    GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                            GP_REQUEST_CODE).show();
                }
                showPlayServicesDialog = false;
            } else {
                Log.e("NetworkManager", "This device is not supported.");
            }
        } else {
            bGP = true;
        }

        return bGP;
    }

    /**
     * Static, so once cleared it stays cleared across activities for the life of the process.
     */
    private static boolean showPlayServicesDialog = true;

    /**
     * Persistent thumbnails go under the files directory,
     * the others under the cache directory.
     */
    public static class ThumbRequest {
        /**
         * Defaults persistent to false, which places the thumbnail under the cache directory.
         */
        public ThumbRequest(String type, String uuid, URI uri) {
            this(type, uuid, uri, false);
        }

        /**
         * The type, the id and the URI's path all become parts of the path built by
         * ThumbExecutor.buildCachePath, so changing any of them changes the cache location.
         */
        public ThumbRequest(String type, String uuid, URI uri, boolean persistent) {
            this.type = type;
            this.uuid = uuid;
            this.uri = uri;
            this.persistent = persistent;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return uuid;
        }

        public URI getUri() {
            return uri;
        }

        public boolean isPersistent() {
            return persistent;
        }

        private final String type;
        private final String uuid;
        private final URI uri;
        private final boolean persistent;
    }

    /**
     * The String result is the local file path; progress reports carry a NetworkError.
     */
    public static interface DownloadCallback extends
            ProgressTaskCallback<String, TaskError, Void, NetworkError> {
    }

    public static interface FileCallback extends
            ProgressTaskCallback<FileResult, TaskError, Void, NetworkError> {
    }

    /**
     * A callback that ignores every notification, for callers that need none of them.
     */
    public static final DownloadCallback nullCallback = new DownloadCallback() {
        @Override
        public void onResult(String s) {
        }

        @Override
        public void onError(TaskError error) {
        }

        @Override
        public void onCancel(Void obj) {

        }

        @Override
        public void onProgress(NetworkError progress) {
        }
    };

    /**
     * Chooses the push registration helper from the Globals flags, builds the init task, then
     * queues them through startPendingTasks. Network work therefore starts as soon as the manager
     * is constructed.
     */
    public NetworkManager(Context context) {
        if (Globals.pushEnabled) {
            if (!Globals.isBaiduPush) {
                registerTask = new RegisterTask(context, this, new RegisterTask.RegisterCallback() {
                    // Allows three re-queues. Example: errors one to three take the count from 3
                    // down to 0 and re-queue each time; the fourth retryable error sees 0 and
                    // falls back to the installation id.
                    private int retryCount = 3;

                    @Override
                    public void onResult(String s) {
                        Logger.info("NetworkManager",
                                "mRegisterTask", "complete: ", s);
                        NetworkManager.this.registrationId = s;
                        // Clearing the field marks registration as done for startPendingTasks.
                        registerTask = null;
                    }

                    @Override
                    public void onError(TaskError error) {
                        Logger.error("NetworkManager",
                                "mRegisterTask", "error: ", error);
                        // Only errors that shouldRetry accepts get here. A "no connection" message
                        // ends registration without setting any id.
                        if (shouldRetry(error)) {
                            if (retryCount <= 0) {
                                Logger.error("NetworkManager",
                                        "mRegisterTask", "retryCount <= 0");
                                NetworkManager.this.registrationId = PreferenceHelper
                                        .getInstallationIdValue(context);
                                Logger.error("NetworkManager",
                                        "mRegisterTask", "use installation ID instead: ",
                                        NetworkManager.this.registrationId);
                            } else {
                                Logger.error("NetworkManager",
                                        "mRegisterTask", "try again: ", retryCount);
                                --retryCount;
                                // Re-queues the same task object. The thread delivering the error
                                // then sleeps 1000–1999 ms, after the task is already back in the
                                // queue.
                                addTaskWithPriority(registerTask,
                                        TaskPriority.REGISTER_TASK_PRIORITY);
                                try {
                                    int ms = getRetryDelay();
                                    Logger.error("NetworkManager",
                                            "mRegisterTask", "sleep: ", ms);
                                    Thread.sleep(ms);
                                } catch (InterruptedException ignored) {
                                    Logger.error("NetworkManager",
                                            "mRegisterTask",
                                            "InterruptedException: ", ignored);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel(Void obj) {
                        Logger.error("NetworkManager", "mRegisterTask", "cancel");
                    }
                });
            } else {
                Logger.debug("NetworkManager", "Use Baidu push notification");
                baiduRegisterTask = new BaiduPushHelper(context, this,
                        new BaiduPushHelper.BaiduPushCallback() {
                            @Override
                            public void onResult(Void complete) {
                                com.pf.common.utility.Log.debug("NetworkManager", "mBaiduRegisterTask::complete");
                            }

                            @Override
                            public void onError(Void error) {
                                com.pf.common.utility.Log.debug("NetworkManager", "mBaiduRegisterTask::error");
                            }

                            @Override
                            public void onCancel(Void obj) {
                                com.pf.common.utility.Log.debug("NetworkManager", "mBaiduRegisterTask::cancel");
                            }
                        });
            }
        }

        initTask = new InitTask(context, this, new InitTask.InitCallback() {
            // Same three-retry budget as registration but without a fallback. Once the budget is
            // spent, initResult stays null, and each later ordinary task makes the generic
            // executor run initTask again before that task.
            private int retryCount = 3;

            @Override
            public void onResult(InitResult result) {
                Logger.debug("NetworkManager", "InitTask", "complete");
                NetworkManager.this.initResult = result;
                NetworkManager.this.initTask = null;
                // Reads the field just assigned above and stores its app version in preferences.
                PreferenceHelper.setAboutLatestVersion(initResult.getAppVersion());
            }

            @Override
            public void onError(TaskError error) {
                Logger.error("NetworkManager",
                        "InitTask", "error: ", error);
                // Clearing the result makes the generic executor hold back ordinary tasks again
                // until a later init succeeds.
                NetworkManager.this.initResult = null;

                if (shouldRetry(error)) {
                    if (retryCount <= 0) {
                        Logger.error("NetworkManager",
                                "mInitTask", "retryCount <= 0");
                    } else {
                        Logger.error("NetworkManager",
                                "InitTask", "init again: ", retryCount);
                        --retryCount;
                        addTaskWithPriority(initTask, TaskPriority.INIT_TASK_PRIORITY);
                        try {
                            int ms = getRetryDelay();
                            Logger.error("NetworkManager",
                                    "InitTask", "sleep: ", ms);
                            Thread.sleep(ms);
                        } catch (InterruptedException ex) {
                            Logger.error("NetworkManager",
                                    "InitTask", "InterruptedException: ", ex);
                        }
                    }
                }
            }

            @Override
            public void onCancel(Void obj) {
                Logger.error("NetworkManager", "InitTask", "cancel");
            }
        });
        if (!PreferenceHelper.hasSentAmnetTrack()) {

        }
        startPendingTasks();
    }

    private int getRetryDelay() {
        // nextInt(1000) returns 0 to 999, so the delay is 1000 to 1999 ms.
        return 1000 + random.nextInt(1000);
    }

    /**
     * The registration task is added first. If the executor is READY, the first added task starts
     * immediately, and later ones wait in priority order.
     */
    private void startPendingTasks() {
        if (registerTask != null) {
            addTaskWithPriority(registerTask, TaskPriority.REGISTER_TASK_PRIORITY);
        }
        if (baiduRegisterTask != null) {
            addTaskWithPriority(baiduRegisterTask, TaskPriority.REGISTER_TASK_PRIORITY);
        }
        addTaskWithPriority(initTask, TaskPriority.INIT_TASK_PRIORITY);
    }

    /**
     * Ordinary work is queued at the lowest priority, behind any queued registration, init or
     * higher-priority task.
     */
    public synchronized void addTask(NetworkTask asyncTask) {
        addTaskWithPriority(asyncTask, TaskPriority.LOWEST_TASK_PRIORITY);
    }

    /**
     * Synchronized so that enqueue calls made through the manager do not interleave in the
     * executor's READY/BUSY check.
     */
    public synchronized void addTaskWithPriority(NetworkTask asyncTask,
                                                 TaskPriority priority) {
        genericExecutor.enqueue(new PrioritizedTask(asyncTask, priority));
    }

    /**
     * On a cache hit, onResult is called synchronously on the caller's thread with fromCache true.
     * Otherwise the request is queued at the lowest priority, and the result arrives through
     * CacheDownloadTask.
     */
    public synchronized void getFile(DownloadRequest download,
                                     FileCallback callback) {
        final String targetPath = CacheDownloadTask.getCacheDirPath(download);
        if (new File(targetPath).exists()) {
            callback.onResult(new FileResult(download, targetPath, true));
        } else {
            enqueueDownload(download, callback, TaskPriority.LOWEST_TASK_PRIORITY);
        }
    }

    /**
     * CacheDownloadTask's constructor can throw IOException, which is rethrown unchecked through
     * ExceptionUtils. If an equal request is already queued, DownloadTaskExecutor.enqueue discards
     * this new task, and the callback passed here is not attached to the queued one.
     */
    public synchronized void enqueueDownload(DownloadRequest download,
                                             FileCallback callback, TaskPriority priority) {
        try {
            downloadTaskExecutor.enqueue(new DownloadTask(download,
                    new CacheDownloadTask(this, download, callback), priority));
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    /**
     * Builds a task equal to the queued one (equality looks only at the DownloadRequest), calls
     * cancel on it, and removes the equal queued entry. A download that is already running is no
     * longer in the queue, so nothing is removed for it.
     */
    public synchronized void cancelDownload(DownloadRequest download) {
        try {
            downloadTaskExecutor.cancel(new DownloadTask(download,
                    new CacheDownloadTask(this, download, null),
                    TaskPriority.LOWEST_TASK_PRIORITY));
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    public String getThumbPath(ThumbRequest request) {
        return thumbExecutor.buildCachePath(request);
    }

    /**
     * Returns an existing file synchronously. Otherwise the HTTP download writes to a ".tmp"
     * sibling and renames it onto the final path only on success, so an interrupted download
     * leaves no file that the existence check would treat as a hit.
     */
    public void getThumbnail(ThumbRequest request, final DownloadCallback callback) {
        final String path = getThumbPath(request);
        if (new File(path).exists()) {
            callback.onResult(path);
        } else {
            final String tmpPath = path + ".tmp"; // download tmp file
            final File cacheFile = new File(tmpPath);
            HttpDownloadTask task = new HttpDownloadTask(this, request.getUri(),
                    cacheFile, new HttpDownloadTask.DownloadCallback() {
                @Override
                public void onResult(File file) {
                    // rename file to final path
                    File tmpFile = file;
                    File targetFile = new File(path);
                    tmpFile.renameTo(targetFile);
                    callback.onResult(targetFile.toString());
                }

                @Override
                public void onError(TaskError taskError) {
                    callback.onError(taskError);
                }

                @Override
                public void onCancel(Void obj) {
                    callback.onCancel(obj);
                }

                @Override
                public void onProgress(NetworkError networkError) {
                    callback.onProgress(networkError);
                }

            });
            // ThumbExecutor.download checks the cache again and creates the temp file and its
            // directory before queuing.
            thumbExecutor.download(new ThumbTask(task,
                    NetworkManager.TaskPriority.LOWEST_TASK_PRIORITY,
                    request, callback));
        }
    }

    public AndroidHttpClient getHttpClient() {
        return httpClient;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * The id removals and the response clear run under the pendingIds lock, matching the moves
     * made in runNext. Listeners are then called while the manager's monitor is still held.
     */
    public synchronized void notifyRemoved(long downloadId) {
        synchronized (pendingIds) {
            activeIds.remove(downloadId);
            responses.remove(downloadId);
        }
        for (RemoveListener listener : removeListeners)
            listener.onRemove(downloadId);
    }

    public synchronized void notifyResponse(long downloadId, NetworkError response) {
        // Overwrites any earlier response stored for the same id.
        responses.put(downloadId, response);
        for (ResponseListener listener : responseListeners)
            listener.onResponse(downloadId, response);
    }

    public synchronized void notifyError(long downloadId, TaskError error) {
        synchronized (pendingIds) {
            activeIds.remove(downloadId);
            responses.remove(downloadId);
        }
        for (ErrorListener listener : errorListeners)
            listener.onError(downloadId, error);
    }

    public synchronized void notifyCancel(long downloadId) {
        synchronized (pendingIds) {
            activeIds.remove(downloadId);
            responses.remove(downloadId);
        }
        for (CancelListener listener : cancelListeners)
            listener.onCancel(downloadId);
    }

    /**
     * A listener that is already registered is ignored, so each listener gets one onUpdate per
     * notifyUpdateListeners call.
     */
    public synchronized void addUpdateListener(UpdateListener listener) {
        if (!updateListeners.contains(listener))
            updateListeners.add(listener);
    }

    public synchronized void removeUpdateListener(UpdateListener listener) {
        if (updateListeners.contains(listener))
            updateListeners.remove(listener);
    }

    public synchronized void notifyUpdateListeners() {
        for (UpdateListener listener : updateListeners)
            listener.onUpdate();
    }

    public static enum ResponseStatus {
        OK, ERROR,
    }

    /**
     * fromCache is true only when getFile found the file already on disk; the two-argument
     * constructor sets it false.
     */
    public static class FileResult {
        private final DownloadRequest request;
        private final String path;
        private final boolean fromCache;

        public FileResult(DownloadRequest request, String path) {
            this(request, path, false);
        }

        public FileResult(DownloadRequest request, String path,
                          boolean fromCache) {
            this.request = request;
            this.path = path;
            this.fromCache = fromCache;
        }


        public String getPath() {
            return path;
        }

        public boolean isFromCache() {
            return fromCache;
        }
    }

    /**
     * Starts from the no-network message. Only an UnknownHostException while a connection is up
     * switches to the server-not-available message. Any other exception, or null, with the network
     * up still yields the no-network text.
     */
    public static String getNetworkErrorMessage(Exception e) {
        String networkErrorMsg = Globals.getContext().getResources().getString(R.string.network_not_available);

        if (!isNetworkAvailable()) {
            // network isn't available.
            networkErrorMsg = Globals.getContext().getResources().getString(R.string.network_not_available);
        } else if (e != null && e instanceof UnknownHostException) {
            networkErrorMsg = Globals.getContext().getResources().getString(R.string.network_server_not_available);
        }
        return networkErrorMsg;
    }

    /**
     * True only when an active network exists and reports connected. A missing or unexpected
     * service object counts as offline.
     */
    public static boolean isNetworkAvailable() {
        Context context = Globals.getContext();
        Object obj = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (obj instanceof ConnectivityManager) {
            ConnectivityManager cm = (ConnectivityManager) obj;
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing unless the flag is set. Otherwise it sends the stored channel and user ids
     * through BaiduPushHelper.updateInfo and queues a fresh InitTask at the lowest priority. Being
     * an InitTask, it bypasses the init gate. Its success replaces initResult but, unlike the
     * startup init, leaves initTask and the version preference untouched.
     */
    public synchronized void triggerInitTask() {
        if (needUpdateBaiduInfo.get()) {
            Log.debug("NetworkManager", "triggerInitTask() NeedUpdateBaiduInfo!");
            String userId = PreferenceHelper.getBaiduUserId();
            String channelId = PreferenceHelper.getBaiduChannelId();
            BaiduPushHelper.updateInfo(channelId, userId, Globals.getContext().getApplicationContext());

            InitTask refreshInitTask = new InitTask(Globals.getContext()
                    .getApplicationContext(), this,
                    new InitTask.InitCallback() {
                        @Override
                        public void onResult(InitResult initResult) {
                            Logger.debug("NetworkManager", "InitTask", "complete");
                            NetworkManager.this.initResult = initResult;
                        }

                        @Override
                        public void onError(TaskError error) {
                            Logger.error("NetworkManager",
                                    "InitTask", "error: ", error);
                        }

                        @Override
                        public void onCancel(Void obj) {
                            Logger.error("NetworkManager", "InitTask", "cancel");
                        }
                    });
            addTask(refreshInitTask);
        }
    }

    /**
     * Retries by default, including when the error, its exception or the message is null. Only an
     * exception message exactly equal to "no connection" stops retries.
     */
    private boolean shouldRetry(TaskError error) {
        boolean bTryAgain = true;
        if (null != error && null != error.getException() && null != error.getException().getMessage()) {
            if (error.getException().getMessage().equals("no connection")) {
                bTryAgain = false;
            }
        }

        return bTryAgain;
    }

    /**
     * Wraps a task with its priority for the queues. Ordering uses only the priority, so two
     * different tasks with the same priority compare as 0. Because it implements raw Comparable,
     * comparing it with anything other than a PrioritizedTask throws ClassCastException.
     */
    class PrioritizedTask implements Comparable {
        private final NetworkTask task;
        private final TaskPriority priority;

        public PrioritizedTask(NetworkTask task, TaskPriority priority) {
            this.task = task;
            this.priority = priority;
        }

        public NetworkTask getTask() {
            return task;
        }

        public int comparePriority(PrioritizedTask t) {
            return priority.compareTo(t.priority);
        }

        @Override
        public int compareTo(Object o) {
            return comparePriority((PrioritizedTask) o);
        }
    }

    /**
     * Base for the three queues. A single-thread ExecutorService runs one NetworkTaskRunner at a
     * time, and the shared callback pulls the next task when a run ends. state is BUSY from the
     * enqueue that starts a chain until runNext finds the queue empty.
     */
    abstract class TaskExecutor<T extends PrioritizedTask> {
        /**
         * The shared callback logs under this tag; the subclasses' own name fields hide it rather
         * than replace it.
         */
        protected final String name = "TaskExecutor";
        protected final ExecutorService executor = Executors
                .newFixedThreadPool(1);
        protected final PriorityBlockingQueue<T> queue = new PriorityBlockingQueue<T>();
        /**
         * Success and error both advance the queue through runNext; cancel only logs.
         */
        protected final NetworkTaskRunner.TaskCallback callback = new NetworkTaskRunner.TaskCallback() {
            @Override
            public void onResult(Void result) {
                Logger.debug(name, "runNext");
                runNext();
            }

            @Override
            public void onError(Exception ex) {
                Logger.error(name, "runNext");
                runNext();
            }

            @Override
            public void onCancel(Void result) {
                Logger.debug(name, "cancel");
            }
        };
        protected Status state = Status.READY;

        public abstract void runNext();
    }

    class GenericTaskExecutor extends TaskExecutor<PrioritizedTask> {
        private final String name = "GenericTaskExecutor";

        /**
         * Adds the task first, then calls runNext only when READY. While BUSY, the task waits for
         * the running task's callback to pick it up.
         */
        public void enqueue(PrioritizedTask asyncTask) {

            Logger.debug(name, "[add] ", "task: ", asyncTask.getTask());

            queue.add(asyncTask);

            if (state == Status.BUSY) {
                Logger.debug(name, "[add] ", "State.BUSY");
            } else {
                state = Status.BUSY;

                Logger.debug(name, "[add] ", "runNext");

                runNext();
            }
        }

        @Override
        public void runNext() {
            int size = queue.size();

            Logger.debug(name, "[runNext] ", "size: ", size);

            // An empty queue ends the chain by returning the executor to READY.
            if (size <= 0) {
                state = Status.READY;
            } else {
                final PrioritizedTask pt = queue.remove();
                final NetworkTask asyncTask = pt.getTask();

                Logger.debug(name, "[runNext] ", "first: ", asyncTask);

                // Registration and init tasks bypass this gate, so init can run at all and push
                // registration is not held behind it.
                if (initResult == null
                        && !(asyncTask instanceof BaiduPushHelper)
                        && !(asyncTask instanceof RegisterTask)
                        && !(asyncTask instanceof InitTask)) {
                    // run the init task first, then put this task back in the queue
                    NetworkTaskRunner.TaskCallback initThenRequeueCallback = new NetworkTaskRunner.TaskCallback() {
                        @Override
                        public void onResult(Void result) {
                            // Checks initResult again because the init run can end without setting
                            // it. If it is still null, the held task is failed and the queue
                            // advances through onError. Otherwise the held task goes back into the
                            // queue and onResult advances, picking it up in priority order.
                            if (initResult == null) {
                                Exception e = new Exception(
                                        "NetworkManager can't initialize.");
                                asyncTask.notifyFailure(new TaskError(null, e));
                                callback.onError(e);
                            } else {
                                queue.add(pt);
                                callback.onResult(result);
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            asyncTask.notifyFailure(new TaskError(null, ex));
                            callback.onError(ex);
                        }

                        @Override
                        public void onCancel(Void result) {
                            Logger.error(name,
                                    "[runNext] ",
                                    "Not expected code path, asyncInitTask can't be cancelled");
                            callback.onCancel(result);
                        }
                    };

                    Logger.debug(name, "[runNext] ", "not initialized, run asyncInitTask");

                    // Runs the shared initTask in place of the held task, which stays out of the
                    // queue until the callback above decides its fate.
                    new NetworkTaskRunner(initTask, initThenRequeueCallback)
                            .executeOnExecutor(executor);
                } else {
                    new NetworkTaskRunner(asyncTask,
                            callback).executeOnExecutor(executor);
                }
            }
        }
    }

    /**
     * Requires a non-null download and task. Equality and hash come from the DownloadRequest
     * alone, which lets enqueue skip duplicates and lets cancel match a freshly built task.
     */
    class DownloadTask extends PrioritizedTask {
        private final DownloadRequest download;

        public DownloadTask(DownloadRequest download, NetworkTask task,
                            TaskPriority priority) {
            super(task, priority);

            if (download == null || task == null) {
                throw new IllegalArgumentException();
            }

            this.download = download;
        }

        public DownloadRequest getDownload() {
            return download;
        }

        @Override
        public int hashCode() {
            // Uses the name's hash when a name is present, otherwise the id truncated to int.
            // Equal tasks share the same name, or both lack one, so they hash alike.
            return download.getName() != null ? download.getName().hashCode()
                    : (int) download.getId();
        }

        @Override
        public boolean equals(Object o) {
            // Equal only when the names match (both null counts as a match), the ids match and the
            // URI strings match. Example: the same name and URI with ids 5 and 6 are not equal, so
            // both get queued.
            boolean equal = false;
            if (o instanceof DownloadTask) {
                DownloadTask task = (DownloadTask) o;

                equal = true;

                final String name1 = download.getName();
                final String name2 = task.download.getName();
                if (name1 == null && name2 != null)
                    equal = false;
                else if (name1 != null && !name1.equals(name2))
                    equal = false;

                if (download.getId() != task.download.getId()) {
                    equal = false;
                }

                if (!download.getUri().toString()
                        .equals(task.download.getUri().toString())) {
                    equal = false;
                }

                return equal;
            } else {
                return false;
            }
        }

    }

    /**
     * Carries the request and the caller's callback so that ThumbExecutor.download can check the
     * cache and report temp-file failures before queuing.
     */
    class ThumbTask extends PrioritizedTask {
        private final ThumbRequest request;
        private final DownloadCallback callback;

        public ThumbTask(NetworkTask task, TaskPriority priority,
                         ThumbRequest request, DownloadCallback callback) {
            super(task, priority);
            this.request = request;
            this.callback = callback;
        }

        public ThumbRequest getRequest() {
            return request;
        }

        public DownloadCallback getCallback() {
            return callback;
        }
    }

    class DownloadTaskExecutor extends TaskExecutor<DownloadTask> {
        private final String name = "DownloadTaskExecutor";

        /**
         * The duplicate check uses DownloadTask.equals through queue.contains. It finds only
         * queued tasks, not running ones, so a request equal to a running download is queued
         * again. The id enters pendingIds only when the task is actually added.
         */
        public void enqueue(DownloadTask asyncTask) {
            final DownloadRequest download = asyncTask.getDownload();

            Logger.debug(name, "[add] ", "task: ",
                    "task Id: " + String.valueOf(download.getId()) + " guid: "
                            + download.getName());

            if (queue.contains(asyncTask)) {
                Logger.debug(name, "[add] ",
                        "task already exists, Id: "
                                + String.valueOf(download.getId()) + " guid: "
                                + download.getName());
            } else {
                queue.add(asyncTask);
                pendingIds.add(asyncTask.getDownload().getId());

                if (state == Status.BUSY) {
                } else {
                    state = Status.BUSY;

                    Logger.debug(name, "[add] ", "runNext");

                    runNext();
                }
            }
        }

        @Override
        public void runNext() {
            int size = queue.size();

            Logger.debug(name, "[runNext] ", "size: ", size);

            if (size <= 0) {
                state = Status.READY;
            } else {
                final DownloadTask task = queue.remove();
                final NetworkTask asyncTask = task.getTask();
                final DownloadRequest download = task.getDownload();

                Logger.debug(name, "[runNext] ", "first: ", asyncTask);
                // Moves the id from pending to active under the lock before the run starts, so a
                // listener never sees it in neither list.
                synchronized (pendingIds) {
                    pendingIds.remove(download.getId());
                    activeIds.add(download.getId());
                }
                new NetworkTaskRunner(asyncTask,
                        callback).executeOnExecutor(executor);
            }
        }

        public void cancel(DownloadTask downloadTask) {
            DownloadRequest download = downloadTask.getDownload();
            // The cast relies on the task being a CacheDownloadTask, as cancelDownload builds it.
            CacheDownloadTask task = (CacheDownloadTask) downloadTask.getTask();
            Logger.debug(name, "cancelDownloadTask, downloadId = " + download.getId());
            if (null != task) {
                task.cancel();
                removeTask(downloadTask);
            }
        }

        /**
         * Removes the queued entry equal to the argument and drops its pending id. If no equal
         * entry is queued, both the queue and pendingIds are left as they are.
         */
        public void removeTask(DownloadTask task) {
            DownloadRequest download = task.getDownload();

            if (queue.contains(task)) {
                queue.remove(task);
                synchronized (pendingIds) {
                    pendingIds.remove(download.getId());
                }
            }
        }
    }

    class ThumbExecutor extends TaskExecutor<ThumbTask> {
        private final String name = "DownloadThumbExecutor";

        /**
         * Example: a non-persistent request with id "abc", type "small" and URI path "/img/a.png"
         * yields the cache directory followed by thumbnail, abc and small as path segments, then a
         * file named the path's hash, "_" and "a.png". The hash keeps same-named files from
         * different directories apart and may be negative, giving a leading "-".
         */
        public String buildCachePath(ThumbRequest request) {
            File originFile = new File(request.getUri().getPath());
            StringBuilder cachePath = new StringBuilder();
            cachePath.append(request.isPersistent() ? getFilesDirPath() : getCacheDirPath()).append(Globals.FILE_SEPARATOR)
                    .append("thumbnail").append(Globals.FILE_SEPARATOR)
                    .append(request.getId()).append(Globals.FILE_SEPARATOR)
                    .append(request.getType()).append(Globals.FILE_SEPARATOR);
            String originPath = originFile.getPath();
            int pathHashCode = originPath.hashCode();
            String tmpFileName = String.valueOf(pathHashCode) + "_" + originFile.getName();
            cachePath.append(tmpFileName);
            return cachePath.toString();
        }

        public void download(ThumbTask task) {
            final ThumbRequest request = task.getRequest();
            final DownloadCallback callback = task.getCallback();
            // Tasks that are not HTTP downloads are dropped after logging, and the caller's
            // callback is never invoked.
            if (!(task.getTask() instanceof HttpDownloadTask)) {
                Logger.error(name, "Download image task type mismatch, type should be DownloadUriTask");
                return;
            }

            final String targetPath = buildCachePath(request);
            final String tmpPath = targetPath + ".tmp"; // download tmp file
            final File targetFile = new File(targetPath);

            // Checks the cache again because another download for the same thumbnail may have
            // finished since getThumbnail looked.
            if (targetFile.exists()) {
                Logger.debug(name, targetFile.toString() + " hit cache !");
                callback.onResult(targetFile.toString());
                return;
            }

            File cacheFile = new File(tmpPath);
            File parentFile = cacheFile.getParentFile();
            parentFile.mkdirs();
            FileUtils.createNoMediaFile(parentFile);
            // createNewFile returns false when the temp file already exists, which is not treated
            // as an error. Only an exception fails the request, through onError with no queuing.
            try {
                cacheFile.createNewFile();
                Logger.debug(name, "Cache file created: ", cacheFile.getAbsolutePath());
            } catch (Exception e) {
                Logger.error(name, "Failed to create cache file: ", cacheFile.getAbsolutePath());
                callback.onError(new TaskError(null, e));
                return;
            }

            // Same READY/BUSY handoff as the other executors: only an idle executor starts runNext
            // here.
            queue.add(task);
            if (state == Status.BUSY) {

            } else {
                state = Status.BUSY;
                runNext();
            }
        }

        @Override
        public void runNext() {
            int size = queue.size();

            Logger.debug(name, "[runNext] ", "size: ", size);

            if (size <= 0) {
                state = Status.READY;
            } else {
                // The ThumbTask's stored callback is not used here. Results reach the caller
                // through the HttpDownloadTask callback built in getThumbnail.
                final ThumbTask task = queue.remove();
                final NetworkTask asyncTask = task.getTask();
                Logger.debug(name, "[runNext] ", "first: ", asyncTask);
                new NetworkTaskRunner(asyncTask, callback).executeOnExecutor(executor);
            }
        }
    }
}
