/*
 * Builds one FriendCallbacks request for each server command, pairing the command name and its
 * form fields with a parser that turns the JSON answer into a typed result. The shared parsers do
 * the local caching: usersParser stores the users of an answer, groupParser stores the group and
 * then records each listed user as its member, and okParser hands back the answer untouched.
 * Nothing is sent when a method returns; the caller runs the request with execute() for
 * main-thread callbacks or with get() on its own thread. Callers that pass no executor get the
 * default one chosen by FriendCallbacks.
 */
package com.torletro.you.friends;

import android.text.TextUtils;

import com.torletro.you.AppDataManager;
import com.torletro.you.database.Group;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The calls of the chat's web API. Lists come in pages of 20. Groups and users that the server
 * returns are written to the local database before the callbacks run.
 */
public class FriendApi {

    /**
     * Turns alternating key, value arguments into form fields kept in argument order, so the count
     * must be even because each key reads the entry after it. Values go through String.valueOf:
     * params("groupId", 5L, "page", 2) gives groupId=5 and page=2. A null value stays null and is
     * later left out of the posted form.
     */
    private static Map<String, String> params(Object... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1] == null ? null : String.valueOf(pairs[i + 1]));
        }
        return map;
    }

    /**
     * Fields missing from the JSON fall back to the opt defaults: 0 for the id, empty strings for
     * the text fields and false for both flags. The method is package-private, so the rest of the
     * package can read a user object the same way.
     */
    static Friend parseFriend(JSONObject json) {
        return new Friend(0, json.optLong("userId"), json.optString("jid"), json.optString("displayName"),
                json.optString("avatar"), json.optBoolean("isBlocked"), json.optBoolean("isFollowing"));
    }

    /**
     * Shared by every command that answers with a "users" array. An answer without the array gives
     * an empty list, and that list is still handed to saveFriends. The save runs on the request's
     * thread inside get(), before any callback is posted.
     */
    private static final FriendCallbacks.Parser<List<Friend>> usersParser = new FriendCallbacks.Parser<List<Friend>>() {
        @Override
        public List<Friend> parse(JSONObject answer) {
            List<Friend> friends = new ArrayList<>();
            JSONArray array = answer.optJSONArray("users");
            for (int i = 0; array != null && i < array.length(); i++) {
                friends.add(parseFriend(array.optJSONObject(i)));
            }
            AppDataManager.getFriendDao().saveFriends(friends);
            return friends;
        }
    };

    /**
     * Used by the group commands whose answer carries a "group" object next to a "users" array.
     */
    private static final FriendCallbacks.Parser<Group> groupParser = new FriendCallbacks.Parser<Group>() {
        @Override
        public Group parse(JSONObject answer) throws Exception {
            Group group = new Group(answer.optJSONObject("group"));
            AppDataManager.getGroupDao().saveGroup(group);
            // The group is stored first, then usersParser stores the listed users and each one is
            // linked to group.id. An exception at any point ends the parse and reaches the error
            // callback or the caller of get(), and nothing here undoes what was already stored.
            for (Friend member : usersParser.parse(answer)) {
                AppDataManager.getGroupMemberDao().addMember(group.id, member.userId);
            }
            return group;
        }
    };

    /**
     * Returns the whole answer for commands whose outcome is only success or failure. An answer
     * whose status is not "OK" has already thrown in FriendManager.post, so reaching parse means
     * the server accepted the call. uploadMedia's callers read their fields from this object.
     */
    private static final FriendCallbacks.Parser<Object> okParser = new FriendCallbacks.Parser<Object>() {
        @Override
        public Object parse(JSONObject answer) {
            return answer;
        }
    };

    public static FriendCallbacks<UserInfo> getSelfInfo(FriendManager session,
                                                        FriendCallbacks.ResultCallback<UserInfo> resultCallback,
                                                        FriendCallbacks.ErrorCallback errorCallback) {
        // No executor is passed, so when executed the request runs on the default pool.
        return new FriendCallbacks<>(session, null, "selfInfo", params(), new FriendCallbacks.Parser<UserInfo>() {
            @Override
            public UserInfo parse(JSONObject answer) {
                return UserInfo.fromJson(answer.optJSONObject("user"));
            }
        }, resultCallback, errorCallback);
    }

    /**
     * Answers "1" when chat is enabled for the user.
     */
    public static FriendCallbacks<String> heartbeat(FriendManager session,
                                                    FriendCallbacks.ResultCallback<String> resultCallback,
                                                    FriendCallbacks.ErrorCallback errorCallback) {
        // The result is the answer's "result" field as text, or an empty string when the field is
        // absent.
        return new FriendCallbacks<>(session, null, "heartbeat", params(), new FriendCallbacks.Parser<String>() {
            @Override
            public String parse(JSONObject answer) {
                return answer.optString("result");
            }
        }, resultCallback, errorCallback);
    }

    public static FriendCallbacks<List<Group>> listGroups(FriendManager session, Executor executor, int page,
                                                          FriendCallbacks.ResultCallback<List<Group>> resultCallback,
                                                          FriendCallbacks.ErrorCallback errorCallback) {
        // Besides the second listGroupMembers and listBlockedUsers, this is the only command that
        // takes the caller's executor. The page is sent as its decimal text.
        return new FriendCallbacks<>(session, executor, "listGroups", params("page", page),
                new FriendCallbacks.Parser<List<Group>>() {
                    @Override
                    public List<Group> parse(JSONObject answer) {
                        List<Group> groups = new ArrayList<>();
                        JSONArray array = answer.optJSONArray("groups");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            // Each group is saved as soon as it is read. If the parse fails part
                            // way, the earlier groups stay stored and the list is not delivered.
                            Group group = new Group(array.optJSONObject(i));
                            AppDataManager.getGroupDao().saveGroup(group);
                            groups.add(group);
                        }
                        return groups;
                    }
                }, resultCallback, errorCallback);
    }

    public static FriendCallbacks<Group> getGroup(FriendManager session, long groupId,
                                                  FriendCallbacks.ResultCallback<Group> resultCallback,
                                                  FriendCallbacks.ErrorCallback errorCallback) {
        // Answers through groupParser, so the group and its listed members are stored before the
        // result is handed over.
        return new FriendCallbacks<>(session, null, "getGroup", params("groupId", groupId), groupParser,
                resultCallback, errorCallback);
    }

    /**
     * A new group of the signed-in user and the given users; for "Dual" the one chat with the
     * single given user, made once.
     */
    public static FriendCallbacks<Group> createGroup(FriendManager session, String displayName, String groupType,
                                                     List<Long> memberIds,
                                                     FriendCallbacks.ResultCallback<Group> resultCallback,
                                                     FriendCallbacks.ErrorCallback errorCallback) {
        // Member ids go as one comma-joined field: ids 3 and 7 give memberIds=3,7, and an empty
        // list gives an empty value. A null displayName is left out of the form rather than sent
        // empty.
        return new FriendCallbacks<>(session, null, "createGroup", params("displayName", displayName,
                "groupType", groupType, "memberIds", TextUtils.join(",", memberIds)), groupParser,
                resultCallback, errorCallback);
    }

    public static FriendCallbacks<Group> updateGroup(FriendManager session, long groupId, String displayName,
                                                     boolean isMuted, String avatar, String albumId,
                                                     FriendCallbacks.ResultCallback<Group> resultCallback,
                                                     FriendCallbacks.ErrorCallback errorCallback) {
        // Every argument is sent on each call, with isMuted as "true" or "false". A null
        // displayName, avatar or albumId is dropped from the form, so the server never sees that
        // field.
        return new FriendCallbacks<>(session, null, "updateGroup", params("groupId", groupId,
                "displayName", displayName, "isMuted", isMuted, "avatar", avatar, "albumId", albumId), groupParser,
                resultCallback, errorCallback);
    }

    public static FriendCallbacks<List<Friend>> listGroupMembers(FriendManager session, long groupId, int page,
                                                                 FriendCallbacks.ResultCallback<List<Friend>> resultCallback,
                                                                 FriendCallbacks.ErrorCallback errorCallback) {
        // Delegates with a null executor, which FriendCallbacks replaces with the default pool.
        return listGroupMembers(session, null, groupId, page, resultCallback, errorCallback);
    }

    public static FriendCallbacks<List<Friend>> listGroupMembers(FriendManager session, Executor executor, long groupId,
                                                                 int page,
                                                                 FriendCallbacks.ResultCallback<List<Friend>> resultCallback,
                                                                 FriendCallbacks.ErrorCallback errorCallback) {
        // Answers through usersParser, so the members are stored as users. No group membership is
        // written here; only groupParser links users to a group.
        return new FriendCallbacks<>(session, executor, "listGroupMembers", params("groupId", groupId, "page", page),
                usersParser, resultCallback, errorCallback);
    }

    /**
     * Answers the group with its new member count; past the server's limit the error is "Too
     * many participants".
     */
    public static FriendCallbacks<Group> addGroupMembers(FriendManager session, long groupId, List<Long> userIds,
                                                         FriendCallbacks.ResultCallback<Group> resultCallback,
                                                         FriendCallbacks.ErrorCallback errorCallback) {
        // Uses the same comma-joined id field as createGroup. The answer goes through groupParser,
        // so the returned members are also linked to the group locally.
        return new FriendCallbacks<>(session, null, "addGroupMembers", params("groupId", groupId,
                "memberIds", TextUtils.join(",", userIds)), groupParser, resultCallback, errorCallback);
    }

    public static FriendCallbacks<Object> removeGroupMember(FriendManager session, long groupId, long userId,
                                                            FriendCallbacks.ResultCallback resultCallback,
                                                            FriendCallbacks.ErrorCallback errorCallback) {
        // The raw ResultCallback lets callers take the answer as any type; what they receive is
        // the full JSON answer from okParser. The member goes under the field name memberId.
        return new FriendCallbacks<Object>(session, null, "removeGroupMember", params("groupId", groupId,
                "memberId", userId), okParser, resultCallback, errorCallback);
    }

    public static FriendCallbacks<Object> leaveGroup(FriendManager session, long groupId,
                                                     FriendCallbacks.ResultCallback resultCallback,
                                                     FriendCallbacks.ErrorCallback errorCallback) {
        // This parser changes nothing locally, so the group and its members stay in the database
        // as they were.
        return new FriendCallbacks<Object>(session, null, "leaveGroup", params("groupId", groupId), okParser,
                resultCallback, errorCallback);
    }

    public static FriendCallbacks<List<Friend>> listBlockedUsers(FriendManager session, Executor executor, int page,
                                                                 FriendCallbacks.ResultCallback<List<Friend>> resultCallback,
                                                                 FriendCallbacks.ErrorCallback errorCallback) {
        // Blocked users are stored like any other users, through saveFriends.
        return new FriendCallbacks<>(session, executor, "listBlockedUsers", params("page", page), usersParser,
                resultCallback, errorCallback);
    }

    public static FriendCallbacks<Object> blockUser(FriendManager session, long userId,
                                                    FriendCallbacks.ResultCallback resultCallback,
                                                    FriendCallbacks.ErrorCallback errorCallback) {
        // The user goes under the field name targetId, as in unblockUser. The stored user is not
        // updated here.
        return new FriendCallbacks<Object>(session, null, "blockUser", params("targetId", userId), okParser,
                resultCallback, errorCallback);
    }

    public static FriendCallbacks<Object> unblockUser(FriendManager session, long userId,
                                                      FriendCallbacks.ResultCallback resultCallback,
                                                      FriendCallbacks.ErrorCallback errorCallback) {
        return new FriendCallbacks<Object>(session, null, "unblockUser", params("targetId", userId), okParser,
                resultCallback, errorCallback);
    }

    /**
     * The users the signed-in user follows.
     */
    public static FriendCallbacks<List<Friend>> listFollowing(FriendManager session, int page,
                                                              FriendCallbacks.ResultCallback<List<Friend>> resultCallback,
                                                              FriendCallbacks.ErrorCallback errorCallback) {
        // Runs on the default pool only, since no executor can be passed.
        return new FriendCallbacks<>(session, null, "listFollowing", params("page", page), usersParser,
                resultCallback, errorCallback);
    }

    public static FriendCallbacks<List<Friend>> searchPeople(FriendManager session, String query,
                                                             FriendCallbacks.ResultCallback<List<Friend>> resultCallback,
                                                             FriendCallbacks.ErrorCallback errorCallback) {
        // A null query is dropped from the form. The matches are stored locally like any listed
        // users.
        return new FriendCallbacks<>(session, null, "searchPeople", params("q", query), usersParser,
                resultCallback, errorCallback);
    }

    public static FriendCallbacks<List<Friend>> getUsers(FriendManager session, List<Long> userIds,
                                                         FriendCallbacks.ResultCallback<List<Friend>> resultCallback,
                                                         FriendCallbacks.ErrorCallback errorCallback) {
        // The ids are comma-joined like memberIds. FriendManager.getFriends calls this with get()
        // on its own thread.
        return new FriendCallbacks<>(session, null, "getUsers", params("userIds", TextUtils.join(",", userIds)),
                usersParser, resultCallback, errorCallback);
    }

    /**
     * A step of a media upload: the answer's JSON as it comes.
     */
    public static FriendCallbacks<Object> uploadMedia(FriendManager session, String step, Map<String, String> fields) {
        // The step goes in first and the caller's fields after it, so a "step" key in fields would
        // replace it.
        Map<String, String> all = params("step", step);
        all.putAll(fields);
        // With no callbacks and no session, this is meant for get() on the caller's thread, as
        // UploadMediaHelper uses it. Calling execute() would send the request and drop the
        // outcome.
        return new FriendCallbacks<Object>(session, null, "uploadMedia", all, okParser, null, null);
    }
}
