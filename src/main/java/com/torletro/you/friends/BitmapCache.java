/*
 * Caches bitmaps by string key, keeping the least recently used ones out; a put succeeds only when
 * nothing is stored under that key yet.
 */
package com.torletro.you.friends;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {
    /**
     * Keeps the 100 bitmaps used last.
     */
    private LruCache<String, Bitmap> cache = new LruCache<>(100);

    public boolean putBitmap(String key, Bitmap bitmap) {
        boolean isAdded = false;
        // An existing entry is never replaced, so false also means the earlier bitmap stays.
        if (cache != null && bitmap != null && getBitmap(key) == null) {
            cache.put(key, bitmap);
            isAdded = true;
        }
        return isAdded;
    }

    public Bitmap getBitmap(String key) {
        return cache != null && key != null ? cache.get(key) : null;
    }
}
