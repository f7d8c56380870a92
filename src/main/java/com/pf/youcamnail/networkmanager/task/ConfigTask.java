/*
 * Fetches the app config in one HTTP request that carries device parameters, parses it into a
 * ConfigResponse, and hands the result to the callback. On an OK status it first publishes the
 * response to NetworkManager, Globals and AppPreferences. A non-OK status reports an error
 * carrying that status, and any exception reports an error carrying the exception. If
 * NetworkManager asks for it, the request runs one more time.
 */
package com.pf.youcamnail.networkmanager.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.utility.AppPreferences;

import org.json.JSONObject;

public class ConfigTask extends HttpTask {

    private static final String TAG = ConfigTask.class.getSimpleName();

    public interface ConfigCallback extends Callback<ConfigResponse, TaskError, Void> { }

    private final Context context;
    private final NetworkManager networkManager;

    private final ConfigCallback callback;

    /**
     * Never reset, so a task instance repeats the request at most once, however often execute is
     * called.
     */
    private boolean retried;

    public ConfigTask(Context context, NetworkManager networkManager,
                      ConfigCallback callback) {
        this.context = context;
        this.networkManager = networkManager;
        this.callback  = callback;
        this.retried = false;
    }

    /**
     * Parsing, storing and the callback all run on the thread that calls execute.
     */
    @Override
    public void execute() {
        LogFormatter.logVerbose(TAG, "run");
        try {
            String strResponse = requestConfig();

            ConfigResponse response = new ConfigResponse(new JSONObject(strResponse));
            LogFormatter.logDebug(TAG, "response: ", response);

            NetworkManager.ResponseStatus responseStatus = response.getStatus();
            // On a non-OK status nothing is stored and the callback gets an error with a null
            // exception.
            if (responseStatus != NetworkManager.ResponseStatus.OK) {
                LogFormatter.logError(TAG, "error");
                this.callback.error(new TaskError(responseStatus, null));
                return;
            }
            // Stored before the retry check, so a second response overwrites the first one.
            NetworkManager.setConfigResponse(response);

            // Only a case-insensitive "on" enables feedback; a missing key reads as "" and
            // disables it.
            Globals.sendFeedbackEnabled = "on".equalsIgnoreCase(response.sendFeedback);
            Globals.getInstance().setUpgradeInfo(response.getUpgradeInfo());

            // A zero or negative value leaves the stored ad hours unchanged.
            if(response.adHours > 0) {
                AppPreferences.setAdHours(response.adHours);
            }

            String countryCode = response.getCountryCode();
            if(!TextUtils.isEmpty(countryCode)) {
                AppPreferences.setPreviousCountryCode(countryCode);
            }
            // request the config one more time when asked to, but only once
            if (NetworkManager.shouldRequestConfigAgain() && !this.retried) {
                // The nested call sends its own complete or error to the callback, and the outer
                // call then returns without calling complete, so the callback hears once.
                this.retried = true;
                this.execute();
            }
            else {
                LogFormatter.logDebug(TAG, "call mCallback.complete()");
                this.callback.complete(response);
            }
        }
        catch (Exception e) {
            LogFormatter.logError(TAG, "calling mCallback.error, Exception: ", e);
            this.callback.error(new TaskError(null, e));
            LogFormatter.logError(TAG, "called mCallback.error, Exception: ", e);
        }
        finally {
            LogFormatter.logDebug(TAG, "finally");
        }
    }

    /**
     * Adds the common parameters, then device details; osversion is the SDK level as decimal text,
     * for example "30".
     */
    private String requestConfig() {
        Context context = this.context;
        String strUrl = NetworkManager.getConfigUrl();
        HttpRequest request = new HttpRequest(strUrl);
        LogFormatter.logDebug(TAG, "uri: ", strUrl);

        NetworkManager.addCommonParams(request);

        request.addParam("phoneid", com.pf.youcamnail.networkmanager.DeviceInfo.getPhoneId(context, this.networkManager));
        request.addParam("timezone", com.pf.youcamnail.networkmanager.DeviceInfo.getTimeZone());
        request.addParam("sr", com.pf.youcamnail.networkmanager.DeviceInfo.getSr(context));
        request.addParam("lang", com.pf.youcamnail.networkmanager.DeviceInfo.getLanguage());
        request.addParam("model", com.pf.youcamnail.networkmanager.DeviceInfo.model);
        request.addParam("vendor", com.pf.youcamnail.networkmanager.DeviceInfo.vendor);
        request.addParam("resolution", com.pf.youcamnail.networkmanager.DeviceInfo.getResolution(context));
        request.addParam("hwid", com.pf.youcamnail.networkmanager.DeviceInfo.getHwid(context));
        request.addParam("appversion", com.pf.youcamnail.networkmanager.DeviceInfo.getAppVersion());
        request.addParam("osversion", String.valueOf(Build.VERSION.SDK_INT));

        LogFormatter.logDebug(TAG, request);
        return this.sendRequest(request);
    }

    /**
     * Errors raised by the HttpTask base go straight to the same callback.
     */
    @Override
    public void onError(TaskError error) {
        this.callback.error(error);
    }
}
