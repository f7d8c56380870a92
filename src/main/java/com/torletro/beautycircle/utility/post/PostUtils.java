package com.torletro.beautycircle.utility.post;

import com.torletro.beautycircle.model.Post;

/**
 * Checks on a post before its page opens.
 */
public class PostUtils {
    /**
     * A post may be shown unless its readers are limited or it is hidden (PostVisibility).
     */
    public static boolean isViewable(Post post) {
        return !PostVisibility.isRestricted(post) && !PostVisibility.isHidden(post);
    }
}
