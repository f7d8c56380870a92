/*
 * Builds the user requests (sign-in, sign-out, profile and password changes, follows and user
 * lists) as anonymous NetworkCommon.Call objects. Each one reads its endpoint from the config's
 * user section, sets its parameters and parses the answer. Calls that change account or follow
 * state use post(); the list calls use get(). Two static fields are shared: signedIn, which
 * AccountManager sets and reads, and brandUsers, which listBrandUsers fills and resetCache clears.
 * The badge helpers at the end map user-type strings to badge codes and drawables.
 */
package com.torletro.beautycircle.model.network;

import android.net.Uri;
import android.text.TextUtils;

import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.model.CircleDetail;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * User calls: signing in and out, user lists, follows, and the badges of user types.
 */
public class NetworkUser {
    /**
     * Volatile, so a write made on a task thread is seen by main-thread readers;
     * AccountManager.isSignedIn needs both this flag and a stored token.
     */
    private static volatile boolean signedIn = false;
    /**
     * The last brand list parsed by listBrandUsers; null means nothing is remembered.
     */
    private static volatile ListUserResult brandUsers;

    public enum UserListType {
        FOLLOWER, FOLLOWING, CIRCLE_FOLLOWER, SEARCH, BRAND, CELEBRITIES, EDITORIAL,
        EVENT_SELECTED_USER, WEEKLY_STARS, RECOMMENDATION
    }

    /**
     * The answer of a sign-in: the account's token and its user.
     */
    public static class SignInResult extends Model {
        /**
         * The token AccountManager stores and later passes to the calls below that take one.
         */
        public String token;
        public UserInfo userInfo;
    }

    public static class ListUserResult extends Model {
        public Integer totalSize;
        public ArrayList<UserInfo> results;
    }

    /**
     * What a user follows: other users and circles, each a page of its own.
     */
    public static class ListFollowingResult extends Model {
        public Users users;
        public Circles circles;

        public static class Users extends Model {
            /**
             * Each half of the following answer has its own count and list, so users and circles
             * page independently.
             */
            public Integer totalSize;
            public ArrayList<UserInfo> results;
        }

        public static class Circles extends Model {
            public Integer totalSize;
            public ArrayList<CircleDetail> results;
        }
    }

    public static class RecommandUserResult extends Model {
        public ArrayList<RecommendUser> result;

        public static class RecommendUser extends Model {
            public Long id;
            public Uri avatar_url;
        }
    }

    /**
     * False once the app treats the user as signed out, even before the account is cleared.
     */
    public static boolean isSignedIn() {
        return signedIn;
    }

    /**
     * AccountManager calls this when it loads a stored account, after a sign-in and on reset; it
     * changes no stored account.
     */
    public static void setSignedIn(boolean value) {
        signedIn = value;
    }

    /**
     * Whether the signed-in user has picked a user id of their own.
     */
    public static boolean hasUserId() {
        UserInfo user = AccountManager.getCurrentUserInfo();
        // Gives false when no user is signed in, and also when uniqueId is null or empty, since
        // TextUtils.isEmpty covers both.
        return user != null && !TextUtils.isEmpty(user.uniqueId);
    }

    /**
     * Drops the remembered brand list; with reload it is fetched again at once.
     */
    public static void resetCache(boolean reload) {
        brandUsers = null;
        if (reload) {
            // force true skips any remembered copy, and offset 0 with a null limit are sent as
            // given; the answer becomes brandUsers through parse. The returned task is dropped, so
            // the caller does not wait for it.
            listBrandUsers(true, 0, null);
        }
    }

    /**
     * Signs in with the account the sign-in service handed over: source names the service
     * ("Email", "Facebook", ...), id and secret are what it vouches for.
     */
    public static PromisedTask<?, ?, SignInResult> signIn(final String source, final String id, final String secret) {
        return new NetworkCommon.Call<SignInResult>() {
            @Override
            String url(Key.Init.Response config) {
                // The same section guard as every call here; a config with no user section yields
                // a null url.
                return config.user == null ? null : config.user.signIn;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("source", source);
                request.addParam("id", id);
                request.addParam("secret", secret);
            }

            @Override
            SignInResult parse(String data) {
                return Model.parse(SignInResult.class, data);
            }
        }.post();
    }

    public static PromisedTask<?, ?, Void> signOut(final String token) {
        return new NetworkCommon.Call<Void>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.signOut;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("token", token);
            }

            @Override
            Void parse(String data) {
                // The answer body is ignored; the task's result is null.
                return null;
            }
        }.post();
    }

    /**
     * Changes the signed-in user's profile fields that are not null; answers the changed user.
     */
    public static PromisedTask<?, ?, UserInfo> updateUser(final String token, final String displayName, final String description, final String uniqueId, final String region) {
        // All four names go into the map, nulls included, and are handed to the map form, so both
        // forms build one request shape.
        Map<String, String> fields = new HashMap<>();
        fields.put("displayName", displayName);
        fields.put("description", description);
        fields.put("uniqueId", uniqueId);
        fields.put("region", region);
        return updateUser(token, fields);
    }

    /**
     * Changes the signed-in user's fields named in the map (the profile's, the beauty profile's,
     * the email subscription choices) that have a value; answers the changed user.
     */
    public static PromisedTask<?, ?, UserInfo> updateUser(final String token, final Map<String, ?> fields) {
        return new NetworkCommon.Call<UserInfo>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.updateUser;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("token", token);
                // Each entry becomes a parameter of the same name after the token; HashMap
                // iteration order is not specified, so the order of these parameters is not fixed.
                for (Map.Entry<String, ?> field : fields.entrySet()) {
                    request.addParam(field.getKey(), field.getValue());
                }
            }

            @Override
            UserInfo parse(String data) {
                // The update answers in the sign-in shape, so it is parsed as a SignInResult and
                // only its userInfo is handed back; a null parse gives null.
                SignInResult result = Model.parse(SignInResult.class, data);
                return result == null ? null : result.userInfo;
            }
        }.post();
    }

    /**
     * Changes the email account's password; the server refuses a wrong current one (401).
     */
    public static PromisedTask<?, ?, Void> changePassword(final String token, final String oldPassword, final String newPassword) {
        return new NetworkCommon.Call<Void>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.changePassword;
            }

            @Override
            void addParams(HttpRequest request) {
                // All three values go in one post; the server checks oldPassword against the
                // account the token names.
                request.addParam("token", token);
                request.addParam("oldPassword", oldPassword);
                request.addParam("newPassword", newPassword);
            }

            @Override
            Void parse(String data) {
                return null;
            }
        }.post();
    }

    public static PromisedTask<?, ?, Void> followUser(final String token, final long userId) {
        return new NetworkCommon.Call<Void>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.follow;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("token", token);
                // The other user goes out as targetId; unfollowUser sends the same two parameters
                // to config.user.unfollow.
                request.addParam("targetId", userId);
            }

            @Override
            Void parse(String data) {
                return null;
            }
        }.post();
    }

    public static PromisedTask<?, ?, Void> unfollowUser(final String token, final long userId) {
        return new NetworkCommon.Call<Void>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.unfollow;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("token", token);
                request.addParam("targetId", userId);
            }

            @Override
            Void parse(String data) {
                return null;
            }
        }.post();
    }

    public static PromisedTask<?, ?, PagedResult<UserInfo>> listFollowers(final long userId, final String token, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<UserInfo>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.listFollower;
            }

            @Override
            void addParams(HttpRequest request) {
                // Sends userId for the user whose followers are listed, the viewer's token, then
                // the paging window.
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

    /**
     * What the user follows; type is "User", "Circle" or "All".
     */
    public static PromisedTask<?, ?, ListFollowingResult> listFollowing(long userId, Long curUserId, String type, int offset, int limit) {
        // Names the viewer by id, passing a null token to the private form.
        return listFollowing(userId, curUserId, null, type, offset, limit);
    }

    public static PromisedTask<?, ?, ListFollowingResult> listFollowing(long userId, String token, String type, int offset, int limit) {
        // Names the viewer by token, passing a null curUserId to the private form.
        return listFollowing(userId, null, token, type, offset, limit);
    }

    /**
     * The shared body of both overloads; it sends userId, curUserId, token, type and the window.
     * When it is reached through them, one of curUserId and token is null.
     */
    private static PromisedTask<?, ?, ListFollowingResult> listFollowing(final long userId, final Long curUserId, final String token, final String type, final int offset, final int limit) {
        return new NetworkCommon.Call<ListFollowingResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.listFollowing;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("userId", userId);
                request.addParam("curUserId", curUserId);
                request.addParam("token", token);
                request.addParam("type", type);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            ListFollowingResult parse(String data) {
                // The answer holds users and circles as two separate pages.
                return Model.parse(ListFollowingResult.class, data);
            }
        }.get();
    }

    /**
     * Users of the given user types ("Brand", "Expert", "Publisher", ...).
     */
    public static PromisedTask<?, ?, PagedResult<UserInfo>> listUsersByType(final String token, final int offset, final int limit, final Collection<String> userTypes) {
        return new NetworkCommon.Call<PagedResult<UserInfo>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.listByType;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("token", token);
                // join makes one comma-separated value: ["Brand", "Expert"] becomes
                // "Brand,Expert", and a null collection gives null.
                request.addParam("userType", join(userTypes));
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            PagedResult<UserInfo> parse(String data) {
                return new PagedResult<>(UserInfo.class, data);
            }
        }.get();
    }

    /**
     * Users of the user types whose looks come from one of the sources (for example brands of
     * the YMK salon).
     */
    public static PromisedTask<?, ?, ListResponse<UserInfo>> listUsers(final Collection<String> userTypes, final Collection<String> sources, final Long curUserId, final int offset, final int limit) {
        return new NetworkCommon.Call<ListResponse<UserInfo>>() {
            @Override
            String url(Key.Init.Response config) {
                // The look-source endpoint; its answer is parsed as a ListResponse, which
                // PagedResult extends without adding fields.
                return config.user == null ? null : config.user.listByLookSource;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("userType", join(userTypes));
                // Sources are joined the same way as types, so a single source goes out on its own
                // with no comma.
                request.addParam("lookSource", join(sources));
                request.addParam("curUserId", curUserId);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            ListResponse<UserInfo> parse(String data) {
                return new ListResponse<>(UserInfo.class, data);
            }
        }.get();
    }

    /**
     * Brand users; the list is remembered, and given again unless force asks for a fresh one.
     */
    public static PromisedTask<?, ?, ListUserResult> listBrandUsers(boolean force, final Integer offset, final Integer limit) {
        // The field is read once into a local, so the value checked is the value answered even if
        // resetCache clears the field in between.
        final ListUserResult remembered = brandUsers;
        // A remembered list is answered whatever offset and limit are passed; only force, or a
        // cleared cache, leads to a request.
        if (remembered != null && !force) {
            // A task that just returns the remembered list, started with execute, so callers get a
            // task back as they do for a network call.
            return new PromisedTask<Void, Void, ListUserResult>() {
                @Override
                protected ListUserResult run(Void param) {
                    return remembered;
                }
            }.execute(null);
        }
        return new NetworkCommon.Call<ListUserResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.listByType;
            }

            @Override
            void addParams(HttpRequest request) {
                // userType is fixed to Brand, and the viewer id is read from AccountManager when
                // the request is built; it is null when no user is signed in.
                request.addParam("userType", "Brand");
                request.addParam("curUserId", AccountManager.getUserId());
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            ListUserResult parse(String data) {
                // Every parsed answer replaces the remembered list, including one fetched with
                // force. A null parse leaves nothing remembered, so the next call asks the server
                // again.
                ListUserResult result = Model.parse(ListUserResult.class, data);
                brandUsers = result;
                return result;
            }
        }.get();
    }

    public static PromisedTask<?, ?, RecommandUserResult> fetchRecommendedUsers(final String source, final Long curUserId, final String locale, final int limit) {
        return new NetworkCommon.Call<RecommandUserResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.user == null ? null : config.user.listRecommendation;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("source", source);
                request.addParam("curUserId", curUserId);
                request.addParam("locale", locale);
                request.addParam("limit", limit);
            }

            @Override
            RecommandUserResult parse(String data) {
                return Model.parse(RecommandUserResult.class, data);
            }
        }.get();
    }

    /**
     * The values as one comma-separated parameter.
     */
    static String join(Collection<String> values) {
        // TextUtils.join puts commas only between items; an empty collection gives an empty
        // string, not null.
        return values == null ? null : TextUtils.join(",", values);
    }

    /**
     * 1 for a brand, 2 for a master, 3 for an expert, 4 for a publisher, 5 for a star of the
     * week of any other type; 0 shows no badge.
     */
    public static int getBadgeType(String userType, String userSubType, Boolean starOfWeek) {
        // The type checks run before the star flag, so a type wins: ("Publisher", null, TRUE)
        // gives 4 and (null, null, TRUE) gives 5. Calling equals on the constant means a null
        // userType matches none of them.
        if ("Brand".equals(userType)) {
            return 1;
        }
        if ("Master".equals(userType)) {
            return 2;
        }
        if ("Expert".equals(userType)) {
            return 3;
        }
        if ("Publisher".equals(userType)) {
            return 4;
        }
        // Boolean.TRUE.equals counts a null starOfWeek as false, which gives 0.
        return Boolean.TRUE.equals(starOfWeek) ? 5 : 0;
    }

    /**
     * The badge drawable of the user type, or 0 for none.
     */
    public static int getBadgeIcon(String userType, Boolean starOfWeek) {
        // Passes a null sub type and picks the drawable from the code that comes back.
        switch (getBadgeType(userType, null, starOfWeek)) {
            case 1:
                return BeautyCircleResources.Drawable2.bc_user_ico_brand;
            // Masters and experts share the master drawable, so codes 2 and 3 show the same icon.
            case 2:
            case 3:
                return BeautyCircleResources.Drawable2.bc_user_ico_master;
            case 4:
                return BeautyCircleResources.Drawable2.bc_user_ico_mags;
            case 5:
                return BeautyCircleResources.Drawable2.bc_user_ico_beautyists;
            // Code 0, or any other code, shows no icon.
            default:
                return 0;
        }
    }

    /**
     * Experts and masters, whose posts carry the "good" mark.
     */
    public static boolean isGoodUserType(String userType) {
        // A null userType gives false, since each constant is compared against it.
        return "Expert".equals(userType) || "Master".equals(userType);
    }
}
