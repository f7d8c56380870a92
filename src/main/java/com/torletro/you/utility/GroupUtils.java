package com.torletro.you.utility;

import com.torletro.you.AppDataManager;

/**
 * Tidies the rooms that a share went to.
 */
public class GroupUtils {

    /**
     * Ends the wait for the server's acknowledgements: messages of the room still sending are
     * marked failed.
     */
    public static void cleanUpGroup(String groupId) {
        AppDataManager.getMessageDao().failPendingMessages(Long.parseLong(groupId));
    }
}
