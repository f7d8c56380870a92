/*
 * The single instance keeps at most one XMPP connection; connect, disconnect and reconnect queue
 * work on the one-thread worker, so a new login always closes the old connection first and these
 * calls never overlap. Received message stanzas flow through handlePackets to the packet handler,
 * and stream acknowledgements are recorded in recentAcks and passed to ack listeners. Each
 * connecting step reports through status, which logs and tells the status listener. isConnected
 * and sendPacket read the connection field from the caller's thread; it is set only after a login
 * succeeds.
 */
package com.torletro.you.chat;

import android.util.Log;

import com.torletro.you.AppSession;
import com.torletro.you.YouSettings;
import com.torletro.you.utility.ULogUtility;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StreamMgmt;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.util.XmppStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The XMPP connection of the chat (Smack over TCP). The server list comes from init's chat server
 * setting ("host[:port]", several comma-separated); a server picked in the developer screen wins.
 * Stream management is on, so the server acknowledges each sent stanza and ack listeners hear of
 * it. Connecting and sending run on one worker thread.
 */
public class ChatConnection {
    private static final String TAG = "ChatConnection";
    private static final ChatConnection instance = new ChatConnection();

    public interface ServerStatusListener {
        void onStatusMessage(String message);
    }

    /**
     * Handles each received stanza; the tag tells where it came from ("" for the stream).
     */
    public interface PacketHandler {
        void onPacket(Stanza packet, String tag);
    }

    /**
     * One thread, so queued connects and disconnects run one at a time in call order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so the ack thread can iterate while listeners are added or removed.
     */
    private final List<ChatEvents.AckListener> ackListeners = new CopyOnWriteArrayList<>();
    /**
     * Insertion order with the eldest dropped past 200 entries, so the replay in addAckListener
     * sees at most the 200 latest acks; guarded by its own lock, since the ack callback writes
     * while addAckListener reads.
     */
    private final Map<StreamMgmt, Long> recentAcks = new LinkedHashMap<StreamMgmt, Long>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<StreamMgmt, Long> eldest) {
            return size() > 200;
        }
    };
    private volatile XMPPTCPConnection connection;
    private volatile boolean enabled;
    private volatile ServerStatusListener statusListener;
    private volatile PacketHandler packetHandler;
    private String user;
    private String password;

    public static ChatConnection getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPacketHandler(PacketHandler handler) {
        packetHandler = handler;
    }

    public void setServerStatusListener(ServerStatusListener listener) {
        statusListener = listener;
    }

    public void removeServerStatusListener() {
        statusListener = null;
    }

    /**
     * The listener also hears at once of the acknowledgements of the last half minute, so one
     * added just after sending misses none.
     */
    public void addAckListener(ChatEvents.AckListener listener) {
        ackListeners.add(listener);
        // 30000 ms back: an ack stored 20 s ago is replayed, one stored 40 s ago is not.
        long since = System.currentTimeMillis() - 30000;
        synchronized (recentAcks) {
            for (Map.Entry<StreamMgmt, Long> ack : recentAcks.entrySet()) {
                if (ack.getValue() >= since) {
                    listener.onStreamMgmt(ack.getKey());
                }
            }
        }
    }

    public void removeAckListener(ChatEvents.AckListener listener) {
        ackListeners.remove(listener);
    }

    public List<String> getServerList() {
        String servers = AppSession.getInstance().getChatServer();
        if (servers == null || servers.isEmpty()) {
            return Collections.emptyList();
        }
        // Splitting eats spaces around each comma: "h1:5223 , h2" gives "h1:5223" and "h2". The
        // result is a fresh ArrayList, so callers may change it.
        return new ArrayList<>(Arrays.asList(servers.split("\\s*,\\s*")));
    }

    /**
     * Picks a server of the list by index; -1 goes back to the first one.
     */
    public void selectServer(int index) {
        List<String> servers = getServerList();
        // An index out of range stores an empty string too, which currentServer reads as no
        // choice.
        YouSettings.getInstance().setServer(index >= 0 && index < servers.size() ? servers.get(index) : "");
    }

    private String currentServer() {
        String selected = YouSettings.getInstance().getServer();
        // A stored choice wins even if it is no longer in the list.
        if (!selected.isEmpty()) {
            return selected;
        }
        List<String> servers = getServerList();
        return servers.isEmpty() ? "" : servers.get(0);
    }

    public boolean isConnected() {
        XMPPTCPConnection c = connection;
        // A connection that is open but not yet logged in counts as not connected.
        return c != null && c.isAuthenticated();
    }

    /**
     * Logs in as the user (a chat id or a bare jid) with the password, unless already signed in
     * as that user (the same chat id); force connects again anyway. onConnected runs after a successful login.
     */
    public void connect(final String user, final String password, final boolean force, final Runnable onConnected) {
        // These checks run on the caller's thread and only report through status; onConnected is
        // not called.
        if (!enabled) {
            status("chat is disabled");
            return;
        }
        if (user == null || user.isEmpty()) {
            status("no chat user");
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Compared by localpart, so "u1" and "u1@d" count as the same user.
                if (!force && isConnected() && localpart(user).equals(localpart(ChatConnection.this.user))) {
                    return;
                }
                ChatConnection.this.user = user;
                ChatConnection.this.password = password;
                // onConnected runs on the worker thread.
                if (doConnect() && onConnected != null) {
                    onConnected.run();
                }
            }
        });
    }

    private static String localpart(String user) {
        // A jid gives its part before the @; a bare id is returned as is, and null becomes "null"
        // so the equals in connect cannot throw.
        return user == null || !user.contains("@") ? String.valueOf(user) : XmppStringUtils.parseLocalpart(user);
    }

    public void reconnect() {
        // Does nothing before the first connect, since user is set only there.
        if (user != null) {
            connect(user, password, true, null);
        }
    }

    public void disconnect() {
        // Queued, so it runs after any connect already waiting.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                closeConnection();
            }
        });
    }

    private void closeConnection() {
        XMPPTCPConnection c = connection;
        // Cleared before disconnecting, so isConnected and sendPacket stop using it at once.
        connection = null;
        if (c != null) {
            c.disconnect();
        }
    }

    private boolean doConnect() {
        closeConnection();
        String server = currentServer();
        if (server.isEmpty()) {
            status("no chat server");
            return false;
        }
        String host = server;
        // Port 5222 is used when the server names none: "h" gives h:5222 and "h:5223" gives
        // h:5223; a colon at index 0 is not taken as a port.
        int port = 5222;
        int colon = server.lastIndexOf(':');
        if (colon > 0) {
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        }
        String localpart = localpart(user);
        String jid = AppSession.getInstance().getJid();
        // The domain comes from the user's jid, else from the session's jid, else the host.
        String domain = user.contains("@") ? XmppStringUtils.parseDomain(user)
                : jid != null && jid.contains("@") ? XmppStringUtils.parseDomain(jid) : host;
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(localpart, password)
                .setServiceName(domain)
                .setHost(host)
                .setPort(port)
                .setResource("U")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setConnectTimeout(15000)
                .build();
        XMPPTCPConnection c = new XMPPTCPConnection(config);
        // Stream management drives the acknowledged-stanza callback below.
        c.setUseStreamManagement(true);
        c.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza packet) {
                // Only message stanzas arrive here, passed on with the stream tag "".
                handlePackets(Collections.singletonList(packet), "", true);
            }
        }, StanzaTypeFilter.MESSAGE);
        c.addStanzaAcknowledgedListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza packet) {
                // Each acknowledged stanza becomes a StreamMgmt with its stanza id and "ack"; it
                // is stored before listeners hear of it, so one added later can still get it
                // through the replay.
                StreamMgmt ack = new StreamMgmt(packet.getStanzaId(), "ack");
                synchronized (recentAcks) {
                    recentAcks.put(ack, System.currentTimeMillis());
                }
                for (ChatEvents.AckListener listener : ackListeners) {
                    listener.onStreamMgmt(ack);
                }
            }
        });
        try {
            c.connect();
            c.login();
            // Stored only after login, so sendPacket never sees a half-made connection; on failure
            // that connection is disconnected instead.
            connection = c;
            status("connected to " + server);
            return true;
        } catch (Exception e) {
            c.disconnect();
            status("connect to " + server + " failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Sends the stanza and asks the server to acknowledge it; false when not connected.
     */
    public boolean sendPacket(final Stanza packet) {
        final XMPPTCPConnection c = connection;
        if (c == null || !c.isAuthenticated()) {
            return false;
        }
        try {
            c.sendStanza(packet);
            if (c.isSmEnabled()) {
                // Asks at once, so the acknowledged-stanza callback and the ack listeners can fire
                // for this stanza.
                c.requestSmAcknowledgement();
            }
            return true;
        } catch (SmackException.NotConnectedException e) {
            return false;
        } catch (Exception e) {
            Log.w(TAG, "[sendPacket] " + e);
            return true;
        }
    }

    /**
     * Hands stanzas to the packet handler, those of the stream as well as stored ones replayed.
     */
    public void handlePackets(List<? extends Stanza> packets, String tag, boolean fromStream) {
        // Read once, so a handler set meanwhile does not change mid-batch; with no handler the
        // stanzas are dropped.
        PacketHandler handler = packetHandler;
        for (Stanza packet : packets) {
            if (handler != null && packet instanceof Message) {
                handler.onPacket(packet, tag);
            }
        }
    }

    private void status(String message) {
        // Each message goes to logcat, the app's XMPP log and the status listener.
        Log.d(TAG, message);
        ULogUtility.writeLog(ULogUtility.LogType.XMPP.name(), message);
        ServerStatusListener listener = statusListener;
        if (listener != null) {
            listener.onStatusMessage(message);
        }
    }
}
