package com.torletro.beautycircle.utility;

/**
 * The beauty circle's live rooms.
 */
public class LiveUtils {
    /**
     * Live rooms play through LivePlayer: they are on when the app holds it.
     */
    public static boolean isLiveEnabled() {
        try {
            Class.forName("com.torletro.beautycircle.utility.LivePlayer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
