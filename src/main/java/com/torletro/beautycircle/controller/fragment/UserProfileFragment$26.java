package com.torletro.beautycircle.controller.fragment;

/**
 * List callback for the likes list. It forwards count changes and ignores empty-state changes.
 */
class UserProfileFragment$26 extends BaseListFragment.ListCallback {
    final UserProfileFragment fragment;

    UserProfileFragment$26(UserProfileFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onEmptyState(boolean isEmpty, boolean canLoadmore) {
    }

    @Override
    public void onCountChanged(int count) {
        // With no handler the count is dropped, not queued for later.
        if (this.fragment.handler != null) {
            this.fragment.handler.post(new UserProfileFragment$26$1(this, count));
        }
    }
}
