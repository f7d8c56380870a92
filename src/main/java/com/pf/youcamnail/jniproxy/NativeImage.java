package com.pf.youcamnail.jniproxy;

import android.graphics.Bitmap;

/**
 * An image buffer whose pixels the Java side keeps: the attached bitmap, or the bitmap that
 * createBuffer allocates. The native buffer holds the size and format only.
 */
public class NativeImage extends CImageBuffer implements NativeHandle {
    private Bitmap bitmap;

    public NativeImage(PixelFormat component_order) {
        super(component_order);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean attachAndroidBitmap(Object o) {
        boolean attached = super.attachAndroidBitmap(o);
        if (attached) {
            bitmap = (Bitmap) o;
        }
        return attached;
    }

    @Override
    public boolean createBuffer(long width, long height, long bytesPerPixel) {
        boolean created = super.createBuffer(width, height, bytesPerPixel);
        if (created) {
            bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        }
        return created;
    }

    /**
     * Copies the pixels of src into dest, which must have the same size.
     */
    public static boolean swapColorChannels(NativeImage src, NativeImage dest) {
        if (!CImageBuffer.swapColorChannels(src, dest)) {
            return false;
        }
        int width = src.bitmap.getWidth();
        int height = src.bitmap.getHeight();
        int[] pixels = new int[width * height];
        src.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        dest.bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return true;
    }

    @Override
    public void release() {
        detachAndroidBitmap();
        delete();
        bitmap = null;
    }
}
