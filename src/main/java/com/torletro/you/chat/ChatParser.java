package com.torletro.you.chat;

import android.util.Log;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.PacketParserUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatParser {
    private static final String TAG = "ChatParser";

    /**
     * The stanza in the XML (a stored raw message holds one), as a list; one that does not parse
     * is left out and logged with the tag.
     */
    public static List<Stanza> parsePackets(String xml, String tag) {
        List<Stanza> packets = new ArrayList<>();
        try {
            packets.add(PacketParserUtils.parseStanza(xml));
        } catch (Exception e) {
            Log.w(TAG, "[parsePackets]" + tag + " " + e);
        }
        return packets;
    }
}
