package com.pf.youcamnail.networkmanager.task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The server status as the beauty tip and notice screens read it: the beauty tip state and each
 * category's state. The whole answer stays available for the new badges and downloads.
 */
public class RetrieveBeautyTipStatusResponse {
    /**
     * A brand whose info the app asks for, with the server's stamps of its newest and its last
     * changed content; the cached info counts only while both stamps match.
     */
    public static class BrandRequest {
        public final long customerId;
        public final long newModified;
        public final long updateModified;

        BrandRequest(NewBadgeResponse.BrandStatus status) {
            customerId = status.id;
            newModified = status.maxTid;
            updateModified = status.lastModified;
        }
    }

    /**
     * The brand looks (makeup items) the server offers now.
     */
    public static class LookRequest {
        public final List<String> itemIds;

        LookRequest(List<String> itemIds) {
            this.itemIds = itemIds;
        }
    }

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

    public List<BrandRequest> getBrandRequests() {
        List<BrandRequest> requests = new ArrayList<>();
        for (NewBadgeResponse.BrandStatus status : badges.getBrandStatuses()) {
            requests.add(new BrandRequest(status));
        }
        return requests;
    }

    public LookRequest getLookRequest() {
        return new LookRequest(badges.getLookIds());
    }
}
