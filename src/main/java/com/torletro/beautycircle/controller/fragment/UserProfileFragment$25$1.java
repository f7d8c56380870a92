package com.torletro.beautycircle.controller.fragment;

/**
 * Carries one count from the posts list callback to the fragment's handler, which applies it as
 * the post count.
 */
class UserProfileFragment$25$1 implements Runnable {
    final UserProfileFragment$25 callback;
    final int count;

    UserProfileFragment$25$1(UserProfileFragment$25 callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        this.callback.fragment.setPostCount(this.count);
    }
}
