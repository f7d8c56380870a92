/*
 * Keeps badges for the beauty-tips button and for each beauty category, fed from a new-badge
 * server response. Before applying ids it loads stored state for the button key and every category
 * id the response lists. It then applies the response's tips maximum to the button and each
 * category's own maximum to that category's key, returning whether any value rose.
 */
package com.pf.youcamnail.networkmanager.state;

import com.pf.common.utility.ExceptionUtils;
import com.pf.youcamnail.networkmanager.task.BeautyCategoryStatus;
import com.pf.youcamnail.networkmanager.task.JsonResponse;
import com.pf.youcamnail.networkmanager.task.NewBadgeResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BeautyTipsBadge extends AbstractNewBadge {
    @Override
    protected String getKeyPrefix() {
        return "BeautyTipsNewBadge";
    }

    @Override
    public boolean updateStatus(JsonResponse baseResponse) {
        // Any other response type falls through to the unchecked exception at the end.
        if (baseResponse instanceof NewBadgeResponse) {
            boolean needRefresh = false;
            NewBadgeResponse response = (NewBadgeResponse) baseResponse;
            // Loading first makes applyTid compare against persisted values instead of empty
            // caches.
            this.loadKeys(response);

            // Using |= keeps applying every key even after one has already returned true.
            needRefresh |= applyTid("BEAUTY_TIPS_BUTTON", response.getBeautyTipsMaxTid());

            Collection<BeautyCategoryStatus> beautyCategories = response.getBeautyCategoryStatuses();
            // Without categories only the button key is applied.
            if (beautyCategories == null)
                return needRefresh;

            for (BeautyCategoryStatus category : beautyCategories) {
                long maxTid = category.getMaxTid();
                needRefresh |= applyTid(String.valueOf(category.getCategoryId()), maxTid);
            }

            return needRefresh;
        }
        throw ExceptionUtils.toRuntimeException(new IllegalArgumentException("BeautyTipsNewBadge updateNewBadgeStatus BaseResponse type not correct"));
    }

    /**
     * Category ids become keys as decimal strings, e.g. id 7 gives key "7".
     */
    private void loadKeys(NewBadgeResponse response) {
        List<String> keys = new ArrayList<String>();

        keys.add("BEAUTY_TIPS_BUTTON");

        Collection<BeautyCategoryStatus> categories = response.getBeautyCategoryStatuses();
        if (categories != null) {
            for (BeautyCategoryStatus category : categories) {
                keys.add(String.valueOf(category.getCategoryId()));
            }
        }

        loadState(keys);
    }
}
