package com.torletro.beautycircle.model.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.Log;
import com.pf.common.utility.NetTask;
import com.pf.common.utility.PromisedTask;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loads the beauty-circle endpoint table from the server's init call. Every network class waits
 * for instance() and then reads its URL from config.
 */
public class ConfigLoader {
    private static final String TAG = "ConfigLoader";
    private static final ConfigLoader INSTANCE = new ConfigLoader();
    private static final Object lock = new Object();
    private static final List<Runnable> pendingTasks = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static PromisedTask<?, ?, Key.Init.Response> loadTask;

    /**
     * The loaded endpoint table, or null before the first successful init call. currentConfig,
     * apiUrls and initResponse always hold the same object.
     */
    public static volatile Key.Init.Response config;
    public static volatile Key.Init.Response currentConfig;
    public static volatile Key.Init.Response apiUrls;
    public static volatile Key.Init.Response initResponse;

    /**
     * The server modes BeautyCircleLib can switch between, and the domain of each.
     */
    public static class Servers {
        public static final String PRODUCTION = "PRODUCTION";
        public static final List<String> NAMES = Collections.unmodifiableList(Arrays.asList(
                PRODUCTION, "DEMO1", "DEMO2", "PRODUCTION (CHINA)", "PRODUCTION (JAPAN)",
                "PRODUCTION (US)", "PRODUCTION (EURPOE)"));

        private static final String[] DOMAINS = {
                "https://app.vendor.example", "https://apptest.vendor.example", "https://apptest.vendor.example",
                "https://api-cn.vendor.example", "https://api-jp.vendor.example", "https://api-us.vendor.example",
                "https://api-eu.vendor.example"};

        public static String getDomain(String mode) {
            int index = NAMES.indexOf(mode);
            if (index < 0) {
                index = 0;
            }
            // Production users in China are served from the China domain.
            if (index == 0 && Locale.CHINA.toString().equals(AccountManager.getLocale())) {
                index = NAMES.indexOf("PRODUCTION (CHINA)");
            }
            return DOMAINS[index];
        }
    }

    private ConfigLoader() {
    }

    public static String getServerUrl() {
        return Servers.getDomain(Globals.getServerMode()) + "/service/V2/init";
    }

    public static boolean isLoaded() {
        return config != null;
    }

    public static boolean isReady() {
        return config != null;
    }

    public static boolean hasData() {
        return config != null;
    }

    /**
     * Waits for the endpoint table, loading it first if needed; every caller shares the one load
     * that runs. Fails with the load's error when the server cannot be reached.
     */
    public static PromisedTask<?, ?, ConfigLoader> instance() {
        return loading(false).then(new PromisedTask<Key.Init.Response, Void, ConfigLoader>() {
            @Override
            protected ConfigLoader run(Key.Init.Response response) {
                return INSTANCE;
            }
        });
    }

    public static PromisedTask<?, ?, ConfigLoader> load() {
        return instance();
    }

    public static PromisedTask<?, ?, Key.Init.Response> fetchInit() {
        return loading(false).then(new PromisedTask<Key.Init.Response, Void, Key.Init.Response>() {
            @Override
            protected Key.Init.Response run(Key.Init.Response response) {
                return response;
            }
        });
    }

    public static void reload() {
        reload(true);
    }

    /**
     * Loads the table again; without force an already loaded table is kept.
     */
    public static void reload(boolean force) {
        loading(force);
    }

    /**
     * Runs the task on the main thread once the table is loaded; DeepLinkActivity queues its
     * launchers here before calling reload().
     */
    public static void addPendingTask(Runnable task) {
        synchronized (pendingTasks) {
            if (config == null) {
                pendingTasks.add(task);
                return;
            }
        }
        mainHandler.post(task);
    }

    /**
     * The running or finished load, or a new one when there is none, when it failed, or when
     * force asks for a fresh table.
     */
    private static PromisedTask<?, ?, Key.Init.Response> loading(boolean force) {
        synchronized (lock) {
            final Key.Init.Response loaded = config;
            if (loaded != null && !force) {
                // A new finished step each time, so the callers' steps are not all kept by one.
                return new PromisedTask<Void, Void, Key.Init.Response>() {
                    @Override
                    protected Key.Init.Response run(Void param) {
                        return loaded;
                    }
                }.execute(null);
            }
            if (loadTask != null && !force) {
                return loadTask;
            }
            HttpRequest request = new HttpRequest(getServerUrl());
            request.addParam("platform", "Android");
            request.addParam("product", Globals.productName);
            request.addParam("version", Globals.getAppVersion());
            request.addParam("lang", Locale.getDefault().toString());
            request.addParam("locale", AccountManager.getLocale());
            request.addParam("hwid", Globals.getHardwareId());
            final PromisedTask<String, Void, Key.Init.Response> task = new PromisedTask<String, Void, Key.Init.Response>() {
                @Override
                protected Key.Init.Response run(String data) throws TaskError {
                    Key.Init.Response response = Model.parse(Key.Init.Response.class, data);
                    if (response == null) {
                        throw new TaskError(NetworkManager.NetworkErrorCode.E_BAD_RESPONSE.getCode());
                    }
                    onLoaded(response);
                    return response;
                }

                @Override
                protected void onError(int errorCode) {
                    Log.w(TAG, "init failed: ", errorCode);
                    synchronized (lock) {
                        if (loadTask == this) {
                            loadTask = null;
                        }
                    }
                }
            };
            NetTask send = NetTask.get();
            send.then(responseProcessor()).then(task);
            // Set before the chain starts, so a failure that comes at once can clear it again.
            loadTask = task;
            send.execute(request);
            return task;
        }
    }

    private static void onLoaded(Key.Init.Response response) {
        config = currentConfig = apiUrls = initResponse = response;
        List<Runnable> tasks;
        synchronized (pendingTasks) {
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            mainHandler.post(task);
        }
    }

    /**
     * Turns the server's response into its text. A status other than 200 fails the chain with
     * that status; so does an answer the server marks as an error, with the server's code.
     */
    public static PromisedTask<NetTask.Response, Void, String> responseProcessor() {
        return new PromisedTask<NetTask.Response, Void, String>() {
            @Override
            protected String run(NetTask.Response response) throws TaskError {
                if (response == null) {
                    throw new TaskError(NetworkManager.NetworkErrorCode.E_BAD_RESPONSE.getCode());
                }
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    throw new TaskError(response.statusCode).setMessage(response.body);
                }
                return checkResponse(response.body);
            }
        };
    }

    /**
     * An answer is an error when it is empty, or a JSON object whose status is not "OK" or that
     * carries an errorCode.
     */
    static String checkResponse(String data) throws PromisedTask.TaskError {
        if (TextUtils.isEmpty(data)) {
            throw new PromisedTask.TaskError(NetworkManager.NetworkErrorCode.E_BAD_RESPONSE.getCode());
        }
        JSONObject json = NetworkCommon.toObject(data);
        if (json != null && (json.has("errorCode") || !"OK".equalsIgnoreCase(json.optString("status", "OK")))) {
            throw new PromisedTask.TaskError(json.optInt("errorCode", NetworkManager.NetworkErrorCode.E_SERVER_ERROR.getCode()))
                    .setMessage(json.optString("message", null));
        }
        return data;
    }

    public static HttpRequest createRequest(String url, String token) {
        HttpRequest request = new HttpRequest(url);
        request.addParam("token", token);
        return request;
    }

    public static String getRegisterUrl() {
        return config == null || config.notify == null ? null : config.notify.registerDevice;
    }

    public static boolean isChatEnabled() {
        return config != null && config.misc != null && config.misc.chatType != null && !config.misc.chatType.isEmpty();
    }

    public static boolean isMessageEnabled() {
        return config != null && config.message != null && !TextUtils.isEmpty(config.message.domainUrl);
    }

    public static boolean isSearchEnabled() {
        return config != null && config.search != null;
    }

    public static boolean isShopEnabled() {
        return config != null && config.discoverTab != null && config.discoverTab.contains("Shop");
    }
}
