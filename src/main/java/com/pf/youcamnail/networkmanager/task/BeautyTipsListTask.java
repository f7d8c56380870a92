/*
 * Fetches one page of beauty-tips categories from the server and reports it through a callback.
 * runTask posts a form request carrying common parameters, language, content version, start index
 * and count. It wraps the reply entity in a BeautyCategoryListResponse and calls onResult for an
 * OK status or onError with that status otherwise. Any exception, including network and parse
 * failures rethrown unchanged by the request helper, ends in onError carrying the exception and no
 * status.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;
import com.pf.youcamnail.pages.beautytip.BeautyCategoryAdapter;
import com.pf.youcamnail.TaskCallback;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class BeautyTipsListTask extends NetworkTask {
    private static final String tag = BeautyTipsListTask.class.getSimpleName();

    private final BeautyCategoryCallback callback;
    private final NetworkManager networkManager;

    private final int startIndex;
    private final int count;
    private final boolean forceRefresh;

    public interface BeautyCategoryCallback extends
            TaskCallback<BeautyCategoryListResponse, TaskError, Void> {
    }

    /**
     * Callback methods are called from runTask, on whichever thread runs it.
     */
    public BeautyTipsListTask(NetworkManager nettworkManager, int startIndex,
                              int count, boolean forceRefresh, BeautyCategoryCallback callback) {
        this.networkManager = nettworkManager;
        this.callback = callback;
        this.startIndex = startIndex;
        this.count = count;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void runTask() {
        Logger.debug(tag, "run");
        try {

            BeautyCategoryListResponse response = null;

            HttpEntity entity = requestCategories();
            // Parsing happens before the status check; the response constructor reads categoryList
            // only for an OK status.
            response = new BeautyCategoryListResponse(entity);
            NetworkManager.ResponseStatus status = response.getStatus();
            if (status != ResponseStatus.OK) {
                Logger.e(tag, "call mCallback.error");
                callback.onError(new TaskError(status, null));

            } else {
                Logger.debug(tag, "call mCallback.complete()");
                callback.onResult(response);
            }
        } catch (Exception e) {
            Logger.e(tag, e);
            // A null status with the exception marks a failure that produced no server status.
            callback.onError(new TaskError(null, e));
        } finally {
            Logger.debug(tag, "finally");
        }

    }

    @Override
    public void notifyFailure(TaskError error) {
        callback.onError(error);
    }

    /**
     * Sends the request synchronously on the network manager's shared client; checked exceptions
     * such as URISyntaxException or IOException leave through sneakyThrow unchanged, so runTask's
     * catch sees the original.
     */
    private HttpEntity requestCategories() {
        AndroidHttpClient httpClient = networkManager.getHttpClient();

        String language = LocaleInfo.getLocaleName();
        try {

            HttpPost request = new HttpPost();
            NetworkManager.addHeaders(request);

            request.setURI(new URI(NetworkManager.getFilmCategoryListUrl()));
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            NetworkManager.addCommonParams(nameValuePairs);

            nameValuePairs.add(new BasicNameValuePair("lang", language));
            // The category adapter's static content version is sent alongside the paging
            // parameters.
            nameValuePairs.add(new BasicNameValuePair("contentVer", String.valueOf(BeautyCategoryAdapter.contentVersion)));
            // sindex and count select the page, e.g. startIndex 1 and count 20 ask for 20
            // categories starting at index 1.
            nameValuePairs.add(new BasicNameValuePair("sindex", String.valueOf(startIndex)));
            nameValuePairs.add(new BasicNameValuePair("count", String.valueOf(count)));

            request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Only the entity is returned; the HTTP status code is not checked here, so success is
            // judged by the parsed response status.
            HttpResponse response = httpClient.execute(request);
            return response.getEntity();

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    // rethrows the original throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased, so the throw succeeds for any type; the RuntimeException return type
        // lets callers write throw sneakyThrow(t) to end their method.
        throw (T) t;
    }
}
