/*
 * Moves Android bitmaps into native images for the nail engine. wrap attaches a NativeImage to an
 * ARGB_8888 bitmap and must be undone with release, which detaches before deleting. copyOf makes a
 * separate native buffer with swapped color channels and releases its temporary wrapper on every
 * path.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;

import com.pf.common.utility.Bitmaps;
import com.pf.youcamnail.jniproxy.CImageBuffer;
import com.pf.youcamnail.jniproxy.NativeImage;
import com.pf.youcamnail.jniproxy.PixelFormat;

/* package */ enum ImageBuffer {
    ;

    public static NativeImage wrap(Bitmap bitmap) {
        requireArgb8888(bitmap);
        NativeImage ret = new NativeImage(PixelFormat.Format32bppRGBA);
        // On failure the half-built native image is deleted before throwing, so nothing leaks.
        if(!ret.attachAndroidBitmap(bitmap)) {
            ret.delete();
            throw new IllegalStateException("Couldn't attach to bitmap. " + Bitmaps.toDebugString(bitmap));
        }
        return ret;
    }

    public static void release(NativeImage buffer) {
        buffer.detachAndroidBitmap();
        buffer.delete();
    }

    /**
     * Swaps the channels of the attached buffer first, then detaches and frees it.
     */
    public static void swapAndRelease(NativeImage buffer) {
        swapColorChannel(buffer);
        release(buffer);
    }

    public static NativeImage copyOf(Bitmap bitmap) {
        NativeImage src = wrap(bitmap);
        try {
            // The copy keeps the source's pixel format and size; if filling it fails it is
            // deleted, and on success the caller owns it.
            NativeImage dst = new NativeImage(src.getPixelFormat());
            try {
                dst.createBuffer(bitmap.getWidth(), bitmap.getHeight(), src.getBytesPerPixel());
                swapColorChannelInto(src, dst);
                return dst;
            } catch (RuntimeException e) {
                dst.delete();
                throw e;
            }
        } finally {
            release(src);
        }
    }

    public static void swapColorChannel(CImageBuffer buffer) {
        if(!CImageBuffer.swapColorChannel(buffer)) {
            throw new IllegalStateException("SwapColorChannel() failed.");
        }
    }

    public static void swapColorChannelInto(NativeImage src, NativeImage dst) {
        if(!NativeImage.swapColorChannels(src, dst)) {
            throw new IllegalStateException("SwapColorChannel() failed.");
        }
    }

    /**
     * Only ARGB_8888 bitmaps pass, matching the four-byte-per-pixel native format.
     */
    private static void requireArgb8888(Bitmap bitmap) {
        if(bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("The bitmap config is " + bitmap.getConfig() + ". But it must be ARGB_8888.");
        }
    }

}
