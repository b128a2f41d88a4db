// Stand-in for the Facebook SDK's Sharer: holds the share dialog's Result (the post id).
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
