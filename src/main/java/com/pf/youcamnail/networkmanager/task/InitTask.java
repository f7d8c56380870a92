/*
 * Sends the app's init request and reports the parsed reply to an InitCallback. runTask calls
 * buildRequest, which posts common parameters plus device details as a UTF-8 form and returns the
 * response entity, and InitResult parses that entity. A non-OK status goes to onError; otherwise
 * the reply's server config, test-build flag and upgrade info are applied to NetworkManager and
 * Globals before onResult. On a test server the task sends the request once more before reporting,
 * and an exception anywhere in this path is passed to onError rather than thrown.
 */
package com.pf.youcamnail.networkmanager.task;

import android.content.Context;
import android.os.Build;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.TaskCallback;
import com.pf.youcamnail.networkmanager.DeviceInfo2;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * One instance holds the retried flag, so a second runTask on the same object skips the
 * test-server repeat and builds its request from NetworkManager.getInitUrl().
 */
public class InitTask extends NetworkTask {

    private static final String TAG = InitTask.class.getSimpleName();

    /**
     * Allows one extra request on a test server. It is never reset, so the recursion in runTask
     * goes only one level deep.
     */
    private boolean retried;

    private final Context context;
    private final NetworkManager networkManager;
    private final InitCallback callback;

    public InitTask(Context context, NetworkManager networkManager, InitCallback callback) {
        this.context = context;
        this.networkManager = networkManager;
        this.callback = callback;
        retried = false;
    }

    @Override
    public void runTask() {
        Logger.info(TAG, "run");
        try {
            HttpEntity httpEntity = buildRequest();
            InitResult result = new InitResult(httpEntity);
            Logger.debug(TAG, "response: ", result);
            NetworkManager.ResponseStatus status = result.getStatus();
            // Any status other than OK stops here, before server config, the test-build flag or
            // upgrade info are touched, so a failed reply leaves the earlier settings in place.
            if (status != NetworkManager.ResponseStatus.OK) {
                // have error
                Logger.error(TAG, "error");
                callback.onError(new TaskError(status, null));
                return;
            }
            NetworkManager.applyServerConfig(result);
            // Only the text "on", in any letter case, turns the flag on; a null or any other value
            // turns it off.
            Globals.isTestBuild = "on".equalsIgnoreCase(result.testBuild);
            Globals.getInstance().setUpgradeInfo(result.getUpgradeInfo());

            // On a test server the first reply is applied and the request is sent again; by then
            // retried is true, so this branch is skipped and only the second result reaches
            // onResult.
            if (NetworkManager.isTestServer() && !retried) {
                retried = true; // set retried flag
                runTask();
            } else {
                Logger.debug(TAG, "call mCallback.complete()");
                callback.onResult(result);
            }
        }
        catch (Exception exception) {
            // An exception is reported with a null status, the reverse of the status error above,
            // which carries a null exception.
            Logger.error(TAG, "calling mCallback.error, Exception: ", exception);
            callback.onError(new TaskError(null, exception));
            Logger.error(TAG, "called mCallback.error, Exception: ", exception);
        }
        finally {
            Logger.debug(TAG, "finally");
        }
    }

    private HttpEntity buildRequest() throws IOException, URISyntaxException {
        Context context = this.context;
        HttpPost post = new HttpPost();
        NetworkManager.addHeaders(post);
        // On retry, use the init URL from NetworkManager; otherwise the default init API, or the test one on a test server.
        String uri = retried ? NetworkManager.getInitUrl() : "https://app.service.example/service/V2/init";
        uri = !retried && NetworkManager.isTestServer()
                ? "https://apptest.service.example/service/V2/init"
                : uri;
        post.setURI(new URI(uri));
        Logger.debug(TAG, "uri: ", uri);
        List<NameValuePair> params = new ArrayList<>();
        // Common parameters go first, then the device fields; all of them are form-encoded as
        // UTF-8 into the POST body.
        NetworkManager.addCommonParams(params);
        params.add(new BasicNameValuePair("phoneid", DeviceInfo2.getChannelName(context, this.networkManager)));
        params.add(new BasicNameValuePair("timezone", DeviceInfo2.getServerVersion()));
        params.add(new BasicNameValuePair("sr", DeviceInfo2.getSrNumber(context)));
        params.add(new BasicNameValuePair("lang", DeviceInfo2.getLocale()));
        params.add(new BasicNameValuePair("model", DeviceInfo2.MODEL));
        params.add(new BasicNameValuePair("vendor", DeviceInfo2.MANUFACTURER));
        params.add(new BasicNameValuePair("resolution", DeviceInfo2.getScreenSize(context)));
        params.add(new BasicNameValuePair("hwid", DeviceInfo2.getChannel(context)));
        params.add(new BasicNameValuePair("appversion", DeviceInfo2.getVersion()));
        params.add(new BasicNameValuePair("osversion", String.valueOf(Build.VERSION.SDK_INT)));
        Logger.debug(TAG, params);
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        // The call blocks the calling thread until the reply arrives; an IOException from the
        // client propagates to runTask's catch.
        HttpResponse httpResponse = networkManager.getHttpClient().execute(post);
        return httpResponse.getEntity();
    }

    @Override
    public void notifyFailure(TaskError error)
    {
        // Forwards the error unchanged to onError, the same path runTask uses for its own
        // failures.
        callback.onError(error);
    }

    public interface InitCallback extends TaskCallback<InitResult, TaskError, Void> {}
}
