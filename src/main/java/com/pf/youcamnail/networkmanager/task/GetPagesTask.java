/*
 * Fetches promotion pages for a set of page ids and reports the parsed result through a
 * PagesCallback. runTask drives the work: requestPages builds and sends a form-encoded POST, the
 * response body is read as text and parsed into a PageListResponse, and its status decides between
 * the callback's result and error paths. Any exception along the way, from building the URI to
 * parsing the JSON, reaches the caller as an error that carries the exception and no status.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;
import android.text.TextUtils;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Executes a server query to get pages by their ids
 */
public class GetPagesTask extends NetworkTask {
	/**
	 * Supplies the HTTP client that requestPages executes the POST with.
	 */
	private final NetworkManager networkManager;
	private final PagesCallback callback;
    private String TAG = GetPagesTask.class.getName();
    /**
     * Held as given, not copied: caller changes made before runTask runs show up in the request.
     */
    private Collection<String> pageIds;

	public GetPagesTask(NetworkManager networkManager, Collection<String> pageIds, PagesCallback c) {
		this.networkManager = networkManager;
        this.pageIds = pageIds;
		callback = c;
	}

	@Override
	public void runTask() {
		try {
            HttpEntity entity = this.requestPages();
            PageListResponse response = new PageListResponse(new JSONObject(EntityUtils.toString(entity)));
            NetworkManager.ResponseStatus status = response.getStatus();

            if (status != NetworkManager.ResponseStatus.OK) {
                Logger.e(TAG, "call mCallback.error");
                // A non-OK server status is reported with the status and no exception, so callers
                // can tell it apart from the failure reported in the catch branch.
                callback.onError(new TaskError(status, null));
            } else {
                Logger.debug(TAG, "call mCallback.complete()");
                callback.onResult(response);
            }
		} catch (Exception e) {
			Logger.e(TAG, e);
			// Status is null here because no usable server status exists once the request or the
			// parsing has failed.
			callback.onError(new TaskError(null, e));
		} finally {
			Logger.debug(TAG, "finally");
		}
	}

	@Override
    public void notifyFailure(TaskError e) {
		callback.onError(e);
	}

	private HttpEntity requestPages() throws Exception {
		AndroidHttpClient client = networkManager.getHttpClient();
        String locale = LocaleInfo.getLocaleName();

	    HttpPost httpRequest = new HttpPost();
	    NetworkManager.addHeaders(httpRequest);
	    // Prepare a request object
	    httpRequest.setURI(new URI(NetworkManager.getPromotionPagesUrl()));

	    List<NameValuePair> data = new ArrayList<NameValuePair>();
        // Ids are sent as one comma-separated value, so ids a and b become "a,b"; an empty
        // collection sends an empty value.
        data.add(new BasicNameValuePair("ids", TextUtils.join(",", pageIds)));
        data.add(new BasicNameValuePair("lang", locale));
	    httpRequest.setEntity(new UrlEncodedFormEntity(data));
	    
	    // Execute the request
	    HttpResponse response = client.execute(httpRequest);

		return response.getEntity();
	}

	public interface PagesCallback extends com.pf.youcamnail.TaskCallback<PageListResponse, TaskError, Void> {
	}
}
