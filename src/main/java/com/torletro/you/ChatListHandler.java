package com.torletro.you;

import com.torletro.you.database.Group;
import com.torletro.you.friends.Friend;

import org.jxmpp.util.XmppStringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the chat list's rooms in step: contact names and avatars for one-to-one rooms, and the
 * removal of a room with its messages and members.
 */
public class ChatListHandler {

    public interface GroupDeletedListener {
        void onGroupDeleted(long groupId);
    }

    private static final List<GroupDeletedListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(GroupDeletedListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(GroupDeletedListener listener) {
        listeners.remove(listener);
    }

    /**
     * A one-to-one room shows its contact's stored name and avatar.
     */
    public static void updateGroups(List<Group> groups) {
        for (Group group : groups) {
            if (group.isDual() && group.jid != null) {
                Friend friend = AppDataManager.getFriendDao().getFriend(XmppStringUtils.parseLocalpart(group.jid));
                if (friend != null) {
                    group.displayName = friend.getDisplayName();
                    group.avatarUrl = friend.avatar;
                }
            }
        }
    }

    /**
     * Removes the room and its messages and members from this device.
     */
    public static void deleteGroup(Group group) {
        AppDataManager.getMessageDao().deleteMessages(group.id);
        AppDataManager.getGroupMemberDao().deleteMembers(group.id);
        AppDataManager.getGroupDao().deleteGroup(group.id);
    }

    public static void notifyGroupDeleted(long groupId) {
        for (GroupDeletedListener listener : listeners) {
            listener.onGroupDeleted(groupId);
        }
    }
}
