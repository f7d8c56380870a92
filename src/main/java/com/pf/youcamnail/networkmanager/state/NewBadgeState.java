/*
 * Exposes three fixed badge stores, for notices, beauty tips and brands, as enum constants that
 * forward every call to their store. The stores are created when the enum class is initialized.
 * updateFromResponse hands a server response to the store and notifies the network manager's
 * update listeners only when some stored server maximum rose.
 */
package com.pf.youcamnail.networkmanager.state;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.task.JsonResponse;
import com.pf.youcamnail.networkmanager.task.NewBadgeResponse;

public enum NewBadgeState {
    /**
     * Built during enum initialization, so the brand store reads its stored JSON at that moment.
     */
    NOTICE(new NoticeBadge()),
    BEAUTY_TIPS(new BeautyTipsBadge()),
    BRAND(new BrandBadge()),
    ;

    private final NewBadge mNewBadge;

    NewBadgeState(NewBadge newBadge) {
        this.mNewBadge = newBadge;
    }

    public boolean isNew(String key) {
        return mNewBadge.isNew(key);
    }

    public boolean hasUpdate(String key, long maxTid) {
        return mNewBadge.hasUpdate(key, maxTid);
    }

    public void clearNew(String key) {
        this.mNewBadge.clearNew(key);
    }

    public void markSeen(String key) {
        this.mNewBadge.markSeen(key);
    }

    /**
     * Loads the stored state of a key the store did not know yet.
     */
    public void register(String key) {
        this.mNewBadge.register(key);
    }

    public void updateFromResponse(NewBadgeResponse response) {
        if (mNewBadge.updateStatus(response)) {
            Globals.getInstance().getNetworkManager().notifyUpdateListeners();
        }
    }

    /**
     * Contract of each store; updateStatus returns whether any badge data changed, and the three
     * implementations shown throw for response types other than NewBadgeResponse.
     */
    interface NewBadge {
        boolean updateStatus(JsonResponse response);

        boolean isNew(String key);

        boolean hasUpdate(String key, long maxTid);

        void clearNew(String key);

        void markSeen(String key);

        void register(String key);
    }
}
