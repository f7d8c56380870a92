package com.pf.common.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * {@link BitmapDecoder} with the forms that read a named file of an {@link InputSource}.
 */
public final class BitmapLoader extends BitmapDecoder {

    private BitmapLoader() {
    }

    /**
     * Decodes the named file of the source and closes its stream.
     */
    public static Bitmap decode(InputSource source, String name) {
        return decode(source.open(name), true);
    }

    public static Bitmap load(InputSource source, String name) {
        return decode(source, name);
    }

    public static Bitmap loadBitmap(InputSource source, String name) {
        return decode(source, name);
    }

    public static Bitmap load(InputStream in, boolean close) {
        return decode(in, close);
    }

    public static Bitmap load(InputStream in, boolean close, BitmapFactory.Options options) {
        return decodeAndClose(in, close, options);
    }
}
