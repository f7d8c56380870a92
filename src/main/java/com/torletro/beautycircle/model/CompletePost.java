/*
 * Pairs one main post with its ordered list of sub-posts.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

public class CompletePost extends Model {
    public Post mainPost;
    public ArrayList<SubPost> subPosts;
}
