package com.torletro.beautycircle.controller.fragment;

/**
 * Shows the following count that the following list callback posted on the fragment's handler.
 */
class UserProfileFragment$29$3 implements Runnable {
    final UserProfileFragment$29 callback;
    final int count;

    UserProfileFragment$29$3(UserProfileFragment$29 callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        this.callback.fragment.setFollowingCountText(this.count);
    }
}
