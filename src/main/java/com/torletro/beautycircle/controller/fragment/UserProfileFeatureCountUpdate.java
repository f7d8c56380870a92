/*
 * Stores the posted count in userInfo.productFeatureCount and refreshes the product count and
 * feature label with it. All of this is skipped while userInfo is null.
 */
package com.torletro.beautycircle.controller.fragment;

class UserProfileFeatureCountUpdate implements Runnable {
    final UserProfileFeatureCallback callback;
    final int count;

    UserProfileFeatureCountUpdate(UserProfileFeatureCallback callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        if (this.callback.fragment.userInfo != null) {
            this.callback.fragment.userInfo.productFeatureCount = this.count;
            this.callback.fragment.updateProductCount(this.count);
            this.callback.fragment.updateFeatureLabel(this.count);
        }
    }
}
