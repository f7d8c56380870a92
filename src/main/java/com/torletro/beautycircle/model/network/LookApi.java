/*
 * Calls two look endpoints found in ConfigLoader.config.look, each after ConfigLoader.instance()
 * resolves and cancelling with NOT_AVAILABLE when its URL is absent. listLookTypes sends a GET
 * with no parameters and wraps the reply as a list of LookType. tryLook posts a post ID with the
 * current account's user ID and discards the response body.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.LookType;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.NetTask;
import com.pf.common.utility.PromisedTask;

public class LookApi {

    public static PromisedTask<?, ?, NetworkCommon.ListResponse<LookType>> listLookTypes() {
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                if (ConfigLoader.config == null || ConfigLoader.config.look == null || ConfigLoader.config.look.listLookType == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                // No parameters are needed, so the endpoint URL alone makes the request.
                return new HttpRequest(ConfigLoader.config.look.listLookType);
            }
        }).then(NetTask.get())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, NetworkCommon.ListResponse<LookType>>() {
                    @Override
                    protected NetworkCommon.ListResponse<LookType> run(String data) {
                        return new NetworkCommon.ListResponse<>(LookType.class, data);
                    }
                });
    }

    public static PromisedTask<?, ?, Void> tryLook(final long postId) {
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                if (ConfigLoader.config == null || ConfigLoader.config.look == null || ConfigLoader.config.look.tryLook == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest(ConfigLoader.config.look.tryLook);
                request.addParam("postId", postId);
                // The user ID is read from AccountManager when the request is built, not passed in
                // by the caller.
                request.addParam("userId", AccountManager.getUserId());
                return request;
            }
        }).then(NetTask.post())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, Void>() {
                    @Override
                    protected Void run(String data) {
                        // The parsed text is ignored, and the task only shows whether the POST and
                        // response processing succeeded.
                        return null;
                    }
                });
    }

}
