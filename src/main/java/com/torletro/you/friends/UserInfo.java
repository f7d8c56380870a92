package com.torletro.you.friends;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user as the chat server knows them: the chat login (chatId) and bare jid, and
 * "cv", "1" when chat is enabled for the user.
 */
public class UserInfo {
    public long userId;
    public String chatId;
    public String jid;
    public String displayName;
    public String avatar;
    public String cv;

    public static UserInfo fromJson(JSONObject json) {
        UserInfo info = new UserInfo();
        info.userId = json.optLong("userId");
        info.chatId = json.optString("chatId");
        info.jid = json.optString("jid");
        info.displayName = json.optString("displayName");
        info.avatar = json.optString("avatar");
        info.cv = json.optString("cv", "0");
        return info;
    }

    public static UserInfo fromJson(String json) {
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("userId", userId).put("chatId", chatId).put("jid", jid)
                    .put("displayName", displayName).put("avatar", avatar).put("cv", cv).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
