package com.pf.common.utility;

import android.graphics.Bitmap;

import com.pf.common.PfCommon;
import com.pf.common.io.BitmapDecoder;
import com.pf.common.io.ReadStorage;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's files by path: "assets://dir/name" is a file of the APK's assets, any other
 * path a file on storage (downloaded templates).
 */
public class AssetUtils {
    public static final String ASSET_SCHEME = "assets://";

    public static final ReadStorage STORAGE = new ReadStorage() {
        @Override
        public InputStream openRead(String path) {
            return AssetUtils.open(path);
        }
    };

    AssetUtils() {
    }

    /**
     * A missing file leaves as an unchecked IOException.
     */
    public static InputStream open(String path) {
        try {
            if (path.startsWith(ASSET_SCHEME)) {
                return PfCommon.getContext().getAssets().open(path.substring(ASSET_SCHEME.length()));
            }
            return new FileInputStream(path);
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    public static InputStream openStream(String path) {
        return open(path);
    }

    /**
     * Returns null when the file is missing or can't be decoded.
     */
    public static Bitmap decodeBitmap(String path) {
        try {
            return BitmapDecoder.decode(open(path), true);
        } catch (Throwable e) {
            Log.w("AssetUtils", "decodeBitmap " + path, e);
            return null;
        }
    }

    public static Bitmap loadBitmap(String path) {
        return decodeBitmap(path);
    }
}
