package com.torletro.you.chat;

import android.util.Log;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppSession;
import com.torletro.you.database.Group;
import com.torletro.you.database.MediaItem;
import com.torletro.you.database.MessageObj;
import com.torletro.you.event.EventDispatcher;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendApi;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StreamMgmt;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat's messages: it sends text, shared posts and media to a room (to the contact of a
 * one-to-one room, or to each member of a group, with the room id as the message thread), and it
 * stores each received message, counts it unread unless its room is open, and tells listeners.
 * A received stanza is first stored as it came ("New") and dropped once handled, so one that was
 * cut short is handled again at the next init.
 */
public class ChatManager implements ChatConnection.PacketHandler {
    private static final String TAG = "ChatManager";
    public static final String REPLAY_TAG = "(NEW)";
    private static final ChatManager instance = new ChatManager();

    public interface ChatUnreadListener {
        default void onUnreadChanged() {
        }

        default void onUnreadCountChanged() {
        }
    }

    /**
     * Told of each message stored or changed, on a worker thread.
     */
    public interface MessageListener {
        void onMessage(MessageObj message);
    }

    private final List<ChatUnreadListener> unreadListeners = new CopyOnWriteArrayList<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile long activeGroupId = -1;

    public static ChatManager getInstance() {
        return instance;
    }

    /**
     * Takes the packets the chat connection receives.
     */
    public void attach() {
        ChatConnection.getInstance().setPacketHandler(this);
        ChatConnection.getInstance().removeAckListener(ackListener);
        ChatConnection.getInstance().addAckListener(ackListener);
    }

    /**
     * A message the server acknowledged is sent.
     */
    private final ChatEvents.AckListener ackListener = new ChatEvents.AckListener() {
        @Override
        public boolean onStreamMgmt(StreamMgmt packet) {
            MessageObj message = AppDataManager.getMessageDao().getMessage(packet.getStanzaId());
            if (message == null || !MessageObj.STATUS_SENDING.equals(message.getStatus())) {
                return false;
            }
            message.setStatus(MessageObj.STATUS_SENT);
            AppDataManager.getMessageDao().updateStatus(message.getMessageId(), MessageObj.STATUS_SENT);
            notifyMessage(message);
            return true;
        }
    };

    /**
     * Connects with the session's jid and token, when they are known.
     */
    public void connect() {
        attach();
        AppSession session = AppSession.getInstance();
        if (!session.getJid().isEmpty() && !session.getToken().isEmpty()) {
            ChatConnection.getInstance().connect(session.getJid(), session.getToken(), false, null);
        }
    }

    public int getUnreadCount() {
        return AppDataManager.getGroupDao().getUnreadCount();
    }

    public void addUnreadListener(ChatUnreadListener listener) {
        unreadListeners.add(listener);
    }

    public void removeUnreadListener(ChatUnreadListener listener) {
        unreadListeners.remove(listener);
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * The room on screen, whose messages are read at once; -1 for none.
     */
    public void setActiveGroup(long groupId) {
        activeGroupId = groupId;
        if (groupId != -1) {
            AppDataManager.getGroupDao().clearUnread(groupId);
            notifyUnread();
        }
    }

    private void notifyUnread() {
        for (ChatUnreadListener listener : unreadListeners) {
            listener.onUnreadChanged();
            listener.onUnreadCountChanged();
        }
    }

    private void notifyMessage(MessageObj message) {
        for (MessageListener listener : messageListeners) {
            listener.onMessage(message);
        }
    }

    private static String selfId() {
        return String.valueOf(AppSession.getInstance().getUserId());
    }

    public MessageObj sendText(Group group, String text) {
        Message message = new Message();
        message.setBody(text);
        return send(group, message, "Text", text, -1);
    }

    /**
     * Shares a post given as the JSON of its attributes (postId, postTitle, postThumbnail...), or
     * as its bare id.
     */
    public MessageObj sendPost(Group group, String post) {
        JSONObject json;
        try {
            json = new JSONObject(post);
        } catch (JSONException e) {
            json = new JSONObject();
            try {
                json.put("postId", post);
            } catch (JSONException ignored) {
                // a plain string
            }
        }
        SimpleExtensionElement element = new SimpleExtensionElement("post", "urn:xmpp:post:0");
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            element.setAttribute(key, json.optString(key));
        }
        Message message = new Message();
        message.setBody(json.optString("postTitle", json.optString("postId")));
        message.addExtension(element);
        return send(group, message, "Post", json.toString(), -1);
    }

    public MessageObj sendMedia(Group group, MediaItem media) {
        SimpleExtensionElement element = new SimpleExtensionElement("media", "U");
        JSONObject json = media.toJson();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            element.setAttribute(key, json.optString(key));
        }
        AppDataManager.getMediaDao().saveMedia(media);
        Message message = new Message();
        message.setBody(media.isVideo() ? "[Video]" : "[Photo]");
        message.addExtension(element);
        return send(group, message, media.isVideo() ? "Video" : "Photo", json.toString(), media.getMediaId());
    }

    /**
     * Sends a stored message again, to another room.
     */
    public MessageObj forward(Group group, MessageObj source) {
        if (source.getMediaId() != -1) {
            MediaItem media = AppDataManager.getMediaDao().getMedia(source.getMediaId());
            if (media != null) {
                return sendMedia(group, media);
            }
        }
        if ("Post".equals(source.getMessageType())) {
            return sendPost(group, source.getContent());
        }
        return sendText(group, source.getContent());
    }

    /**
     * Stores the message as "Sending" and returns it at once; a worker sends it to the room's
     * members. It is "Sent" once the server acknowledges it, "Failed" when the connection is down.
     */
    private MessageObj send(final Group group, final Message message, String type, String content, long mediaId) {
        message.setType(Message.Type.chat);
        message.setThread(String.valueOf(group.id));
        final MessageObj obj = new MessageObj(message.getStanzaId(), group.id, selfId(), type, content,
                System.currentTimeMillis(), MessageObj.STATUS_SENDING);
        obj.setMediaId(mediaId);
        AppDataManager.getMessageDao().insert(obj);
        AppDataManager.getGroupDao().updateLastMessage(group.id, summary(type, content), obj.getSendTime(), 0);
        notifyMessage(obj);
        sender.execute(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                for (String to : recipients(group)) {
                    Message copy = message.clone();
                    copy.setTo(to);
                    sent = ChatConnection.getInstance().sendPacket(copy);
                    if (!sent) {
                        break;
                    }
                }
                if (!sent) {
                    obj.setStatus(MessageObj.STATUS_FAILED);
                    AppDataManager.getMessageDao().updateStatus(obj.getMessageId(), obj.getStatus());
                    notifyMessage(obj);
                }
            }
        });
        return obj;
    }

    /**
     * The jids a room's message goes to: the contact of a one-to-one room, else the members other
     * than the user, loaded from the server when none is stored (none when the loading fails).
     */
    private List<String> recipients(Group group) {
        List<String> jids = new ArrayList<>();
        if (group.isDual()) {
            jids.add(group.jid);
            return jids;
        }
        List<Friend> members = AppDataManager.getFriendDao().getFriendsInGroup(group.id);
        if (members.isEmpty()) {
            try {
                // Members are kept only once every page has come, so a failed page keeps none.
                List<Friend> fetched = new ArrayList<>();
                for (int page = 1; ; page++) {
                    List<Friend> pageMembers = FriendApi.listGroupMembers(null, group.id, page, null, null).get();
                    fetched.addAll(pageMembers);
                    if (pageMembers.size() < 20) {
                        break;
                    }
                }
                for (Friend friend : fetched) {
                    AppDataManager.getGroupMemberDao().addMember(group.id, friend.userId);
                }
                members.addAll(fetched);
            } catch (Exception e) {
                Log.w(TAG, "[recipients] " + e.getMessage());
            }
        }
        for (Friend friend : members) {
            if (!selfId().equals(String.valueOf(friend.userId)) && friend.jid != null && !friend.jid.isEmpty()) {
                jids.add(friend.jid);
            }
        }
        return jids;
    }

    private static String summary(String type, String content) {
        if ("Text".equals(type)) {
            return content;
        }
        if ("Post".equals(type)) {
            try {
                return "[Post] " + new JSONObject(content).optString("postTitle");
            } catch (JSONException e) {
                return "[Post]";
            }
        }
        return "[" + type + "]";
    }

    @Override
    public void onPacket(Stanza packet, String tag) {
        Message message = (Message) packet;
        if (message.getType() == Message.Type.error || message.getStanzaId() == null) {
            return;
        }
        String rawId = "new:" + message.getStanzaId();
        if (!REPLAY_TAG.equals(tag)) {
            AppDataManager.getMessageDao().insert(new MessageObj(rawId, 0, "", "Raw", message.toXML().toString(),
                    System.currentTimeMillis(), MessageObj.STATUS_NEW));
        }
        try {
            handleMessage(new ChatMessage(message));
        } catch (IOException e) {
            // The server couldn't be reached for the message's room: the raw copy stays and is replayed
            // at the next start.
            Log.w(TAG, "[onPacket] " + e);
            return;
        } catch (Exception e) {
            Log.w(TAG, "[onPacket] " + e);
        }
        AppDataManager.getMessageDao().deleteMessage(rawId);
    }

    private static Map<String, String> attributes(ExtensionElement element) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> attributes = ((SimpleExtensionElement) element).getAttributes();
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                map.put(entry.getKey(), StringEscapeUtils.unescapeXml(entry.getValue()));
            }
        }
        return map;
    }

    private void handleMessage(ChatMessage chatMessage) throws IOException {
        ExtensionElement event = chatMessage.getExtension("event", "urn:xmpp:custom:event");
        if (event instanceof SimpleExtensionElement) {
            EventDispatcher.getInstance().dispatch(chatMessage, attributes(event));
            return;
        }
        String senderId = chatMessage.getSenderId();
        Friend friend = AppDataManager.getFriendDao().getFriend(senderId);
        if (friend != null && friend.isBlocked) {
            return;
        }
        String type = "Text";
        String content = chatMessage.getBody();
        long mediaId = -1;
        ExtensionElement media = chatMessage.getExtension("media", "U");
        ExtensionElement post = chatMessage.getExtension("post", "urn:xmpp:post:0");
        if (media instanceof SimpleExtensionElement) {
            MediaItem item = MediaItem.fromJson(new JSONObject(attributes(media)));
            AppDataManager.getMediaDao().saveMedia(item);
            type = item.isVideo() ? "Video" : "Photo";
            content = item.toJson().toString();
            mediaId = item.getMediaId();
        } else if (post instanceof SimpleExtensionElement) {
            type = "Post";
            content = new JSONObject(attributes(post)).toString();
        } else if (content == null) {
            return;
        }
        Group group = resolveGroup(chatMessage);
        if (group == null) {
            return;
        }
        MessageObj obj = new MessageObj(chatMessage.getId(), group.id, senderId, type, content,
                System.currentTimeMillis(), MessageObj.STATUS_RECEIVED);
        obj.setMediaId(mediaId);
        if (AppDataManager.getMessageDao().getMessage(obj.getMessageId()) != null) {
            return;
        }
        AppDataManager.getMessageDao().insert(obj);
        boolean active = group.id == activeGroupId;
        AppDataManager.getGroupDao().updateLastMessage(group.id, summary(type, content), obj.getSendTime(), active ? 0 : 1);
        notifyMessage(obj);
        if (!active) {
            notifyUnread();
            if (AppSession.getInstance().isNotificationEnabled() && !group.isMuted) {
                NotificationHelper.showMessageNotification(group, summary(type, content));
            }
        }
    }

    /**
     * The room named by the thread, asked of the server when not stored; a message without a
     * thread belongs to the one-to-one room with its sender. A server that can't be reached throws.
     */
    private Group resolveGroup(ChatMessage chatMessage) throws IOException {
        String thread = chatMessage.getThread();
        try {
            if (thread != null) {
                long groupId = Long.parseLong(thread);
                Group group = AppDataManager.getGroupDao().getGroup(groupId);
                return group != null ? group : FriendApi.getGroup(null, groupId, null, null).get();
            }
            Group group = AppDataManager.getGroupDao().getGroupByJid(chatMessage.getSenderJid());
            return group != null ? group : FriendApi.createGroup(null, "", "Dual",
                    Collections.singletonList(Long.parseLong(chatMessage.getSenderId())), null, null).get();
        } catch (SocketException | SocketTimeoutException | UnknownHostException e) {
            throw e;
        } catch (Exception e) {
            Log.w(TAG, "[resolveGroup] " + e);
            return null;
        }
    }
}
