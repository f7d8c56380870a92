package com.torletro.beautycircle.model.database;

/**
 * The beauty-circle pages' name for the app's cache table, which com.pf.common.database keeps.
 */
public class CacheDatabase {
    public static com.pf.common.database.CacheDatabase getInstance() {
        return com.pf.common.database.CacheDatabase.getInstance();
    }
}
