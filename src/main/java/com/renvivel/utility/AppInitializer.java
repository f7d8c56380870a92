package com.renvivel.utility;

import com.pf.common.database.CacheDatabase;
import com.torletro.beautycircle.model.network.ConfigLoader;

/**
 * Start-up work that runs off the main thread.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /**
     * Opens (and creates on first run) the cache database, so the first screen that reads a
     * cache doesn't wait for it, and loads the server's endpoint table, so the first pages find it
     * ready.
     */
    public static void initialize() {
        CacheDatabase.getInstance().getWritableDatabase();
        ConfigLoader.reload(false);
    }
}
