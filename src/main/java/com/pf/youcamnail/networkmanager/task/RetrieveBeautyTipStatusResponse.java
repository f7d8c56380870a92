package com.pf.youcamnail.networkmanager.task;

import java.util.Collection;

/**
 * The server status as the beauty tip and notice screens read it: the beauty tip state and each
 * category's state. The whole answer stays available for the new badges and downloads.
 */
public class RetrieveBeautyTipStatusResponse {
    private final NewBadgeResponse badges;

    public RetrieveBeautyTipStatusResponse(NewBadgeResponse badges) {
        this.badges = badges;
    }

    public NewBadgeResponse.NoticeStatus getStatus() {
        return badges.getBeautyTipStatus();
    }

    public Collection<BeautyCategoryStatus> getStatuses() {
        return badges.getBeautyCategoryStatuses();
    }

    public NewBadgeResponse getNewBadgeResponse() {
        return badges;
    }
}
