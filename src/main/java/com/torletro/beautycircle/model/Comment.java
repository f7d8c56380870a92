/*
 * A comment that also carries its sub-comment count, latest sub-comment and tags.
 */
package com.torletro.beautycircle.model;

public class Comment extends CommentBase {
    public Long subCommentCount = null;
    public CommentBase latestSubComment = null;
    public Tags tags = null;
}
