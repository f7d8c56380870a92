/*
 * Two kinds of members work side by side. The Call-based methods wait for ConfigLoader's table,
 * send a GET to an endpoint from its event or contest section, and parse the answer into a page or
 * a result wrapper. The link builders instead read ConfigLoader.config at once through website()
 * and build web addresses from misc.bcWebsiteUrl. They do not wait, so until the first successful
 * init call they return null, and callers must handle that.
 */
package com.torletro.beautycircle.model.network;

import android.net.Uri;

import com.torletro.beautycircle.model.Event;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Event calls: beauty buzz, brand events (free samples), challenges and their users; the web
 * pages of events live under the site in misc.bcWebsiteUrl.
 */
public class NetworkEvent {

    /**
     * Wraps a single-item answer, whose payload sits under result.
     */
    public static class BeautyBuzzInfoResult extends Model {
        public Event.BeautyBuzzInfo result;
    }

    public static class BrandEventInfoResult extends Model {
        public Event.BrandEventInfo result;
    }

    /**
     * A challenge: the sample posts shown before joining and when it ends.
     */
    public static class ChallengeInfo extends Model {
        /**
         * Also parsed as the eventInfo of NetworkCommon.ModelResponse pages, so a field added here
         * shows up in both places.
         */
        public Long id;
        public ArrayList<String> sample;
        /**
         * endTime is what ChallengeInfoResult.isExpired compares with the device clock.
         */
        public Date endTime;

        @Override
        public Long getId() {
            return id;
        }
    }

    public static class ChallengeInfoResult extends Model {
        public ChallengeInfo result;

        /**
         * True only when a result with an endTime exists and that time is already past on the
         * device clock; a missing result or endTime counts as not expired. For example an endTime
         * one second ago gives true, a null endTime false.
         */
        public boolean isExpired() {
            return result != null && result.endTime != null && result.endTime.before(new Date());
        }
    }

    /**
     * Reads the table without waiting for it, so this is null until ConfigLoader has loaded, and
     * also when misc or bcWebsiteUrl is absent.
     */
    private static String website() {
        Key.Init.Response config = ConfigLoader.config;
        return config == null || config.misc == null ? null : config.misc.bcWebsiteUrl;
    }

    public static String challengeListLink() {
        String site = website();
        return site == null ? null : site + "/event/challenge";
    }

    /**
     * target and submitId are each appended only when non-null. For eventId 5, target "vote" and
     * submitId 9 the result is the site followed by /event/challenge/5?target=vote&submissionId=9;
     * with both null it is just the site plus /event/challenge/5. Uri.Builder encodes the query
     * values.
     */
    public static String challengeLink(Long eventId, String target, Long submitId) {
        String site = website();
        if (site == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(site + "/event/challenge/" + eventId).buildUpon();
        if (target != null) {
            builder.appendQueryParameter("target", target);
        }
        if (submitId != null) {
            builder.appendQueryParameter("submissionId", String.valueOf(submitId));
        }
        return builder.build().toString();
    }

    /**
     * The web page where a user applies for a brand event's free sample.
     */
    public static String getBrandEventUrl(String eventId) {
        // eventId is appended as given; with no site this returns null.
        String site = website();
        return site == null ? null : site + "/event/brand/" + eventId;
    }

    public static PromisedTask<?, ?, PagedResult<Event.BeautyBuzzInfo>> listBeautyBuzz(final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<Event.BeautyBuzzInfo>>() {
            @Override
            String url(Key.Init.Response config) {
                // Each event call falls back to null here when the event section is absent, which
                // fails the task with NOT_AVAILABLE.
                return config.event == null ? null : config.event.listBeautyBuzz;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            PagedResult<Event.BeautyBuzzInfo> parse(String data) {
                return new PagedResult<>(Event.BeautyBuzzInfo.class, data);
            }
        }.get();
    }

    public static PromisedTask<?, ?, BeautyBuzzInfoResult> queryBeautyBuzzInfo(final long id) {
        return new NetworkCommon.Call<BeautyBuzzInfoResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.event == null ? null : config.event.getBeautyBuzzInfo;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("id", id);
            }

            @Override
            BeautyBuzzInfoResult parse(String data) {
                // Parses the whole answer as the wrapper; the entry itself is in its result field.
                return Model.parse(BeautyBuzzInfoResult.class, data);
            }
        }.get();
    }

    /**
     * A brand event (a free sample) with its organizer, as its form shows it.
     */
    public static PromisedTask<?, ?, BrandEventInfoResult> getBrandEventInfo(final String eventId) {
        return new NetworkCommon.Call<BrandEventInfoResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.event == null ? null : config.event.getBrandEventInfo;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("eventId", eventId);
            }

            @Override
            BrandEventInfoResult parse(String data) {
                return Model.parse(BrandEventInfoResult.class, data);
            }
        }.get();
    }

    public static PromisedTask<?, ?, ChallengeInfoResult> queryChallengeInfo(final long eventId) {
        return new NetworkCommon.Call<ChallengeInfoResult>() {
            @Override
            String url(Key.Init.Response config) {
                // This reads the contest section, not the event one, and sends eventId under the
                // contestId name, so the challenge is fetched through the same endpoint as
                // NetworkContest.getContestInfo.
                return config.contest == null ? null : config.contest.contestInfo;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("contestId", eventId);
            }

            @Override
            ChallengeInfoResult parse(String data) {
                return Model.parse(ChallengeInfoResult.class, data);
            }
        }.get();
    }

    /**
     * Users who joined an event, of the given statuses (for example "Selected").
     */
    public static PromisedTask<?, ?, PagedResult<UserInfo>> listEventUsers(final long eventId, final String token, final String[] statuses, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<UserInfo>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.event == null ? null : config.event.listEventUser;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("eventId", eventId);
                request.addParam("token", token);
                // NetworkUser.join turns the status array into one parameter; a null array sends
                // null.
                request.addParam("status", statuses == null ? null : NetworkUser.join(Arrays.asList(statuses)));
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
