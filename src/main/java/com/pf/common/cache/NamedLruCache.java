package com.pf.common.cache;

/**
 * {@link TrimmableLruCache} under the name the lighting cache uses.
 */
public class NamedLruCache<K, V> extends TrimmableLruCache<K, V> {

    public NamedLruCache(int maxSize, String name) {
        super(maxSize, name);
    }
}
