package com.torletro.beautycircle.controller.fragment;

/**
 * Shows the follower count that the follower list callback posted on the fragment's handler.
 */
class UserProfileFragment$29$2 implements Runnable {
    final UserProfileFragment$29 callback;
    final int count;

    UserProfileFragment$29$2(UserProfileFragment$29 callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        this.callback.fragment.setFollowerCountText(this.count);
    }
}
