/*
 * Decodes Bitmaps with BitmapFactory from a ReadStorage key or from a raw InputStream, using
 * Bitmaps.DEFAULT_OPTIONS unless options are given. The storage-based entry points always close
 * the stream they open. The stream-based ones close it only when the flag asks for it, and
 * decode(InputStream) never closes it.
 */
package com.pf.common.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pf.common.utility.Bitmaps;

import java.io.InputStream;

public class BitmapDecoder {
    public static Bitmap readBitmap(ReadStorage storage, String key) {
        return decode(storage.openRead(key), true/* close it */);
    }

    public static Bitmap decodeFrom(ReadStorage storage, String key) {
        return readBitmap(storage, key);
    }

    public static Bitmap decode(InputStream in, boolean close) {
        return decodeAndClose(in, close, Bitmaps.DEFAULT_OPTIONS);
    }

    public static Bitmap decodeAndClose(InputStream in, boolean close, BitmapFactory.Options options) {
        try {
            return decodeStream(in, options);
        } finally {
            // Closing happens in finally, so the stream is released even if decoding throws.
            if (close) {
                IO.closeQuietly(in);
            }
        }
    }

    public static Bitmap decode(InputStream in) {
        return decodeStream(in, Bitmaps.DEFAULT_OPTIONS);
    }

    public static Bitmap decodeStream(InputStream in, BitmapFactory.Options options) {
        return BitmapFactory.decodeStream(in, null, options);
    }
}
