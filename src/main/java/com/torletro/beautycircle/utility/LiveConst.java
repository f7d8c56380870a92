package com.torletro.beautycircle.utility;

/**
 * Constants of the live shows.
 */
public final class LiveConst {
    private LiveConst() {
    }

    /**
     * What the live schedule (EPG) page shows; Epg is the schedule of shows.
     */
    public enum LiveEpgMode {
        Epg
    }
}
