package com.torletro.you.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.you.AppDataManager;
import com.torletro.you.friends.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat's users, keyed by user id.
 */
public class FriendDao {
    private static final String[] COLUMNS = ColumnDefs.UserColumns.followingProjection.split(",");
    private final SQLiteDatabase db = AppDataManager.getWriteDatabase();

    private static Friend fromCursor(Cursor cursor) {
        return new Friend(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getInt(5) != 0, cursor.getInt(6) != 0);
    }

    private List<Friend> query(String selection, String[] args) {
        List<Friend> friends = new ArrayList<>();
        Cursor cursor = db.query("Friend", COLUMNS, selection, args, null, null, null, AppDataManager.queryLimit);
        try {
            while (cursor.moveToNext()) {
                friends.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return friends;
    }

    public Friend getFriend(String userId) {
        List<Friend> friends = query("UserId=?", new String[]{userId});
        return friends.isEmpty() ? null : friends.get(0);
    }

    public List<Friend> getFriends(List<Long> userIds) {
        if (userIds.isEmpty()) {
            return new ArrayList<>();
        }
        String marks = String.join(",", Collections.nCopies(userIds.size(), "?"));
        String[] args = new String[userIds.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(userIds.get(i));
        }
        return query("UserId IN (" + marks + ")", args);
    }

    public List<Friend> getFriendsInGroup(long groupId) {
        return query("UserId IN (SELECT UserId FROM GroupMember WHERE GroupId=?)", new String[]{String.valueOf(groupId)});
    }

    /**
     * Writes every column but the row id: updates the user's row, or adds one.
     */
    public void saveFriend(Friend friend) {
        ContentValues values = friend.toContentValuesForColumns(Friend.fullColumns);
        if (db.update("Friend", values, "UserId=?", new String[]{String.valueOf(friend.userId)}) == 0) {
            db.insert("Friend", null, values);
        }
    }

    public void saveFriends(List<Friend> friends) {
        for (Friend friend : friends) {
            saveFriend(friend);
        }
    }

    public void updateFriend(Friend friend, List<String> columns) {
        db.update("Friend", friend.toContentValuesForColumns(columns), "UserId=?",
                new String[]{String.valueOf(friend.userId)});
    }

    public void updateFriend(String userId, Friend friend, String column) {
        db.update("Friend", friend.toContentValuesForColumn(column), "UserId=?", new String[]{userId});
    }
}
