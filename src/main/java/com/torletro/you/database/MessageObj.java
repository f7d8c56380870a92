/*
 * Carries one message between the database, through a cursor and ContentValues, and Android
 * components, through a Parcel. Status holds one of the string constants as stored text, which
 * MessageDao compares against in its queries. mediaId starts at -1 and changes only through
 * setMediaId or when read from a row or Parcel. The Parcel write order and the order CREATOR reads
 * in must stay the same.
 */
package com.torletro.you.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat message as stored. A "New" row holds a received stanza's XML that still waits to be
 * handled; the others hold the message text, or the JSON of a post or media item, as content.
 */
public class MessageObj implements Parcelable, BaseObj {
    /**
     * These exact strings are written to and matched against the Status column.
     */
    public static final String STATUS_NEW = "New";
    public static final String STATUS_SENDING = "Sending";
    public static final String STATUS_SENT = "Sent";
    public static final String STATUS_FAILED = "Failed";
    public static final String STATUS_RECEIVED = "Received";

    private String messageId;
    private long groupId;
    private String senderId;
    private String messageType;
    private String content;
    private long sendTime;
    private String status;
    /**
     * Messages built with the first constructor keep -1 until setMediaId is called, and -1 is then
     * stored as it is.
     */
    private long mediaId = -1;

    public MessageObj(String messageId, long groupId, String senderId, String messageType, String content,
                      long sendTime, String status) {
        this.messageId = messageId;
        this.groupId = groupId;
        this.senderId = senderId;
        this.messageType = messageType;
        this.content = content;
        this.sendTime = sendTime;
        this.status = status;
    }

    public MessageObj(Cursor cursor) {
        // Each column is looked up by name; a cursor lacking any of them makes
        // getColumnIndexOrThrow throw.
        this(cursor.getString(cursor.getColumnIndexOrThrow("MessageId")),
                cursor.getLong(cursor.getColumnIndexOrThrow("GroupId")),
                cursor.getString(cursor.getColumnIndexOrThrow("SenderId")),
                cursor.getString(cursor.getColumnIndexOrThrow("MessageType")),
                cursor.getString(cursor.getColumnIndexOrThrow("Content")),
                cursor.getLong(cursor.getColumnIndexOrThrow("SendTime")),
                cursor.getString(cursor.getColumnIndexOrThrow("Status")));
        mediaId = cursor.getLong(cursor.getColumnIndexOrThrow("MediaId"));
    }

    public String getMessageId() {
        return messageId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("MessageId", messageId);
        values.put("GroupId", groupId);
        values.put("SenderId", senderId);
        values.put("MessageType", messageType);
        values.put("Content", content);
        values.put("SendTime", sendTime);
        values.put("Status", status);
        values.put("MediaId", mediaId);
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as string, long, string, string, string, long, string, long; changing
        // this order without changing createFromParcel would shift every field that follows.
        dest.writeString(messageId);
        dest.writeLong(groupId);
        dest.writeString(senderId);
        dest.writeString(messageType);
        dest.writeString(content);
        dest.writeLong(sendTime);
        dest.writeString(status);
        dest.writeLong(mediaId);
    }

    public static final Parcelable.Creator<MessageObj> CREATOR = new Parcelable.Creator<MessageObj>() {
        @Override
        public MessageObj createFromParcel(Parcel source) {
            // Java evaluates arguments from left to right, so these reads follow the write order;
            // mediaId is written last and read last, outside the constructor.
            MessageObj obj = new MessageObj(source.readString(), source.readLong(), source.readString(),
                    source.readString(), source.readString(), source.readLong(), source.readString());
            obj.mediaId = source.readLong();
            return obj;
        }

        @Override
        public MessageObj[] newArray(int size) {
            return new MessageObj[size];
        }
    };
}
