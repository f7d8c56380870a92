package com.torletro.you.chat;

import com.torletro.you.database.MessageObj;

import org.jivesoftware.smack.packet.Message;

public class XMPPObject {

    public static enum ContentType {
        MESSAGEOBJ,
        RECEIPT,
    }

    public String account;
    public MessageObj messageObj;
    public String messageId;
    public Message receiptMessage;
    public ContentType contentType;

    public XMPPObject() {
    }

    public XMPPObject(String account, MessageObj msgObj) {
        this.account = account;
        this.messageObj = msgObj;
        this.contentType = ContentType.MESSAGEOBJ;
    }

    public XMPPObject(String account, String messageId, Message message) {
        this.account = account;
        this.messageId = messageId;
        this.receiptMessage = message;
        this.contentType = ContentType.RECEIPT;
    }

    /**
     * Equality and the hash both use only messageId; an object without one equals only itself.
     * Account and content are ignored, so two
     * objects with the same id count as one in hash collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        XMPPObject that = (XMPPObject) o;

        return messageId != null && messageId.equals(that.messageId);

    }

    @Override
    public int hashCode() {
        return messageId != null ? messageId.hashCode() : super.hashCode();
    }
}
