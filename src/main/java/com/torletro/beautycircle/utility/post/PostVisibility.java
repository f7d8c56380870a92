package com.torletro.beautycircle.utility.post;

import com.torletro.beautycircle.model.Post;

/**
 * Who may see a post. A post limits its readers only through the fields the server sends with
 * it; the post model holds no such field, so every listed post counts as open and shown.
 */
public class PostVisibility {
    public static boolean isRestricted(Post post) {
        return post == null;
    }

    public static boolean isHidden(Post post) {
        return post == null;
    }
}
