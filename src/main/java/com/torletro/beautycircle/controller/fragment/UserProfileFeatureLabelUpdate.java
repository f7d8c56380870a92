/*
 * Turns an empty-state flag into a number for updateFeatureLabel: 0 when empty and 1 otherwise.
 * The label therefore gets a presence flag here rather than the real count.
 */
package com.torletro.beautycircle.controller.fragment;

class UserProfileFeatureLabelUpdate implements Runnable {
    final UserProfileFeatureCallback callback;
    final boolean isEmpty;

    UserProfileFeatureLabelUpdate(UserProfileFeatureCallback callback, boolean isEmpty) {
        this.callback = callback;
        this.isEmpty = isEmpty;
    }

    @Override
    public void run() {
        int i;
        UserProfileFragment userProfileFragment = this.callback.fragment;
        if (this.isEmpty) {
            i = 0;
        } else {
            i = 1;
        }
        userProfileFragment.updateFeatureLabel(i);
    }
}
