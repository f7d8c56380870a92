/*
 * Defines a cache-table row holding a key, a type name, a string payload and a modification time,
 * plus two interfaces for objects that turn themselves into such a row. CacheList is one of these
 * objects: it records a list of ids and a total size, and stores its string form as the row's
 * payload.
 */
package com.torletro.beautycircle.model;

import androidx.annotation.NonNull;

import com.renvivel.model.Model;

import java.util.ArrayList;
import java.util.Date;

public class Cache extends Model {
    public String id;

    public String type;

    public String data;

    public Date lastModified;

    /**
     * A model that stores itself in the cache table under its own key.
     */
    public interface CacheItem {
        String getCacheKey();
        Cache toCache();
    }

    public interface Cacheable {
        String getCacheId();
        Cache toCache();
    }

    public static class CacheList extends Model implements Cacheable {
        public ArrayList<String> idList;
        public long totalSize;

        private String cacheId;

        public void setCacheId(@NonNull String key) {
            // The key is prefixed with the simple class name, so key "home" gives the id
            // "CacheList_home". This must be called before toCache, or the row's id is null.
            cacheId = CacheList.class.getSimpleName() + "_" + key;
        }

        @Override
        public String getCacheId() {
            return cacheId;
        }

        @Override
        public Cache toCache() {
            Cache cache = new Cache();
            cache.id = getCacheId();
            cache.lastModified = new Date(System.currentTimeMillis());
            // The id uses the simple class name, but the type uses the fully qualified name.
            cache.type = CacheList.class.getName();
            // The payload is whatever this model's toString produces. It is taken at call time, so
            // later edits to idList are not reflected.
            cache.data = this.toString();
            return cache;
        }
    }
}
