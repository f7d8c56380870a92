package com.renvivel.utility;

import com.torletro.beautycircle.model.network.ConfigLoader;

/**
 * The start-up work that may take a while: BeautyCircleLib runs it off the main thread.
 */
public class AppInitializer {
    /**
     * Loads the server's endpoint table, so the first pages find it ready.
     */
    public static void initialize() {
        ConfigLoader.reload(false);
    }
}
