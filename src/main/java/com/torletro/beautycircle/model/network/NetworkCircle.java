/*
 * Each method builds a one-off NetworkCommon.Call with three hooks: one picks the endpoint from
 * the circle section of the init table, one adds the id and paging parameters, and one parses the
 * answer into a PagedResult of the item type. get() then sends it as a GET once ConfigLoader's
 * table has loaded. The returned task fails when the table cannot be loaded or lacks the circle
 * URL.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.CircleDetail;
import com.torletro.beautycircle.model.CircleType;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

/**
 * Circle calls: circle types, a user's circles and the followers of a circle.
 */
public class NetworkCircle {

    /**
     * offset and limit are boxed here, so a caller may pass null; they reach addParam as they are.
     */
    public static PromisedTask<?, ?, PagedResult<CircleType>> listCircleType(final Integer offset, final Integer limit) {
        return new NetworkCommon.Call<PagedResult<CircleType>>() {
            @Override
            String url(Key.Init.Response config) {
                // A missing circle section gives null, which makes Call fail the task with
                // NOT_AVAILABLE instead of throwing.
                return config.circle == null ? null : config.circle.listCircleType;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            PagedResult<CircleType> parse(String data) {
                // The item class is passed so that each entry of the page is parsed as a
                // CircleType.
                return new PagedResult<>(CircleType.class, data);
            }
        }.get();
    }

    /**
     * userId is a primitive and always sent, while curUserId is boxed and may be null; both go out
     * as separate parameters beside the page window.
     */
    public static PromisedTask<?, ?, PagedResult<CircleDetail>> listCircles(final long userId, final Long curUserId, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<CircleDetail>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.circle == null ? null : config.circle.listCircleByUser;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("userId", userId);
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
     * This is the only call here that sends a token; it goes out unchanged with the circle id,
     * user id and page window.
     */
    public static PromisedTask<?, ?, PagedResult<UserInfo>> listCircleFollowers(final long circleId, final long userId, final String token, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<UserInfo>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.circle == null ? null : config.circle.listFollowerByCircle;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("circleId", circleId);
                request.addParam("userId", userId);
                request.addParam("token", token);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            PagedResult<UserInfo> parse(String data) {
                return new PagedResult<>(UserInfo.class, data);
            }
        }.get();
    }
}
