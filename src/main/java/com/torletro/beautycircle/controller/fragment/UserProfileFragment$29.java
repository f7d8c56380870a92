package com.torletro.beautycircle.controller.fragment;

import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;

/**
 * Callback for a follower or following list. listType picks which counts it updates; any other
 * type changes nothing.
 */
class UserProfileFragment$29 extends BaseListFragment.ListCallback {
    final UserProfileFragment fragment;
    final NetworkUser.UserListType listType;

    UserProfileFragment$29(UserProfileFragment fragment, NetworkUser.UserListType listType) {
        fragment.super();
        this.fragment = fragment;
        this.listType = listType;
    }

    @Override
    public void onEmptyState(boolean isEmpty, boolean canLoadmore) {
        // Empty state goes through altHandler while counts go through handler. If either handler
        // is missing, that update is skipped.
        if (this.fragment.altHandler != null) {
            this.fragment.altHandler.post(new UserProfileFragment$29$1(this, isEmpty));
        }
    }

    @Override
    public void onCountChanged(int count) {
        if (this.listType.equals(NetworkUser.UserListType.FOLLOWER)) {
            if (this.fragment.handler != null) {
                this.fragment.handler.post(new UserProfileFragment$29$2(this, count));
            }
            // The stored count is kept in step even when no handler is there to show it.
            if (this.fragment.userInfo != null) {
                this.fragment.userInfo.followerCount = count;
            }
            // Only the user's own profile pushes counts to AccountManager. Followers go in the
            // first argument and following in the second.
            if (this.fragment.isSelf) {
                AccountManager.updateFollowCounts(Integer.valueOf(count), null);
            }
        } else if (this.listType.equals(NetworkUser.UserListType.FOLLOWING)) {
            if (this.fragment.handler != null) {
                this.fragment.handler.post(new UserProfileFragment$29$3(this, count));
            }
            if (this.fragment.userInfo != null) {
                this.fragment.userInfo.followingCount = count;
            }
            if (this.fragment.isSelf) {
                AccountManager.updateFollowCounts(null, Integer.valueOf(count));
            }
        }
    }
}
