/*
 * Loads bitmaps from the app's assets into image views through the ImageWorker base class, using
 * the key's string form as the asset path. create builds a loader with disk caching off and a 0.15
 * memory-cache share, and attaches the cache through the activity's fragment manager, so the
 * context passed must be an Activity.
 */
package com.pf.youcamnail.utility.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pf.common.utility.AssetUtils;

public class AssetImageLoader extends ImageWorker {
    private AssetImageLoader(Context context) {
        super(context);
    }

    @Override
    protected Bitmap processBitmap(Object key, boolean flag) {
        return AssetUtils.loadBitmap(String.valueOf(key));
    }

    @Override
    @Deprecated
    public void loadImage(Object data, ImageView view, Object extra) {
        super.loadImage(data, view, extra);
    }

    public void displayImage(String filePath, ImageView view) {
        loadImage(filePath, view, false);
    }

    public static AssetImageLoader create(Context context) {
        final ImageCache.ImageCacheParams options = new ImageCache.ImageCacheParams(context, null);
        options.diskCacheEnabled = false;
        options.setMemCacheSizePercent(0.15f);
        final AssetImageLoader loader = new AssetImageLoader(context);
        loader.addImageCache(((Activity) context).getFragmentManager(), options);
        return loader;
    }
}
