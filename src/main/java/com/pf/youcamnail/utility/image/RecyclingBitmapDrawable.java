/*
 * Wraps a bitmap in a drawable that counts its display users and recycles the bitmap once no user
 * or pin remains and recycling is allowed.
 */
package com.pf.youcamnail.utility.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable {
    private boolean mayRecycle;
    private int pinCount = 0;
    private int refCount = 0;

    public RecyclingBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /**
     * Keeps recycleIfUnused from recycling a null or already recycled bitmap.
     */
    private synchronized boolean hasLiveBitmap() {
        Bitmap bitmap = getBitmap();
        return (bitmap != null) && (!bitmap.isRecycled());
    }

    private synchronized void recycleIfUnused() {
        if ((this.refCount <= 0) && (this.pinCount <= 0) && (this.mayRecycle) && (hasLiveBitmap())) {
            getBitmap().recycle();
        }
    }

    public void setInUse(boolean inUse) {
        synchronized (this) {
            if (inUse) {
                this.refCount += 1;
            } else {
                this.refCount -= 1;
            }
        }
        // recycleIfUnused takes the lock again itself. For example, refCount 1 followed by
        // setInUse(false) gives 0, and then the recycle check runs.
        recycleIfUnused();
    }
}
