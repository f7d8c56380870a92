package com.pf.youcamnail.utility.image;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads bitmaps into ImageViews off the main thread. A view shows only the last image asked for
 * it; results already in the memory cache are shown at once.
 */
public abstract class ImageWorker {
    private final Map<ImageView, Object> requests = new WeakHashMap<>();
    private ImageCache imageCache;

    protected ImageWorker(Context context) {
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams params) {
        imageCache = params.memoryCacheEnabled ? new ImageCache(params) : null;
    }

    /**
     * extra is handed to processBitmap as its flag when it is Boolean.TRUE.
     */
    public void loadImage(final Object data, final ImageView view, Object extra) {
        requests.put(view, data);
        final String key = String.valueOf(data);
        Bitmap cached = imageCache != null ? imageCache.get(key) : null;
        if (data == null || cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        final boolean flag = Boolean.TRUE.equals(extra);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return processBitmap(data, flag);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && imageCache != null) {
                    imageCache.put(key, bitmap);
                }
                if (requests.get(view) == data) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected abstract Bitmap processBitmap(Object data, boolean flag);
}
