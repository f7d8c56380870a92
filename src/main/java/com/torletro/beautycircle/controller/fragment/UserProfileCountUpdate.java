/*
 * Carries a count captured at post time and hands it to the fragment's updateCount when the
 * handler runs it.
 */
package com.torletro.beautycircle.controller.fragment;

class UserProfileCountUpdate implements Runnable {
    final UserProfileCountCallback callback;
    final int count;

    UserProfileCountUpdate(UserProfileCountCallback callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        this.callback.fragment.updateCount(this.count);
    }
}
