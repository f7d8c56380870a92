/*
 * Sends a list's empty state through altHandler and its count through handler, each as a separate
 * posted update. An update is dropped when its handler is null.
 */
package com.torletro.beautycircle.controller.fragment;

class UserProfileFeatureCallback extends BaseListFragment.ListCallback {
    final UserProfileFragment fragment;

    UserProfileFeatureCallback(UserProfileFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onEmptyState(boolean isEmpty, boolean isLoadError) {
        if (this.fragment.altHandler != null) {
            this.fragment.altHandler.post(new UserProfileFeatureLabelUpdate(this, isEmpty));
        }
    }

    @Override
    public void onCountChanged(int count) {
        if (this.fragment.handler != null) {
            this.fragment.handler.post(new UserProfileFeatureCountUpdate(this, count));
        }
    }
}
