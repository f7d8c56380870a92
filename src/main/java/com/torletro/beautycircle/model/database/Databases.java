package com.torletro.beautycircle.model.database;

import com.torletro.beautycircle.model.Cache;

/**
 * Access to the app's cache table as a key/value store of Cache entries.
 */
public class Databases {
    private static final CacheDao cacheDao = new CacheDao();

    public static CacheDao getCacheDao() {
        return cacheDao;
    }

    public static class CacheDao {
        /**
         * The entry stored under the id, or null.
         */
        public Cache get(String id) {
            return CacheDatabase.getInstance().getCache(id);
        }

        /**
         * Stores the entry, replacing one with the same id.
         */
        public void put(Cache cache) {
            CacheDatabase.getInstance().save(cache);
        }
    }
}
