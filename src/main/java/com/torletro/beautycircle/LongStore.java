/*
 * Keeps an in-memory map from string keys to Long values behind a lazily created singleton;
 * nothing is persisted.
 */
package com.torletro.beautycircle;

import java.util.HashMap;

public class LongStore {
    private final HashMap<String, Long> values = new HashMap<>();

    public static LongStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Long get(String key) {
        // A missing key yields 0L, but a key stored with null returns null, since containsKey is
        // true for it.
        if (values.containsKey(key)){
            return values.get(key);
        } else {
            return 0L;
        }
    }

    public void put (String key, Long value) {
        values.put(key, value);
    }

    private static class InstanceHolder {
        static final LongStore INSTANCE = new LongStore();
    }
}
