package com.torletro.you.chat;

import org.jivesoftware.smack.packet.StreamMgmt;

public class ChatEvents {

    /**
     * Told of each stream-management answer; returns whether it handled the answer.
     */
    public interface AckListener {
        boolean onStreamMgmt(StreamMgmt packet);
    }
}
