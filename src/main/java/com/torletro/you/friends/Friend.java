/*
 * Models one friend record that travels three ways: through an Android Parcel, Java serialization,
 * and ContentValues for a database row. Identity is the userId alone: equals, hashCode and
 * UserIdComparator all look only at it, so records with the same userId but different names count
 * as the same friend. The Parcel constructor and writeToParcel must handle fields in the same
 * order. The two column lists name the keys that toContentValuesForColumns understands. The two
 * comparators sort lists either by userId, largest first, or by display name in locale order.
 */
package com.torletro.you.friends;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Friend implements Parcelable, Serializable {

    /**
     * Database "_id". The no-argument and Parcel constructors leave it 0 because it is never
     * parceled; only the full constructor and copyFrom set it.
     */
    private long rowId;
    public long userId;
    private String displayName;

    public String avatar;
    public String jid;
    public boolean isBlocked;
    public boolean isFollowing;

    /**
     * Identity fields only; passing this list to toContentValuesForColumns writes a row without
     * touching the blocked and following flags.
     */
    public static List<String> basicColumns =
        Arrays.asList("UserId",
                      "Jid",
                      "DisplayName",
                      "Avatar");

    /**
     * All six data columns; "_id" is in neither list, so column-based writes never change the row
     * id.
     */
    public static List<String> fullColumns =
        Arrays.asList("UserId",
                      "Jid",
                      "DisplayName",
                      "Avatar",
                      "IsBlocked",
                      "IsFollowing");

    public Friend(long _rowId,
                  long _userId,
                  String _jid,
                  String _displayName,
                  String _avatar,
                  boolean _isBlocked,
                  boolean _isFollowing) {
        rowId = _rowId;
        userId = _userId;
        displayName = _displayName;
        avatar = _avatar;
        jid = _jid;
        isBlocked = _isBlocked;
        isFollowing = _isFollowing;
    }

    /**
     * userId 0 makes hasUserId and isComplete false until real values are filled in.
     */
    public Friend() {
        userId = 0;
        displayName = "";
        avatar = "";
        jid = "";
        isBlocked = false;
        isFollowing = false;
    }

    public boolean hasUserId() {
        return userId != 0;
    }

    /**
     * A stored member row is usable when it names its user and has a jid to chat with.
     */
    public boolean isComplete() {
        // Avatar is not checked. For example, userId 5, jid "a" and displayName "" gives false.
        return hasUserId() && jid != null && !jid.isEmpty() && displayName != null && !displayName.isEmpty();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later field. Booleans travel as bytes, where any nonzero value means true.
     */
    public Friend(Parcel source) {
        userId = source.readLong();
        displayName = source.readString();
        avatar = source.readString();
        jid = source.readString();
        isBlocked = source.readByte() != 0;
        isFollowing = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit userId into 32 bits by xoring its high and low halves, which keeps it
        // consistent with equals.
        result = prime * result + (int) (userId ^ (userId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain Friend.
        if (getClass() != obj.getClass())
            return false;
        Friend other = (Friend) obj;
        if (userId != other.userId)
            return false;
        return true;
    }

    /**
     * Raw Comparator: any element that is not a Friend throws ClassCastException when compared.
     */
    public static class UserIdComparator implements Comparator {
        public int compare(Object obj1, Object obj2) {
            return compareByUserId((Friend) obj1, (Friend) obj2);
        }

        public int compareByUserId(Friend friend1, Friend friend2) {
            // Sorts in descending order. For userIds 3 and 7, compare returns 1, so 7 comes first.
            if (friend1.userId < friend2.userId) {
                return 1;
            } else if (friend1.userId > friend2.userId) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    public static class DisplayNameComparator implements Comparator {
        /**
         * Uses the default locale at construction, so names sort by language rules rather than by
         * raw character codes.
         */
        private final Collator collator = Collator.getInstance();

        public int compare(Object obj1, Object obj2) {
            return compareByDisplayName((Friend) obj1, (Friend) obj2);
        }

        public int compareByDisplayName(Friend friend1, Friend friend2) {
            return collator.compare(friend1.getDisplayName(), friend2.getDisplayName());
        }
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // rowId is deliberately not written, matching the Parcel constructor.
        dest.writeLong(userId);
        dest.writeString(displayName);
        dest.writeString(avatar);
        dest.writeString(jid);
        dest.writeByte((byte) (isBlocked ? 1 : 0));
        dest.writeByte((byte) (isFollowing ? 1 : 0));
    }

    public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {

        @Override
        public Friend createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        public Friend readFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public Friend[] newArray(int size) {
            return newFriendArray(size);
        }

        public Friend[] newFriendArray(int size) {
            return new Friend[size];
        }
    };

    /**
     * Unlike the column-based variants, this one includes "_id" and all six data columns.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", rowId);
        contentValues.put("UserId", userId);
        contentValues.put("Jid", jid);
        contentValues.put("DisplayName", displayName);
        contentValues.put("Avatar", avatar);
        contentValues.put("IsBlocked", isBlocked);
        contentValues.put("IsFollowing", isFollowing);
        return contentValues;
    }

    public ContentValues toContentValuesForColumn(final String column) {
        // A null or empty name yields empty ContentValues; otherwise it delegates with a
        // one-element list.
        if (column == null || column.isEmpty()) {
            return new ContentValues();
        }
        List<String> columns = new ArrayList<String>();
        columns.add(column);
        return toContentValuesForColumns(columns);
    }

    public ContentValues toContentValuesForColumns(final List<String> columns) {
        if (columns == null) {
            return new ContentValues();
        }
        ContentValues contentValues = new ContentValues();
        for (String col : columns) {
            // Unknown names are skipped, so ["Jid", "_id"] produces only Jid. A repeated name just
            // overwrites the same key.
            if (col == null || col.isEmpty()) continue;
            if (col.equals("UserId")) {
                contentValues.put("UserId", userId);
            } else if (col.equals("Jid")) {
                contentValues.put("Jid", jid);
            } else if (col.equals("DisplayName")) {
                contentValues.put("DisplayName", displayName);
            } else if (col.equals("Avatar")) {
                contentValues.put("Avatar", avatar);
            } else if (col.equals("IsBlocked")) {
                contentValues.put("IsBlocked", isBlocked);
            } else if (col.equals("IsFollowing")) {
                contentValues.put("IsFollowing", isFollowing);
            }
        }
        return contentValues;
    }

    public void copyFrom(Friend other) {
        // other must not be null; every field is copied, including rowId, so the target then
        // points at the same database row.
        rowId = other.rowId;
        userId = other.userId;
        displayName = other.displayName;
        avatar = other.avatar;
        jid = other.jid;
        isBlocked = other.isBlocked;
        isFollowing = other.isFollowing;
    }

    @Override
    public String toString() {
        // rowId is left out of the multi-line text.
        StringBuffer sb = new StringBuffer();
        sb.append("{").append("\n");
        sb.append("  friend.userId: " + userId).append("\n");
        sb.append("  friend.displayName: " + displayName).append("\n");
        sb.append("  friend.avatar: " + avatar).append("\n");
        sb.append("  friend.jid: " + jid).append("\n");
        sb.append("  friend.isBlocked: " + isBlocked).append("\n");
        sb.append("  friend.isFollowing: " + isFollowing).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
