package com.pf.youcamnail.utility.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of loaded bitmaps, sized in kilobytes.
 */
public class ImageCache {
    private final LruCache<String, Bitmap> memoryCache;

    ImageCache(ImageCacheParams params) {
        memoryCache = new LruCache<String, Bitmap>(params.memCacheSizeKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    Bitmap get(String key) {
        Bitmap bitmap = memoryCache.get(key);
        return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
    }

    void put(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public static class ImageCacheParams {
        public boolean memoryCacheEnabled = true;
        /**
         * Only a memory cache is kept; bitmaps are never written to disk.
         */
        public boolean diskCacheEnabled = false;
        private int memCacheSizeKb = 5 * 1024;

        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
        }

        /**
         * Sizes the memory cache as a share of the app's maximum heap, e.g. 0.15f for 15 percent.
         */
        public void setMemCacheSizePercent(float percent) {
            memCacheSizeKb = Math.max(1, Math.round(percent * Runtime.getRuntime().maxMemory() / 1024));
        }
    }
}
