/*
 * Sizes each cached bitmap in KiB for its TrimmableLruCache parent, so maxSize is a KiB budget.
 * Reads can drop entries whose bitmap has been recycled.
 */
package com.pf.common.cache;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * An LRU cache of bitmaps whose size is counted in KiB.
 */
public class BitmapLruCache<K> extends TrimmableLruCache<K, Bitmap> {

    public BitmapLruCache(int maxSize, String name) {
        super(maxSize, name);
    }

    @Override
    protected int sizeOf(K key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }

    public synchronized Bitmap getIfNotRecycled(K id) {
        Bitmap bitmap = get(id);
        // A recycled bitmap is unusable, so its entry is removed and the cache is queried again
        // instead of handing it out.
        if (bitmap != null && bitmap.isRecycled()) {
            remove(id);
            return get(id);
        }
        return bitmap;
    }

    protected int sizeOfBitmap(K key, Bitmap bitmap) {
        int size;
        // From KitKat on, the allocation size is used, which can exceed getByteCount when a larger
        // buffer was reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            size = bitmap.getAllocationByteCount();
        }
        else {
            size = bitmap.getByteCount();
        }

        // Count in KiB (radix 1024), rounding up.
        int KiB = (size + 1023) / 1024;

        // Example: 1025 bytes gives (1025 + 1023) / 1024 = 2 KiB, and 0 bytes gives 0.
        return KiB;
    }
}
