package com.renvivel.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.pf.common.utility.Log;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * A frame from the start of the video, or null when it can't be read.
     */
    public static Bitmap createVideoThumbnail(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            Log.w("ImageUtils", "createVideoThumbnail ", uri, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to free any more.
            }
        }
    }
}
