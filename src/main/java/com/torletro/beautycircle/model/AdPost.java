package com.torletro.beautycircle.model;

import android.view.View;

/**
 * An ad shown as one entry of a post list; it carries the loaded ad view instead of post data.
 */
public class AdPost extends Post {
    public transient View adView;

    public static AdPost fromAdView(View adView) {
        AdPost post = new AdPost();
        post.adView = adView;
        return post;
    }
}
