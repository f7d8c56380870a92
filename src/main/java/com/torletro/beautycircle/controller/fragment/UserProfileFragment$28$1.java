package com.torletro.beautycircle.controller.fragment;

/**
 * Carries one count from the list callback to the fragment's handler, which passes it to
 * updateCount.
 */
class UserProfileFragment$28$1 implements Runnable {
    final UserProfileFragment$28 callback;
    final int count;

    UserProfileFragment$28$1(UserProfileFragment$28 callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        this.callback.fragment.updateCount(this.count);
    }
}
