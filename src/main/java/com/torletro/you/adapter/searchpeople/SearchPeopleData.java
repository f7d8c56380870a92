/*
 * The constructors and from-helpers wrap a Friend or Group, and getId and getAvatar read through
 * to whichever item is held. Equality and hashing both rest on type and getId, so sets and
 * contains checks treat two rows for one user as one row even when built from different Friend
 * objects. A Parcel carries the type's ordinal, the display name and the item, read back in that
 * order.
 */
package com.torletro.you.adapter.searchpeople;

import android.os.Parcel;
import android.os.Parcelable;

import com.torletro.you.database.Group;
import com.torletro.you.friends.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the people picker: a user (the item is a Friend) or a chat room (a Group). Two rows
 * are equal when they are of one type and id.
 */
public class SearchPeopleData implements Parcelable {

    public enum Type {
        USER, GROUP
    }

    public Type type;
    public Object item;
    /**
     * Starts empty so a row from the default constructor still has a name to show and match.
     */
    public String displayName = "";

    public SearchPeopleData() {
    }

    public SearchPeopleData(Friend friend) {
        type = Type.USER;
        item = friend;
        displayName = friend.getDisplayName();
    }

    public SearchPeopleData(Group group) {
        type = Type.GROUP;
        item = group;
        displayName = group.displayName;
    }

    public static List<SearchPeopleData> fromFriends(List<Friend> friends) {
        List<SearchPeopleData> list = new ArrayList<>();
        for (Friend friend : friends) {
            list.add(new SearchPeopleData(friend));
        }
        return list;
    }

    public static List<SearchPeopleData> fromGroups(List<Group> groups) {
        List<SearchPeopleData> list = new ArrayList<>();
        for (Group group : groups) {
            list.add(new SearchPeopleData(group));
        }
        return list;
    }

    /**
     * Null for no group.
     */
    public static SearchPeopleData fromGroup(Group group) {
        return group != null ? new SearchPeopleData(group) : null;
    }

    public long getId() {
        if (item instanceof Friend) {
            return ((Friend) item).userId;
        }
        // 0 for an item that is neither, as in a row from the default constructor, so all such
        // rows of one type share id 0.
        return item instanceof Group ? ((Group) item).id : 0;
    }

    public String getAvatar() {
        if (item instanceof Friend) {
            return ((Friend) item).avatar;
        }
        return item instanceof Group ? ((Group) item).avatarUrl : null;
    }

    @Override
    public boolean equals(Object o) {
        // A user and a room with equal ids are not equal, since type is compared as well.
        return o instanceof SearchPeopleData && ((SearchPeopleData) o).type == type && ((SearchPeopleData) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Combines the same two values equals compares, so equal rows hash alike.
        return (type != null ? type.hashCode() : 0) * 31 + Long.valueOf(getId()).hashCode();
    }

    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a missing type; the reader then leaves type and item unset.
        dest.writeInt(type != null ? type.ordinal() : -1);
        dest.writeString(displayName);
        if (item instanceof Parcelable) {
            dest.writeParcelable((Parcelable) item, flags);
        }
    }

    public static final Parcelable.Creator<SearchPeopleData> CREATOR = new Parcelable.Creator<SearchPeopleData>() {
        @Override
        public SearchPeopleData createFromParcel(Parcel source) {
            SearchPeopleData data = new SearchPeopleData();
            int type = source.readInt();
            data.displayName = source.readString();
            if (type >= 0) {
                // Maps the ordinal back by enum order, so USER and GROUP must keep their order
                // between writing and reading.
                data.type = Type.values()[type];
                // The class loader follows the type: Friend's for users, Group's for rooms.
                data.item = source.readParcelable(data.type == Type.USER ? Friend.class.getClassLoader()
                        : Group.class.getClassLoader());
            }
            return data;
        }

        @Override
        public SearchPeopleData[] newArray(int size) {
            return new SearchPeopleData[size];
        }
    };
}
