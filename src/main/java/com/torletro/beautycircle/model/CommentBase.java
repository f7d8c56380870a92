/*
 * Fields shared by every comment and sub-comment: id, creator, edit time, text and like state.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

import java.util.Date;

public class CommentBase extends Model {

    /**
     * commentId and likeCount start at -1, not 0, so a zero count differs from a field never set.
     */
    public long commentId      = -1;
    public Creator creator     = null;
    public Date lastModified   = null;
    public String comment      = null;
    public boolean isLiked     = false;
    public long likeCount      = -1;

}
