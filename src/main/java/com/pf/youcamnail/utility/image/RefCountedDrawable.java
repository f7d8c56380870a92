/*
 * Bitmap drawable that counts how many users display it and recycles its bitmap once that count
 * and the pin count are both zero or below, but only when autoRecycle is true.
 */
package com.pf.youcamnail.utility.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RefCountedDrawable extends BitmapDrawable {
    private int refCount = 0;
    private int pinCount = 0;
    private boolean autoRecycle;

    public RefCountedDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setInUse(boolean use) {
        synchronized (this) {
            if (use) {
                refCount++;
            } else {
                refCount--;
            }
        }
        // Checked after every change; extra releases drive the count negative, which still counts
        // as unused.
        recycleIfUnused();
    }

    private synchronized void recycleIfUnused() {
        if (refCount <= 0 && pinCount <= 0 && autoRecycle && isBitmapAlive()) {
            getBitmap().recycle();
        }
    }

    private synchronized boolean isBitmapAlive() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
