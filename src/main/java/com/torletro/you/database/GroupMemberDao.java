/*
 * Keeps the GroupMember table of GroupId and UserId pairs that records which users belong to which
 * room. Reads and writes both use the write database that AppDataManager provides, taken once when
 * the object is built.
 */
package com.torletro.you.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.you.AppDataManager;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberDao {
    private final SQLiteDatabase db = AppDataManager.getWriteDatabase();

    public List<Long> getMemberIds(long groupId) {
        List<Long> ids = new ArrayList<>();
        // No order and no limit are given, unlike the other DAOs, so every member id comes back in
        // SQLite's own order.
        Cursor cursor = db.query("GroupMember", new String[]{"UserId"}, "GroupId=?",
                new String[]{String.valueOf(groupId)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    public void addMember(long groupId, long userId) {
        ContentValues values = new ContentValues();
        values.put("GroupId", groupId);
        values.put("UserId", userId);
        // With CONFLICT_IGNORE, an insert that breaks a constraint is skipped instead of raising
        // an error.
        db.insertWithOnConflict("GroupMember", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteMember(long groupId, long userId) {
        db.delete("GroupMember", "GroupId=? AND UserId=?", new String[]{String.valueOf(groupId), String.valueOf(userId)});
    }

    public void deleteMembers(long groupId) {
        // Removes every member row of the room at once.
        db.delete("GroupMember", "GroupId=?", new String[]{String.valueOf(groupId)});
    }
}
