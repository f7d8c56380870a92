/*
 * Tests ChatManager and ChatConnection against a real XMPP server. The tests cover three cases: an
 * exchange between the app's signed-in connection and a second ChatConnection, the raw copy kept
 * when a room can't be fetched and its later replay, and failure marking when the server is
 * unreachable. The room id travels as each message's XMPP thread, and an incoming reply lands in
 * the room named by that thread. Settings pointed at port 1 are restored, or the listener removed,
 * at the end of the test that changed them.
 */
package com.torletro.you.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppSession;
import com.torletro.you.ChatListHandler;
import com.torletro.you.ChatTests;
import com.torletro.you.UModuleFacade;
import com.torletro.you.database.Group;
import com.torletro.you.database.MessageObj;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.friends.FriendManager;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatConnectionTest {

    /**
     * Users 1001 (the app, signed in through init) and 1002 (a second connection) exchange a
     * message through prosody in their one-to-one room.
     */
    @Test
    public void twoUsersExchangeMessagesThroughTheXmppServer() throws Exception {
        // 1001 is the app's own user; 1002 only needs an account on the server for the second
        // connection.
        ChatTests.signIn(1001);
        ChatTests.initOnServer(1002);
        final List<Message> heard = new CopyOnWriteArrayList<>();
        // A separate instance rather than getInstance(), so both users hold their own connections
        // in one JVM.
        final ChatConnection other = new ChatConnection();
        other.setEnabled(true);
        other.setPacketHandler(new ChatConnection.PacketHandler() {
            @Override
            public void onPacket(Stanza packet, String tag) {
                // Packets arrive on the connection's thread while the test thread reads the list,
                // hence the CopyOnWriteArrayList.
                heard.add((Message) packet);
            }
        });
        other.connect("1002@xmpp.service.example", ChatTests.token(1002), false, null);
        ChatTests.waitFor(other::isConnected);

        final Group room = FriendApi.createGroup(null, "", "Dual", Collections.singletonList(1002L), null, null).get();
        final MessageObj sent = ChatManager.getInstance().sendText(room, "hello 1002");
        // Messages that waited on the server for 1002 while it was away come first.
        ChatTests.waitFor(() -> !heard.isEmpty() && "hello 1002".equals(heard.get(heard.size() - 1).getBody()));
        Message got = heard.get(heard.size() - 1);
        // The room id arrives as the thread, so room 42 would give thread "42".
        assertEquals(String.valueOf(room.id), got.getThread());
        // The server acknowledged the message.
        ChatTests.waitFor(() -> MessageObj.STATUS_SENT.equals(
                AppDataManager.getMessageDao().getMessage(sent.getMessageId()).getStatus()));

        Message reply = new Message("1001@xmpp.service.example", Message.Type.chat);
        reply.setBody("hello 1001");
        // Reusing the thread is what files the reply under the same room on the app's side.
        reply.setThread(got.getThread());
        // sendPacket reports whether the stanza was handed to the connection.
        assertTrue(other.sendPacket(reply));
        // The room then holds the sent hello at index 0 and the reply at index 1.
        ChatTests.waitFor(() -> AppDataManager.getMessageDao().getMessages(room.id).size() == 2);
        MessageObj received = AppDataManager.getMessageDao().getMessages(room.id).get(1);
        assertEquals("1002", received.getSenderId());
        assertEquals("hello 1001", received.getContent());
        // Only the reply counts as unread; the app's own sent message does not.
        assertEquals(1, ChatManager.getInstance().getUnreadCount());
        other.disconnect();
    }

    /**
     * A message for a room that isn't stored, while the server can't be reached for the room, keeps its
     * raw copy; the start's replay then brings it into the room.
     */
    @Test
    public void aMessageForARoomThatCantBeFetchedIsKeptForTheReplay() throws Exception {
        ChatTests.signIn(1001);
        ChatTests.initOnServer(1002);
        // The room is deleted only locally, so it exists on the server but not in the database.
        final Group room = FriendApi.createGroup(null, "", "Group", Collections.singletonList(1002L), null, null).get();
        ChatListHandler.deleteGroup(room);
        // The room's request goes to a port where nothing listens, as when offline.
        String commands = FriendManager.getPref(FriendManager.prefName, "commands");
        // Appending :1 sends the room request to port 1; the finally block restores the setting
        // even if onPacket throws, so later tests see the real host.
        FriendManager.setPref(FriendManager.prefName, "commands", commands.replace("chat.service.example", "chat.service.example:1"));
        Message message = new Message("1001@xmpp.service.example", Message.Type.chat);
        message.setFrom("1002@xmpp.service.example/phone");
        message.setBody("sent while the room was away");
        message.setThread(String.valueOf(room.id));
        try {
            // Called directly, as the connection's handler would be for an incoming stanza, with
            // an empty tag.
            ChatManager.getInstance().onPacket(message, "");
        } finally {
            FriendManager.setPref(FriendManager.prefName, "commands", commands);
        }
        // The raw copy's id is the prefix new: plus the stanza id.
        String rawId = "new:" + message.getStanzaId();
        assertEquals(MessageObj.STATUS_NEW, AppDataManager.getMessageDao().getMessage(rawId).getStatus());

        // The replay runs on the thread pool; the test then waits for the raw copy to be deleted.
        new UModuleFacade.TranslateNewMessageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The replay handles the raw copy and then deletes it.
        ChatTests.waitFor(() -> AppDataManager.getMessageDao().getMessage(rawId) == null);
        // Index 0, because the room was emptied before the message arrived.
        assertEquals("sent while the room was away", AppDataManager.getMessageDao().getMessages(room.id).get(0).getContent());
        // The room is left again so it does not linger on the server.
        FriendApi.leaveGroup(null, room.id, null, null).get();
    }

    /**
     * With the XMPP server unreachable the connection reports the failure, and a message sent
     * then is marked failed.
     */
    @Test
    public void aMessageSentWhileTheServerIsDownFails() throws Exception {
        ChatTests.app();
        // Port 1 makes the connection attempt fail.
        AppSession.getInstance().setChatServer("xmpp.service.example:1");
        final List<String> status = new CopyOnWriteArrayList<>();
        ChatConnection.getInstance().setServerStatusListener(status::add);
        ChatConnection.getInstance().setEnabled(true);
        ChatConnection.getInstance().connect("1001@xmpp.service.example", ChatTests.token(1001), true, null);
        ChatTests.waitFor(() -> !status.isEmpty());
        // The first status reported must describe the failure.
        assertTrue(status.get(0).contains("failed"));
        assertFalse(ChatConnection.getInstance().isConnected());

        // The room exists only in memory; its type and jid are enough for sendText to address
        // 1002.
        Group room = new Group();
        room.id = 99;
        room.groupType = "Dual";
        room.jid = "1002@xmpp.service.example";
        final MessageObj sent = ChatManager.getInstance().sendText(room, "lost");
        ChatTests.waitFor(() -> MessageObj.STATUS_FAILED.equals(
                AppDataManager.getMessageDao().getMessage(sent.getMessageId()).getStatus()));
        // The listener is taken off the shared singleton so later tests do not add to this list.
        ChatConnection.getInstance().removeServerStatusListener();
    }
}
