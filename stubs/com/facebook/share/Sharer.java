/*
 * Stand-in for the Facebook SDK 4.x (com.facebook.share.Sharer).
 */
package com.facebook.share;

public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
