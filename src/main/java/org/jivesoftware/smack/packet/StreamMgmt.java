package org.jivesoftware.smack.packet;

/**
 * The chat's record of a stream-management answer (XEP-0198) for one sent stanza: its id and
 * whether the server acknowledged it ("ack") or refused it ("nack"). Smack reports acknowledged
 * stanzas to the connection, which hands them on in this form.
 */
public class StreamMgmt {
    private final String stanzaId;
    private final String type;

    public StreamMgmt(String stanzaId, String type) {
        this.stanzaId = stanzaId;
        this.type = type;
    }

    /**
     * The id of the acknowledged stanza.
     */
    public String getStanzaId() {
        return stanzaId;
    }

    /**
     * "ack" or "nack".
     */
    public String getType() {
        return type;
    }
}
