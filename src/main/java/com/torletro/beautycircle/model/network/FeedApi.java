/*
 * Fetches feed data through two GET endpoints whose URLs come from ConfigLoader.config.feed. Each
 * method waits for ConfigLoader.instance(), then cancels with NOT_AVAILABLE if its URL is missing.
 * Otherwise it sends a GET with seq and limit for paging, passes the text through
 * ConfigLoader.responseProcessor(), and wraps it in a NetworkCommon response typed with the model
 * class.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.Creator;
import com.torletro.beautycircle.model.Post;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.NetTask;
import com.pf.common.utility.PromisedTask;

public class FeedApi {

    public static PromisedTask<?, ?, NetworkCommon.ModelResponse<Post>> listMyFeed(final Long userId, final String seq, final Integer limit) {
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                if (ConfigLoader.config == null || ConfigLoader.config.feed == null || ConfigLoader.config.feed.listMyFeed == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest(ConfigLoader.config.feed.listMyFeed);
                // userId, seq and limit are all added as given, including when they are null.
                request.addParam("userId", userId);
                request.addParam("seq", seq);
                request.addParam("limit", limit);
                return request;
            }
        }).then(NetTask.get())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, NetworkCommon.ModelResponse<Post>>() {
                    @Override
                    protected NetworkCommon.ModelResponse<Post> run(String data) {
                        // The raw response text and Post.class go to NetworkCommon.ModelResponse,
                        // which parses the entries as Post models.
                        return new NetworkCommon.ModelResponse<>(Post.class, data);
                    }
                });
    }

    public static PromisedTask<?, ?, NetworkCommon.ListResponse<Creator>> listFeedReactions(final String actKey, final String seq, final Integer limit) {
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                if (ConfigLoader.config == null || ConfigLoader.config.feed == null || ConfigLoader.config.feed.listFeedReact == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest(ConfigLoader.config.feed.listFeedReact);
                // The reactions belong to the entry identified by actKey, and are pages of Creator
                // models read with the same seq and limit paging as listMyFeed.
                request.addParam("actKey", actKey);
                request.addParam("seq", seq);
                request.addParam("limit", limit);
                return request;
            }
        }).then(NetTask.get())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, NetworkCommon.ListResponse<Creator>>() {
                    @Override
                    protected NetworkCommon.ListResponse<Creator> run(String data) {
                        return new NetworkCommon.ListResponse<>(Creator.class, data);
                    }
                });
    }
}
