package com.torletro.beautycircle.controller.fragment;

import com.torletro.beautycircle.model.network.NetworkUser;

/**
 * Posted on altHandler when a follow list's empty state changes. Only the follower and following
 * types update a loading state; any other type leaves both untouched.
 */
class UserProfileFragment$29$1 implements Runnable {
    final UserProfileFragment$29 callback;
    final boolean isEmpty;

    UserProfileFragment$29$1(UserProfileFragment$29 callback, boolean isEmpty) {
        this.callback = callback;
        this.isEmpty = isEmpty;
    }

    @Override
    public void run() {
        // 1 when the list has entries, 0 when it is empty
        int state = 1;
        // Only one branch runs, so state starts at 1 and turns 0 only for an empty list.
        if (this.callback.listType == NetworkUser.UserListType.FOLLOWER) {
            UserProfileFragment userProfileFragment = this.callback.fragment;
            if (this.isEmpty) {
                state = 0;
            }
            userProfileFragment.setFollowerLoading(state);
        } else if (this.callback.listType == NetworkUser.UserListType.FOLLOWING) {
            UserProfileFragment userProfileFragment2 = this.callback.fragment;
            if (this.isEmpty) {
                state = 0;
            }
            userProfileFragment2.setFollowingLoading(state);
        }
    }
}
