package com.torletro.you.chat;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.util.XmppStringUtils;

/**
 * A received chat message: its sender, the room it belongs to (the message thread) and its body
 * and extensions.
 */
public class ChatMessage {
    private final Message message;

    public ChatMessage(Message message) {
        this.message = message;
    }

    public String getId() {
        return message.getStanzaId();
    }

    /**
     * The local part of the sender's jid, which is the sender's user id.
     */
    public String getSenderId() {
        return XmppStringUtils.parseLocalpart(message.getFrom());
    }

    public String getSenderJid() {
        return XmppStringUtils.parseBareJid(message.getFrom());
    }

    public String getThread() {
        return message.getThread();
    }

    public String getBody() {
        return message.getBody();
    }

    public ExtensionElement getExtension(String elementName, String namespace) {
        return message.getExtension(elementName, namespace);
    }

    public Message getMessage() {
        return message;
    }
}
