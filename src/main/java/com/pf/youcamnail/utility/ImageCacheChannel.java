/*
 * Holds at most one bitmap per channel in a file-backed BitmapSwapCache, keyed by enum constant in
 * a static EnumMap. It also offers helpers that shrink image dimensions to the PhotoQuality
 * maximum. setBitmapWithTag drops the channel's previous handle before storing a new one, and
 * getBitmap reads the image back through the handle.
 */
package com.pf.youcamnail.utility;

import android.graphics.Bitmap;

import com.pf.common.cache.BitmapSwapCache;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.setting.PhotoQuality;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public enum ImageCacheChannel {
    CAMERA;

    /**
     * Static state is built on first use of the enum, so the application object from Globals must
     * already exist.
     */
    private static final File cacheFile = new File(Globals.getApplication().getFilesDir(),"ImageCacheChannelSwap");
    private static final BitmapSwapCache cache = new BitmapSwapCache(cacheFile, 16 * 1024);
    private static final Map<ImageCacheChannel, BitmapSwapCache.Handle> entries = new EnumMap<>(ImageCacheChannel.class);


    /**
     * Scales the longer side down to the maximum and the other side in proportion, flooring the
     * result. Example with a maximum of 2000: 4000x3000 gives 2000x1500, and equal sides take the
     * else branch. Sizes already within the maximum pass through unchanged.
     */
    public static ImageSize computeSize(final int width, final int height) {
        int aimWidth = width;
        int aimHeight = height;
        int aimSize = PhotoQuality.getMaxSize();
        if (Math.max(aimWidth, aimHeight) > aimSize) {
            if (aimWidth > aimHeight) {
                aimHeight = (int) Math.floor(aimSize / (double) aimWidth * aimHeight);
                aimWidth = aimSize;
            } else {
                aimWidth = (int) Math.floor(aimSize / (double) aimHeight * aimWidth);
                aimHeight = aimSize;
            }
        }
        // no matter how, keep both sides at least 1
        aimWidth = Math.max(aimWidth, 1);
        aimHeight = Math.max(aimHeight, 1);
        return new ImageSize(aimWidth, aimHeight);
    }

    public static Bitmap fitBitmap(final Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final ImageSize sz = ImageCacheChannel.computeSize(width, height);
        // scale image to fit
        if (width != sz.width || height != sz.height) {
            return DrawUtils.scaleBitmap(bitmap, sz.width, sz.height);
        } else {
            // Returns the same instance when no scaling is needed, so callers cannot assume they
            // own a separate copy.
            return bitmap;
        }
    }

    public static void setBitmap(ImageCacheChannel source, Bitmap bitmap){
        setBitmapWithTag(source, bitmap, source.toString());
    }

    public static void setBitmapWithTag(ImageCacheChannel source, Bitmap bitmap, String tag){
        // Releasing first means an unusable bitmap leaves the channel empty rather than holding
        // the old image. The tag only appears in the log.
        releaseBitmap(source);
        boolean isValid = Bitmaps.isUsable(bitmap);
        Log.print("ImageCacheChannel", "setBitmap::isValid=" + isValid + ", source=" + source + ", buffer=" + Bitmaps.describe(bitmap) + ", tag=" + tag);
        if (isValid){
            BitmapSwapCache.Handle entry = cache.putBitmap(bitmap);
            entries.put(source, entry);
        }
    }

    public static Bitmap getBitmap(ImageCacheChannel source){
        final BitmapSwapCache.Handle entity = entries.get(source);
        Bitmap resultBitmap = entity == null ? null : entity.getBitmap();
        Log.print("ImageCacheChannel", "getBitmap::source=" + source + ", entity=" + entity + ", resultBitmap=" + Bitmaps.describe(resultBitmap));
        return resultBitmap;
    }

    public static void releaseBitmap(ImageCacheChannel source) {
        Log.print("ImageCacheChannel", "releaseBitmap::source=" + source);
        entries.remove(source);
    }

    public static class ImageSize {
        public final static ImageSize EMPTY = new ImageSize(0, 0);
        public final int width;
        public final int height;

        public ImageSize(final int width, final int height) {
            this.width = width;
            this.height = height;
        }

    }
}
