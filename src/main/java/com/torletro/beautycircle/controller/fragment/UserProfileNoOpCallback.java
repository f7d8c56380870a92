/*
 * A ListCallback whose empty-state and count hooks do nothing, so a UserProfileFragment list using
 * it reports neither event.
 */
package com.torletro.beautycircle.controller.fragment;

class UserProfileNoOpCallback extends BaseListFragment.ListCallback {
    final UserProfileFragment fragment;

    UserProfileNoOpCallback(UserProfileFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onEmptyState(boolean isEmpty, boolean isLoadError) {
    }

    @Override
    public void onCountChanged(int count) {
    }
}
