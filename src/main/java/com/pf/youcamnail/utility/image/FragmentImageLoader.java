package com.pf.youcamnail.utility.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pf.common.utility.AssetOpener;

public class FragmentImageLoader extends BaseImageLoader {
    private FragmentImageLoader(Context context) {
        super(context);
    }

    /**
     * The context must be an Activity, because the fragment manager comes from that cast.
     */
    public static FragmentImageLoader create(Context context) {
        PatternFragment.Builder builder = new PatternFragment.Builder(context, null);
        builder.cacheInMemory = false;
        // Images are kept in no memory cache and use a 0.15 scale.
        builder.setScale(0.15F);
        FragmentImageLoader loader = new FragmentImageLoader(context);
        loader.attachCache(((Activity) context).getFragmentManager(), builder);
        return loader;
    }

    @Override
    @Deprecated
    public void display(Object data, ImageView imageView, Object extra) {
        super.display(data, imageView, extra);
    }

    public void displayUrl(String path, ImageView imageView) {
        display(path, imageView, Boolean.valueOf(false));
    }

    @Override
    protected Bitmap loadBitmap(Object data, boolean flag) {
        return AssetOpener.decodeBitmap(String.valueOf(data));
    }
}
