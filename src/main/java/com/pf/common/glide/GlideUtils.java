package com.pf.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.pf.common.utility.Log;

import java.io.File;

public final class GlideUtils {

    private GlideUtils() {
    }

    /**
     * The file Glide keeps for the URL, downloading it first when it is not cached; null when it
     * can't be had. Blocks, so call it off the main thread.
     */
    public static File getCachedFile(Context context, String url) {
        try {
            return Glide.with(context).asFile().load(url).submit().get();
        } catch (Exception e) {
            Log.w("GlideUtils", "getCachedFile ", url, e);
            return null;
        }
    }
}
