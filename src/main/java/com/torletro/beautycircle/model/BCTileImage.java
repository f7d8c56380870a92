package com.torletro.beautycircle.model;

import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * Tile images of post lists: the thumbnails of a page are fetched into the image cache when the
 * page arrives, so the grid tiles show at once.
 */
public class BCTileImage {
    public static void prepareTiles(List<Post> posts) {
        if (posts == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        for (Post post : posts) {
            Uri thumbnail = post == null ? null : post.getThumbnailUri();
            if (thumbnail != null) {
                ImageLoader.getInstance().loadImage(thumbnail.toString(), new SimpleImageLoadingListener());
            }
        }
    }
}
