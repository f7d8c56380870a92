/*
 * Extends the Smack Message with two string fields, scheduled and ttl, exposed by getters and
 * handed to buf under fixed keys after the superclass call.
 */
package com.torletro.you.chat;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.l;

public class AdvancedMessage extends Message {

    private String scheduled;
    private String ttl;

    public String getScheduled() {
        return scheduled;
    }

    public String getTtl() {
        return ttl;
    }

    @Override
    protected void a(l buf) {
        super.a(buf);

        buf.d("isScheduled", getScheduled());
        buf.d("isTtl", getTtl());
    }
}
