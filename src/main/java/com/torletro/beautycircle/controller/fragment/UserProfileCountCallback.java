/*
 * Forwards list count changes for a UserProfileFragment to its handler, where updateCount applies
 * them; empty-state events are ignored.
 */
package com.torletro.beautycircle.controller.fragment;

class UserProfileCountCallback extends BaseListFragment.ListCallback {
    final UserProfileFragment fragment;

    UserProfileCountCallback(UserProfileFragment fragment) {
        // ListCallback is an inner class of BaseListFragment, so the given fragment is passed as
        // its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onEmptyState(boolean isEmpty, boolean isLoadError) {
    }

    @Override
    public void onCountChanged(int count) {
        if (this.fragment.handler != null) {
            this.fragment.handler.post(new UserProfileCountUpdate(this, count));
        }
    }
}
