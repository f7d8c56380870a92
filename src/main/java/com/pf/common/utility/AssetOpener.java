package com.pf.common.utility;

import android.graphics.Bitmap;

/**
 * {@link AssetUtils} under the name the template classes use.
 */
public final class AssetOpener extends AssetUtils {
    public static final AssetOpener INSTANCE = new AssetOpener();

    private AssetOpener() {
    }

    public static Bitmap openBitmap(String path) {
        return decodeBitmap(path);
    }
}
