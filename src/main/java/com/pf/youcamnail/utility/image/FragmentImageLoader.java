/*
 * Loads bitmaps by passing the string form of the requested data to AssetOpener, with a cache
 * attached through the activity's fragment manager. Callers use displayUrl, which goes through the
 * base loader's loadImage.
 */
package com.pf.youcamnail.utility.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pf.common.utility.AssetOpener;

public class FragmentImageLoader extends ImageWorker {
    private FragmentImageLoader(Context context) {
        super(context);
    }

    public static FragmentImageLoader create(Context context) {
        ImageCache.ImageCacheParams builder = new ImageCache.ImageCacheParams(context, null);
        builder.memoryCacheEnabled = false;
        // Images are kept in no memory cache; 0.15 is the heap share one would get.
        builder.setMemCacheSizePercent(0.15F);
        FragmentImageLoader loader = new FragmentImageLoader(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        loader.addImageCache(((Activity) context).getFragmentManager(), builder);
        return loader;
    }

    @Override
    @Deprecated
    public void loadImage(Object data, ImageView imageView, Object extra) {
        super.loadImage(data, imageView, extra);
    }

    public void displayUrl(String path, ImageView imageView) {
        loadImage(path, imageView, Boolean.valueOf(false));
    }

    @Override
    protected Bitmap processBitmap(Object data, boolean flag) {
        // The flag is ignored, and a null data value becomes the string "null".
        return AssetOpener.decodeBitmap(String.valueOf(data));
    }
}
