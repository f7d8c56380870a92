/*
 * Contract for a pageable source of posts that also supplies a title, a description and a cursor.
 */
package com.torletro.beautycircle.controller.adapter;

import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkCommon;

import java.util.ArrayList;

public interface PostListSource {
    ArrayList<Post> getPosts();
    /**
     * Loads up to max posts, starting at offset start.
     */
    NetworkCommon.ListResponse<Post> loadPosts(int start, int max);

    /**
     * Get list title
     */
    String getTitle();

    /**
     * Get list description
     */
    String getDescription();


    /**
     * Get current cursor
     */
    String getCursor();

}
