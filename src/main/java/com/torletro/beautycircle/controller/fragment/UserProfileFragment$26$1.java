package com.torletro.beautycircle.controller.fragment;

/**
 * Carries one count from the likes list callback to the fragment's handler, which applies it as
 * the like count.
 */
class UserProfileFragment$26$1 implements Runnable {
    final UserProfileFragment$26 callback;
    final int count;

    UserProfileFragment$26$1(UserProfileFragment$26 callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        this.callback.fragment.setLikeCount(this.count);
    }
}
