/*
 * Requests page information for a set of ids in the current language and reports the parsed
 * PageListResponse through the callback. execute sends the request and wraps the JSON reply. It
 * then calls complete on an OK status, or error with the status otherwise. Any exception,
 * including a reply that is not valid JSON, goes to error with the exception attached.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.networkmanager.LocaleHelper;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.util.Collection;

import org.json.JSONObject;

public class PageListTask extends HttpTask {

    private String tag = PageListTask.class.getName();

    private final NetworkManager manager;
    private final PageListCallback callback;
    /**
     * Held as given and joined by IdJoiner into the single "ids" request parameter.
     */
    private Collection<String> ids;

    public interface PageListCallback extends Callback<PageListResponse, TaskError, Void> {

    }

    public PageListTask(NetworkManager manager, Collection<String> ids, PageListCallback callback) {
        this.manager = manager;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            String jsonString = buildUrl();
            JSONObject json = new JSONObject(jsonString);
            PageListResponse response = new PageListResponse(json);
            final NetworkManager.ResponseStatus status = response.getStatus();
            if (status != NetworkManager.ResponseStatus.OK) {
                LogFormatter.logError(tag, "call mCallback.error");
                callback.error(new TaskError(status, null));
            } else {
                LogFormatter.logVerbose(tag, "call mCallback.complete()");
                callback.complete(response);
            }
        } catch (Exception e) {
            LogFormatter.logError(tag, e);
            callback.error(new TaskError(null, e));
        } finally {
            LogFormatter.logVerbose(tag, "finally");
        }
    }

    @Override
    public void onError(TaskError err) {
        callback.error(err);
    }

    private String buildUrl() {
        // Unlike the contest and sku requests, no common parameters are added; only the joined ids
        // and the language are sent.
        final String lang = LocaleHelper.getLanguage();
        HttpRequest request = new HttpRequest(NetworkManager.getPageInfoUrl());
        request.addParam("ids", IdJoiner.join(ids));
        request.addParam("lang", lang);
        return sendRequest(request);
    }

}
