/*
 * Checks that the chat module, inited through ChatTests.signIn, is connected as user 1001. It also
 * checks that a connect followed by a friend sync brings back a group the device no longer stores.
 * The group is made on the server, deleted locally, and the sync state is reset before the sync
 * runs, so the rows found afterwards came from the server.
 */
package com.torletro.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torletro.you.chat.ChatConnection;
import com.torletro.you.database.Group;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.sync.FriendSyncHelper;
import com.torletro.you.sync.XmppConnectHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UModuleFacadeTest {

    /**
     * Init signs the user in to the chat; the bottom bar's refresh (connect, then sync) brings a
     * group made elsewhere, named after its members since it got no name, with its members.
     */
    @Test
    public void initSignsInAndTheSyncBringsTheRooms() throws Exception {
        ChatTests.signIn(1001);
        assertTrue(AppSession.getInstance().isLoggedIn());
        assertEquals("1001@xmpp.service.example", AppSession.getInstance().getJid());

        // A blank name, a single space, gets the group named after its members.
        final Group made = FriendApi.createGroup(null, " ", "Group", Arrays.asList(1002L, 1003L), null, null).get();
        // Removing the local copy and resetting FriendSyncHelper leaves the sync as the only way
        // the group and its members get back into the database.
        ChatListHandler.deleteGroup(made);
        FriendSyncHelper.reset();
        FriendManager friendManager = new FriendManager(ChatTests.app());
        new XmppConnectHelper().connect(friendManager);
        new FriendSyncHelper(friendManager).sync();
        // Three members: the user and the two added users.
        ChatTests.waitFor(() -> AppDataManager.getGroupMemberDao().getMemberIds(made.id).size() == 3);
        Group synced = AppDataManager.getGroupDao().getGroup(made.id);
        assertEquals("Tester, Ocean Co., Rose Lab", synced.displayName);
        assertTrue(ChatConnection.getInstance().isConnected());
        // Leaving the group keeps the shared server's group list as it was for later tests.
        FriendApi.leaveGroup(null, made.id, null, null).get();
    }
}
