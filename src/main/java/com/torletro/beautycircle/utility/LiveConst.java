package com.torletro.beautycircle.utility;

/**
 * Names of the live rooms' pages.
 */
public class LiveConst {
    /**
     * The kinds of programme guide (EPG) a live page shows.
     */
    public enum LiveEpgMode {
        Epg
    }
}
