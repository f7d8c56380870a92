package com.pf.common.database;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The server addresses whose answers are kept in the {@link CacheDatabase}, so that they can be
 * shown again without the network.
 */
public final class DatabaseCache {
    private static final DatabaseCache instance = new DatabaseCache();
    private final Set<String> urls = new CopyOnWriteArraySet<>();

    private DatabaseCache() {
    }

    public static DatabaseCache getInstance() {
        return instance;
    }

    public void cache(String url) {
        urls.add(url);
    }

    public boolean isCached(String url) {
        return urls.contains(url);
    }
}
