/*
 * Stores MessageObj rows in the Message table, where the Status column sorts rows into stages.
 * "New" rows are received stanzas not yet handled: loadNewMessages returns them oldest first, and
 * getMessages leaves them out of a room's history. updateStatus and failPendingMessages move rows
 * between statuses. Every list is capped by AppDataManager.queryLimit.
 */
package com.torletro.you.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.torletro.you.AppDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageDao extends BaseDao<MessageObj> {
    private static final String[] COLUMNS = {"MessageId", "GroupId", "SenderId", "MessageType", "Content", "SendTime",
            "Status", "MediaId"};

    @Override
    protected String getLogTag() {
        return "MessageDao";
    }

    @Override
    protected String getTableName() {
        return "Message";
    }

    @Override
    protected String[] getColumns() {
        return COLUMNS;
    }

    @Override
    protected MessageObj fromCursor(Cursor cursor) {
        return new MessageObj(cursor);
    }

    public MessageObj getMessage(String messageId) {
        // Matches the MessageId text exactly; no match leaves the result to findFirst.
        return findFirst("MessageId=?", new String[]{messageId}, null);
    }

    private List<MessageObj> query(String selection, String[] args, String orderBy) {
        List<MessageObj> messages = new ArrayList<>();
        // The limit applies after ordering, so the ordering decides which rows are cut off.
        Cursor cursor = readDb.query(getTableName(), COLUMNS, selection, args, null, null, orderBy,
                AppDataManager.queryLimit);
        try {
            while (cursor.moveToNext()) {
                messages.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /**
     * The messages of a room, oldest first; stanzas still waiting to be handled are left out.
     */
    public List<MessageObj> getMessages(long groupId) {
        // The latest messages within the limit, newest first, then turned oldest first.
        List<MessageObj> messages = query("GroupId=? AND Status<>?",
                new String[]{String.valueOf(groupId), MessageObj.STATUS_NEW}, "SendTime DESC");
        // For example, with send times 1, 2 and 3 and a limit of 2, the DESC query gives 3, 2 and
        // reversing yields 2, 3: the newest messages are kept and then shown oldest first.
        Collections.reverse(messages);
        return messages;
    }

    /**
     * Received stanzas that were stored but not handled yet (their XML is the content).
     */
    public List<MessageObj> loadNewMessages() {
        // Ascending SendTime hands stanzas over in send order; any beyond the limit stay "New" for
        // a later call.
        return query("Status=?", new String[]{MessageObj.STATUS_NEW}, "SendTime");
    }

    public void updateStatus(String messageId, String status) {
        ContentValues values = new ContentValues();
        values.put("Status", status);
        // An unknown messageId changes no row.
        writeDb.update(getTableName(), values, "MessageId=?", new String[]{messageId});
    }

    public void failPendingMessages(long groupId) {
        ContentValues values = new ContentValues();
        values.put("Status", MessageObj.STATUS_FAILED);
        // Only this room's "Sending" rows become "Failed"; Sent, Received and New rows stay as
        // they are.
        writeDb.update(getTableName(), values, "GroupId=? AND Status=?",
                new String[]{String.valueOf(groupId), MessageObj.STATUS_SENDING});
    }

    public void deleteMessage(String messageId) {
        writeDb.delete(getTableName(), "MessageId=?", new String[]{messageId});
    }

    public void deleteMessages(long groupId) {
        // Deletes every row of the room, including unhandled "New" stanzas.
        writeDb.delete(getTableName(), "GroupId=?", new String[]{String.valueOf(groupId)});
    }
}
