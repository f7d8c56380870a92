package com.renvivel.utility;

import com.pf.common.database.CacheDatabase;

/**
 * Start-up work that runs off the main thread.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /**
     * Opens (and creates on first run) the cache database, so the first screen that reads a
     * cache doesn't wait for it.
     */
    public static void initialize() {
        CacheDatabase.getInstance().getWritableDatabase();
    }
}
