/*
 * Builds one request with the common params, the locale and the guids, then parses the reply into
 * MakeupItemListResponse. The result goes to the callback's onSuccess only when the server status
 * is OK; every other outcome reaches onError.
 */
package com.pf.youcamnail.networkmanager.task;

import android.text.TextUtils;

import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.util.List;

import org.json.JSONObject;

/**
 * Fetches the makeup items (looks) of the given guids from the server.
 */
public class ItemListTask extends HttpTask {
    public interface ItemListCallback extends Callback<MakeupItemListResponse, TaskError, Void> {
    }

    private final NetworkManager networkManager;
    private final List<String> itemIds;
    private final ItemListCallback callback;

    public ItemListTask(NetworkManager networkManager, List<String> itemIds, ItemListCallback callback) {
        this.networkManager = networkManager;
        this.itemIds = itemIds;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            final HttpRequest request = new HttpRequest(NetworkManager.getMakeupItemByGuidsUrl());
            NetworkManager.addCommonParams(request);
            request.addParam("lang", LocaleInfo.getLocaleName());
            // The guids go as a single comma-separated value, so ["a","b"] becomes "a,b".
            request.addParam("guids", TextUtils.join(",", itemIds));

            final MakeupItemListResponse response = new MakeupItemListResponse(new JSONObject(sendRequest(request)));
            // Here the reply parsed fine but carries a non-OK status, so the error holds that
            // status and no exception.
            if (response.getStatus() != NetworkManager.ResponseStatus.OK) {
                callback.onError(new TaskError(response.getStatus(), null));
            } else {
                callback.onSuccess(response);
            }
        } catch (Exception e) {
            LogFormatter.logError("ItemListTask", e);
            // Transport, JSON and parse failures all land here, with a null status and the
            // exception.
            callback.onError(new TaskError(null, e));
        }
    }

    @Override
    public void onError(TaskError error) {
        // Errors handed in through onError are forwarded unchanged to the same callback.
        callback.onError(error);
    }
}
