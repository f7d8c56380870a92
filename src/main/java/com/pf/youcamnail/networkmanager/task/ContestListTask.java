/*
 * Fetches the contest list, preferring a cached JSON reply from SkuSyncHelper.ContestCache and
 * otherwise requesting it from the server. execute picks the path, wraps the JSON in a
 * ContestListResponse and reports through the callback. A fresh OK reply with at least one contest
 * is written back to the cache and marked updated, so later runs skip the network until the cache
 * needs an update again. Any exception ends in callback.error with a TaskError carrying it.
 */
package com.pf.youcamnail.networkmanager.task;

import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.utility.SkuSyncHelper;

import org.json.JSONObject;

public class ContestListTask extends HttpTask {

    private final NetworkManager manager;
    private final ContestListCallback callback;

    public interface ContestListCallback extends Callback<ContestListResponse, TaskError, Void> {

    }

    public ContestListTask(NetworkManager manager, ContestListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final String TAG = "GetProductContestsTask";
        Log.debug(TAG, "run");

        try {
            JSONObject json;
            // The cached path calls complete without checking the response status; only the
            // network path can report a status error.
            if (!SkuSyncHelper.ContestCache.needsUpdate()) {
                json = SkuSyncHelper.ContestCache.load();
                ContestListResponse response = new ContestListResponse(json);
                callback.complete(response);
            } else {
                String jsonString = buildUrl();
                json = new JSONObject(jsonString);

                ContestListResponse response = new ContestListResponse(json);
                final NetworkManager.ResponseStatus status = response.getStatus();
                if (status != NetworkManager.ResponseStatus.OK) {
                    Log.e(TAG, "call mCallback.error");
                    callback.error(new TaskError(status, null));
                } else {

                    Log.debug(TAG, "call mCallback.complete()");
                    // An empty list is not cached, so the next run asks the server again.
                    if (!response.getContests().isEmpty()) {
                        SkuSyncHelper.ContestCache.save(response.getJson());
                        SkuSyncHelper.ContestCache.markUpdated();
                    }
                    callback.complete(response);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            callback.error(new TaskError(null, e));
        } finally {
            Log.debug(TAG, "finally");
        }
    }

    @Override
    public void onError(TaskError err) {
        callback.error(err);
    }

    private String buildUrl() {
        // Adds the common parameters and the account locale, sends the request, and returns the
        // string from sendRequest, which execute parses as JSON.
        HttpRequest request = new HttpRequest(NetworkManager.getProductContestsUrl());
        NetworkManager.addCommonParameters(request);
        request.addParam("bcLocale", AccountManager.getAccountLocale());
        return sendRequest(request);
    }

}
