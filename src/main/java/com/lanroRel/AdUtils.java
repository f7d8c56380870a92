/*
 * Static helpers for logging under one tag, preloading images and checking cache age.
 */
package com.lanroRel;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pf.common.PfCommon;
import com.pf.common.utility.Log;

public class AdUtils {

    public static void logDebug(String msg) {
        Log.log("PFAdWrapper", msg);
    }

    public static void loadImage(String url) {
        // Null or empty urls are skipped. Otherwise Glide stores the original data in its disk
        // cache only, without a target view.
        if (TextUtils.isEmpty(url)) return;
        Glide
                .with(PfCommon.getContext())
                .load(url)
                .apply((new RequestOptions())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(true))
                .preload();
    }

    public static boolean isExpired(long cachedTimeMillis) {
        if (cachedTimeMillis == 0) return false;  // 0 means no timestamp was recorded
        // Compares whole seconds, truncated. With expirySeconds at 3600, an age of 3,599,999 ms
        // gives 3599 and is not expired, while 3,600,000 ms gives 3600 and is expired.
        return (System.currentTimeMillis() - cachedTimeMillis) / 1000 >= AdConfig.expirySeconds;
    }
}
