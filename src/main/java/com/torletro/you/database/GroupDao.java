/*
 * Reads and writes chat room rows in the ChatGroup table through the base class helpers findFirst,
 * readDb and writeDb. List lookups go through the private query, which returns rooms newest first,
 * capped by AppDataManager.queryLimit. saveGroup merges server fields with the locally kept
 * message state. updateLastMessage and clearUnread maintain the per-room counters that
 * getUnreadCount sums over rooms that are not muted.
 */
package com.torletro.you.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.you.AppDataManager;

import java.util.ArrayList;
import java.util.List;

public class GroupDao extends BaseDao<Group> {
    /**
     * The projection used by query; each name must be a ChatGroup column, or the query fails.
     */
    private static final String[] COLUMNS = {"GroupId", "Jid", "DisplayName", "Avatar", "GroupType", "IsMuted",
            "AlbumId", "MemberCount", "LastMessage", "LastModified", "UnreadCount"};

    @Override
    protected String getLogTag() {
        return "GroupDao";
    }

    @Override
    protected String getTableName() {
        return "ChatGroup";
    }

    @Override
    protected String[] getColumns() {
        return COLUMNS;
    }

    @Override
    protected Group fromCursor(Cursor cursor) {
        return new Group(cursor);
    }

    public Group getGroup(String groupId) {
        return findFirst("GroupId=?", new String[]{groupId}, null);
    }

    public Group getGroup(long groupId) {
        // The long id is turned into its decimal text, e.g. 42 becomes "42", and matched like the
        // String overload.
        return getGroup(String.valueOf(groupId));
    }

    public Group getGroupByJid(String jid) {
        // Only 'Dual' rows match, so a room of another type with the same Jid is not returned.
        return findFirst("GroupType='Dual' AND Jid=?", new String[]{jid}, null);
    }

    /**
     * The one-to-one chats, whose jids name the contacts.
     */
    public List<Group> getContactGroups() {
        // Goes through query, so these rooms are also newest first and limited.
        return query("GroupType='Dual'", null);
    }

    /**
     * Every chat room, the latest first.
     */
    public List<Group> getChatGroups() {
        // A null selection takes every room, up to the query limit.
        return query(null, null);
    }

    private List<Group> query(String selection, String[] args) {
        List<Group> groups = new ArrayList<>();
        // Rooms are sorted by LastModified descending; rooms with equal LastModified have no set
        // order among themselves.
        Cursor cursor = readDb.query(getTableName(), COLUMNS, selection, args, null, null, "LastModified DESC",
                AppDataManager.queryLimit);
        try {
            while (cursor.moveToNext()) {
                groups.add(fromCursor(cursor));
            }
        } finally {
            // Closing in finally frees the cursor even when building a Group throws.
            cursor.close();
        }
        return groups;
    }

    /**
     * Writes the server's fields of the group; the last message and unread count of a stored
     * group stay.
     */
    public void saveGroup(Group group) {
        // CONFLICT_REPLACE replaces the whole row, so without copying these three fields from the
        // stored row, each server save would overwrite the last message, its time and the unread
        // count with the incoming group's values.
        Group stored = getGroup(group.id);
        if (stored != null) {
            group.lastMessage = stored.lastMessage;
            group.lastModified = stored.lastModified;
            group.unreadCount = stored.unreadCount;
        }
        writeDb.insertWithOnConflict(getTableName(), null, group.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateLastMessage(long groupId, String lastMessage, long time, int unreadIncrement) {
        // The increment is added to the stored count, e.g. UnreadCount 3 with an increment of 1
        // becomes 4; passing 0 changes only the message and time. An unknown GroupId updates
        // nothing.
        writeDb.execSQL("UPDATE ChatGroup SET LastMessage=?, LastModified=?, UnreadCount=UnreadCount+? WHERE GroupId=?",
                new Object[]{lastMessage, time, unreadIncrement, groupId});
    }

    public void clearUnread(long groupId) {
        ContentValues values = new ContentValues();
        values.put("UnreadCount", 0);
        writeDb.update(getTableName(), values, "GroupId=?", new String[]{String.valueOf(groupId)});
    }

    public int getUnreadCount() {
        // Muted rooms do not count toward the total.
        Cursor cursor = readDb.rawQuery("SELECT SUM(UnreadCount) FROM ChatGroup WHERE IsMuted=0", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void deleteGroup(long groupId) {
        // Removes only the ChatGroup row; MessageDao.deleteMessages and
        // GroupMemberDao.deleteMembers clear a room's messages and members.
        writeDb.delete(getTableName(), "GroupId=?", new String[]{String.valueOf(groupId)});
    }
}
