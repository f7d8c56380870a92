/*
 * Loads the product contest list, using a locally cached copy when there is one and otherwise
 * asking the server, and hands the result to a ProductContestsCallback. runTask checks
 * ContestCache first; on a hit it builds the response straight from the cached JSON and reports it
 * with no status check. On a miss, requestContests posts the common parameters plus a locale, the
 * entity is parsed into a ProductContestsResponse, and only an OK reply is passed on as a result.
 * A successful reply with at least one contest is written to the cache before the callback runs,
 * so later runs take the cached path.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.utility.CacheHelper.ContestCache;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class GetProductContestsTask extends NetworkTask {
	private final NetworkManager networkManager;
	private final ProductContestsCallback callback;
	
	public GetProductContestsTask(NetworkManager networkManager, ProductContestsCallback c) {
		this.networkManager = networkManager;
		callback = c;
	}

	public interface ProductContestsCallback extends
			com.pf.youcamnail.TaskCallback<ProductContestsResponse, TaskError, Void> {}
	
	@Override
	public void runTask() {
		Log.debug("GetProductContestsTask", "run");

		try {
            if (ContestCache.isCached()) {
                JSONObject object = ContestCache.getCachedJson();
                ProductContestsResponse response = new ProductContestsResponse(object);
                callback.onResult(response);

            } else {
                HttpEntity entity = this.requestContests();
                ProductContestsResponse response = new ProductContestsResponse(entity);
                NetworkManager.ResponseStatus status = response.getStatus();

                if (status != NetworkManager.ResponseStatus.OK) {
                    Log.e("GetProductContestsTask", "call mCallback.error");
                    callback.onError(new TaskError(status, null));
                } else {
                    Log.debug("GetProductContestsTask", "call mCallback.complete()");

                    // This branch runs only with an OK status, where the entity constructor has
                    // built the contest list. An empty list is not saved, so the next run goes to
                    // the server again.
                    if (!response.getContests().isEmpty()) {
                        ContestCache.save(response.getJsonObject());

                        ContestCache.commit();
                    }

                    callback.onResult(response);
                }
            }
		} catch (Exception e) {
			Log.e("GetProductContestsTask", e.getMessage());
			// Exceptions from reading the cache, sending the request or parsing the JSON all end
			// here as an error with no status.
			callback.onError(new TaskError(null, e));
		} finally {
			Log.debug("GetProductContestsTask", "finally");
		}
	}

	@Override
    public void notifyFailure(TaskError e) {
		callback.onError(e);
	}
	
	private HttpEntity requestContests() throws Exception {
		AndroidHttpClient client = networkManager.getHttpClient();

	    // Prepare a request object
	    HttpPost httpRequest = new HttpPost();
	    NetworkManager.addHeaders(httpRequest);
	    httpRequest.setURI(new URI(NetworkManager.getProductContestsUrl()));

	    List<NameValuePair> data = new ArrayList<NameValuePair>();
	    NetworkManager.addCommonParams(data);
	    // bcLocale comes from AccountManager and is added on top of the common parameters from the
	    // previous line.
	    data.add(new BasicNameValuePair("bcLocale", AccountManager.getLocale()));
	    httpRequest.setEntity(new UrlEncodedFormEntity(data));

	    // Execute the request
	    HttpResponse response = client.execute(httpRequest);

	    return response.getEntity();
	}
}
