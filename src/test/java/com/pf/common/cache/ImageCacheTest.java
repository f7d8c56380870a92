/*
 * Checks that AssetUtils.decodeBitmap reads back a PNG written to the cache directory and returns
 * null for a missing file. It also checks that a BitmapLruCache sized for one decoded image evicts
 * the older entry and hides bitmaps recycled behind its back. Last, it checks that the chat
 * BitmapCache refuses a second bitmap for a key it already holds.
 */
package com.pf.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.pf.common.PfCommon;
import com.pf.common.utility.AssetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageCacheTest {

    @Test
    public void decodedImagesAreCachedAndEvicted() throws Exception {
        // This class has no setUp, so PfCommon is initialised inside the test before AssetUtils is
        // used.
        PfCommon.init(RuntimeEnvironment.getApplication(), Collections.<String>emptyList());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "nail.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 20 by 10 ARGB bitmap saved as lossless PNG, so the decode must give back width 20.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap first = AssetUtils.decodeBitmap(file.getPath());
        // A second decode of the same path supplies the second cache value below.
        Bitmap second = AssetUtils.decodeBitmap(file.getPath());
        assertEquals(20, first.getWidth());
        assertNull(AssetUtils.decodeBitmap(new File(file.getParent(), "missing.png").getPath()));

        // 20 x 10 x 4 bytes is 1 KiB, so a 1 KiB cache keeps one image.
        BitmapLruCache<String> cache = new BitmapLruCache<>(1, "test");
        cache.put("first", first);
        cache.put("second", second);
        // Adding second pushed the cache over its limit, so the least recently used entry, first,
        // was evicted.
        assertNull(cache.getIfNotRecycled("first"));
        assertSame(second, cache.getIfNotRecycled("second"));
        second.recycle();
        // getIfNotRecycled checks the bitmap's state on each read, so recycling it outside the
        // cache makes the entry read as absent.
        assertNull(cache.getIfNotRecycled("second"));
    }

    @Test
    public void chatBitmapCacheKeepsWhatItIsGivenAndReplacesNothing() {
        com.torletro.you.friends.BitmapCache cache = new com.torletro.you.friends.BitmapCache();
        Bitmap avatar = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertTrue(cache.putBitmap("avatar", avatar));
        // A put on a key already present returns false and keeps the earlier bitmap, as assertSame
        // confirms.
        assertFalse(cache.putBitmap("avatar", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertSame(avatar, cache.getBitmap("avatar"));
    }
}
