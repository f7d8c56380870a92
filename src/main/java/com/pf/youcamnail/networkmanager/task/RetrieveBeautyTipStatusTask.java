/*
 * runTask posts the common params and locale to the status URL and parses the reply entity as
 * NewBadgeResponse. Only on an OK status does it save the JSON to BrandInfoStore, update the
 * notice, beauty tip and brand badge states, and complete with the wrapped response. Any other
 * outcome reaches callback.onError instead.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.utility.BrandInfoStore;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asks the server for its status (newest notice, beauty tip and brand ids, SKU types, tile
 * images), updates the new badges from it and keeps it for the brand badge.
 */
public class RetrieveBeautyTipStatusTask extends NetworkTask {
    private static final String TAG = RetrieveBeautyTipStatusTask.class.getSimpleName();

    public interface RetrieveBeautyTipStatusCallback {
        void onComplete(RetrieveBeautyTipStatusResponse response);

        void onError(TaskError error);

        void onCancel(Void cancelled);
    }

    private final NetworkManager networkManager;
    private final RetrieveBeautyTipStatusCallback callback;

    public RetrieveBeautyTipStatusTask(NetworkManager networkManager, RetrieveBeautyTipStatusCallback callback) {
        this.networkManager = networkManager;
        this.callback = callback;
    }

    @Override
    public void runTask() {
        try {
            NewBadgeResponse response = new NewBadgeResponse(requestStatus());
            // Returning here leaves the saved JSON and every badge state as they were, since a
            // non-OK reply would read as all zeros.
            if (response.getStatus() != NetworkManager.ResponseStatus.OK) {
                callback.onError(new TaskError(response.getStatus(), null));
                return;
            }
            // The raw JSON is saved first, so it is stored even if a badge update below throws.
            BrandInfoStore.instance.setNewBadgeJson(response.json);
            NewBadgeState.NOTICE.updateFromResponse(response);
            NewBadgeState.BEAUTY_TIPS.updateFromResponse(response);
            // The three updates run in this order and are not rolled back: if one throws, the
            // earlier ones stay applied and the callback gets an error instead of completion.
            NewBadgeState.BRAND.updateFromResponse(response);
            callback.onComplete(new RetrieveBeautyTipStatusResponse(response));
        } catch (Exception e) {
            Logger.error(TAG, e);
            // A null status marks a thrown failure rather than a server answer.
            callback.onError(new TaskError(null, e));
        }
    }

    @Override
    public void notifyFailure(TaskError error) {
        callback.onError(error);
    }

    private org.apache.http.HttpEntity requestStatus() throws Exception {
        AndroidHttpClient client = networkManager.getHttpClient();
        HttpPost post = new HttpPost();
        NetworkManager.addHeaders(post);
        post.setURI(new URI(NetworkManager.getStatusUrl()));
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        NetworkManager.addCommonParams(params);
        params.add(new BasicNameValuePair("lang", LocaleInfo.getLocaleName()));
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        HttpResponse response = client.execute(post);
        // The entity is returned unread and is parsed by the NewBadgeResponse constructor.
        return response.getEntity();
    }
}
