/*
 * Builds the beauty circle's search requests. Each public method returns the task of an anonymous
 * NetworkCommon.Call with three parts: url reads one endpoint from the search section of the
 * fetched config, and answers null when that section is missing; addParams puts the method's
 * arguments on the request; parse turns the answer text into either a PagedResult of posts, users
 * or circles, or a StringsResult of tags. Every call here is sent with get().
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.CircleDetail;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;

/**
 * Search calls: posts, people and circles by keyword, and hashtag suggestions.
 */
public class NetworkSearch {

    /**
     * The answer shape of both tag calls; parse fills it from the answer text through Model.parse.
     */
    public static class StringsResult extends Model {
        public ArrayList<String> results;
    }

    /**
     * Sends the keyword and an offset and limit window; curUserId is a Long, so null may be passed
     * for it.
     */
    public static PromisedTask<?, ?, PagedResult<Post>> searchPosts(final String keyword, final int offset, final int limit, final Long curUserId) {
        return new NetworkCommon.Call<PagedResult<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                // The section is checked first because the config may carry no search section;
                // searchPost is read only when it exists.
                return config.search == null ? null : config.search.searchPost;
            }

            @Override
            void addParams(HttpRequest request) {
                // The parameter names here are the server's keys, so renaming one changes what the
                // server receives.
                request.addParam("keyword", keyword);
                request.addParam("curUserId", curUserId);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            PagedResult<Post> parse(String data) {
                // Passing Post.class lets the ListResponse constructor that PagedResult inherits
                // build Post items from the answer text.
                return new PagedResult<>(Post.class, data);
            }
        }.get();
    }

    /**
     * People whose name or user id holds the keyword; unique asks for an exact user id.
     */
    public static PromisedTask<?, ?, PagedResult<UserInfo>> searchUsers(final String keyword, final String token, final int offset, final int limit, final boolean unique) {
        return new NetworkCommon.Call<PagedResult<UserInfo>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.search == null ? null : config.search.searchPeople;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("keyword", keyword);
                request.addParam("token", token);
                // unique goes out as a plain boolean beside the keyword and token, and the paging
                // window follows.
                request.addParam("unique", unique);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            PagedResult<UserInfo> parse(String data) {
                // The same paged parse as searchPosts, with UserInfo as the item type.
                return new PagedResult<>(UserInfo.class, data);
            }
        }.get();
    }

    public static PromisedTask<?, ?, PagedResult<CircleDetail>> findCircles(final String keyword, final Long curUserId, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<CircleDetail>>() {
            @Override
            String url(Key.Init.Response config) {
                // The same section guard as the other search calls, reading searchCircle here.
                return config.search == null ? null : config.search.searchCircle;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("keyword", keyword);
                request.addParam("curUserId", curUserId);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            PagedResult<CircleDetail> parse(String data) {
                return new PagedResult<>(CircleDetail.class, data);
            }
        }.get();
    }

    /**
     * The hashtags used most.
     */
    public static PromisedTask<?, ?, StringsResult> listTags() {
        return new NetworkCommon.Call<StringsResult>() {
            @Override
            String url(Key.Init.Response config) {
                // listTags overrides no addParams, so it sets no parameters of its own; only its
                // endpoint, listTopPostTag, sets it apart from suggestTags.
                return config.search == null ? null : config.search.listTopPostTag;
            }

            @Override
            StringsResult parse(String data) {
                return Model.parse(StringsResult.class, data);
            }
        }.get();
    }

    /**
     * Hashtags that start with the text typed so far.
     */
    public static PromisedTask<?, ?, StringsResult> suggestTags(final String query) {
        return new NetworkCommon.Call<StringsResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.search == null ? null : config.search.listPostTagSuggestion;
            }

            @Override
            void addParams(HttpRequest request) {
                // query is the only parameter; the answer has the same StringsResult shape as
                // listTags, so both parse it the same way.
                request.addParam("query", query);
            }

            @Override
            StringsResult parse(String data) {
                return Model.parse(StringsResult.class, data);
            }
        }.get();
    }
}
