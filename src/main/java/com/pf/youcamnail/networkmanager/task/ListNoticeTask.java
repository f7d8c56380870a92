/*
 * runTask posts a form-encoded request with the common params, locale, date bound, start index and
 * count. It parses the reply into NoticeListResponse and completes only on an OK status. Every
 * other path ends in callback.onError: a bad status, a thrown exception, or a failure passed to
 * notifyFailure.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Fetches one page of notices, newest first: count notices from the 1-based offset, only those
 * dated after the given date.
 */
public class ListNoticeTask extends NetworkTask {
    private static final String TAG = ListNoticeTask.class.getSimpleName();

    public interface ListNoticeTaskCallback {
        void onComplete(NoticeListResponse response);

        void onError(TaskError error);

        void onCancel(Void cancelled);
    }

    private final NetworkManager networkManager;
    /**
     * Must be non-null, because requestNotices calls getTime on it; a null would surface as an
     * exception routed to onError.
     */
    private final Date moreThanThisDate;
    private final int offset;
    private final int count;
    /**
     * refresh and lastSyncTime do not shape the request; they appear only in the debug log.
     */
    private final boolean refresh;
    private final long lastSyncTime;
    private final ListNoticeTaskCallback callback;

    public ListNoticeTask(NetworkManager networkManager, Date moreThanThisDate, int offset, int count,
                          boolean refresh, long lastSyncTime, ListNoticeTaskCallback callback) {
        this.networkManager = networkManager;
        this.moreThanThisDate = moreThanThisDate;
        this.offset = offset;
        this.count = count;
        this.refresh = refresh;
        this.lastSyncTime = lastSyncTime;
        this.callback = callback;
    }

    @Override
    public void runTask() {
        Logger.debug(TAG, "run, offset: ", offset, " refresh: ", refresh, " lastSyncTime: ", lastSyncTime);
        try {
            NoticeListResponse response = new NoticeListResponse(new JSONObject(requestNotices()), null);
            // A reply that parses but carries a non-OK status reports that status with no
            // exception.
            if (response.getStatus() != NetworkManager.ResponseStatus.OK) {
                callback.onError(new TaskError(response.getStatus(), null));
            } else {
                callback.onComplete(response);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
            // Network, encoding and JSON failures all reach the callback as a TaskError with a
            // null status.
            callback.onError(new TaskError(null, e));
        }
    }

    @Override
    public void notifyFailure(TaskError error) {
        callback.onError(error);
    }

    private String requestNotices() throws Exception {
        AndroidHttpClient client = networkManager.getHttpClient();
        HttpPost post = new HttpPost();
        NetworkManager.addHeaders(post);
        post.setURI(new URI(NetworkManager.getNoticesUrl()));
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        NetworkManager.addCommonParams(params);
        params.add(new BasicNameValuePair("lang", LocaleInfo.getLocaleName()));
        // The date bound goes as epoch milliseconds in text form.
        params.add(new BasicNameValuePair("date", String.valueOf(moreThanThisDate.getTime())));
        // offset is sent as sindex unchanged; for the second page of 20, offset 21 and count 20
        // are sent.
        params.add(new BasicNameValuePair("sindex", String.valueOf(offset)));
        params.add(new BasicNameValuePair("count", String.valueOf(count)));
        // Form values are URL-encoded as UTF-8.
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        HttpResponse response = client.execute(post);
        // UTF-8 is only the fallback here; a charset named by the reply entity takes precedence.
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
