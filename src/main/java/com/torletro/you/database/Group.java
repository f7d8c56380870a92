package com.torletro.you.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Comparator;

/**
 * A chat room: "Dual" for a chat with one contact (jid is the contact's), any other type for a
 * group of members. The id is the server's; messages of the room carry it as their thread.
 */
public class Group implements Parcelable, BaseObj {
    public long id;
    public String jid = "";
    public String displayName = "";
    public String avatarUrl = "";
    public String groupType = "Group";
    public boolean isMuted;
    public String albumId = "";
    public int memberCount;
    public String lastMessage = "";
    public long lastModified;
    public int unreadCount;

    public Group() {
    }

    /**
     * Reads the JSON form the server and push payloads use; a text that is no JSON object gives
     * an empty group.
     */
    public Group(String json) {
        try {
            readJson(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            // keeps the defaults
        }
    }

    public Group(JSONObject json) {
        readJson(json);
    }

    private void readJson(JSONObject json) {
        id = json.optLong("id", json.optLong("groupId"));
        jid = json.optString("jid");
        displayName = json.optString("displayName");
        avatarUrl = json.optString("avatar");
        groupType = json.optString("groupType", "Group");
        isMuted = json.optBoolean("isMuted");
        albumId = json.optString("albumId");
        memberCount = json.optInt("memberCount");
    }

    public Group(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow("GroupId"));
        jid = cursor.getString(cursor.getColumnIndexOrThrow("Jid"));
        displayName = cursor.getString(cursor.getColumnIndexOrThrow("DisplayName"));
        avatarUrl = cursor.getString(cursor.getColumnIndexOrThrow("Avatar"));
        groupType = cursor.getString(cursor.getColumnIndexOrThrow("GroupType"));
        isMuted = cursor.getInt(cursor.getColumnIndexOrThrow("IsMuted")) != 0;
        albumId = cursor.getString(cursor.getColumnIndexOrThrow("AlbumId"));
        memberCount = cursor.getInt(cursor.getColumnIndexOrThrow("MemberCount"));
        lastMessage = cursor.getString(cursor.getColumnIndexOrThrow("LastMessage"));
        lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("LastModified"));
        unreadCount = cursor.getInt(cursor.getColumnIndexOrThrow("UnreadCount"));
    }

    public boolean hasAvatar() {
        return avatarUrl != null && !avatarUrl.isEmpty();
    }

    public boolean isDual() {
        return "Dual".equals(groupType);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("GroupId", id);
        values.put("Jid", jid);
        values.put("DisplayName", displayName);
        values.put("Avatar", avatarUrl);
        values.put("GroupType", groupType);
        values.put("IsMuted", isMuted);
        values.put("AlbumId", albumId);
        values.put("MemberCount", memberCount);
        values.put("LastMessage", lastMessage);
        values.put("LastModified", lastModified);
        values.put("UnreadCount", unreadCount);
        return values;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("jid", jid).put("displayName", displayName).put("avatar", avatarUrl)
                    .put("groupType", groupType).put("isMuted", isMuted).put("albumId", albumId)
                    .put("memberCount", memberCount);
        } catch (JSONException e) {
            // values are plain
        }
        return json.toString();
    }

    /**
     * Contacts by name.
     */
    public static class ContactComparator implements Comparator<Group> {
        @Override
        public int compare(Group g1, Group g2) {
            return String.valueOf(g1.displayName).compareToIgnoreCase(String.valueOf(g2.displayName));
        }
    }

    /**
     * Chats with the latest message first.
     */
    public static class ChatComparator implements Comparator<Group> {
        @Override
        public int compare(Group g1, Group g2) {
            return Long.compare(g2.lastModified, g1.lastModified);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Group && ((Group) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson());
        dest.writeString(lastMessage);
        dest.writeLong(lastModified);
        dest.writeInt(unreadCount);
    }

    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            Group group = new Group(source.readString());
            group.lastMessage = source.readString();
            group.lastModified = source.readLong();
            group.unreadCount = source.readInt();
            return group;
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
