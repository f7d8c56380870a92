/*
 * Keeps notice badges, where one server maximum drives two keys, the launcher settings button and
 * the notice button. A response without a notice status changes nothing and returns false.
 */
package com.pf.youcamnail.networkmanager.state;

import com.pf.common.utility.ExceptionUtils;
import com.pf.youcamnail.networkmanager.task.JsonResponse;
import com.pf.youcamnail.networkmanager.task.NewBadgeResponse;

import java.util.Arrays;
import java.util.List;

public final class NoticeBadge extends AbstractNewBadge {
    @Override
    public boolean updateStatus(JsonResponse baseResponse) {
        if (baseResponse instanceof NewBadgeResponse) {
            boolean needRefresh = false;
            NewBadgeResponse response = (NewBadgeResponse) baseResponse;

            NewBadgeResponse.NoticeStatus noticeStatus = response.getNoticeStatus();
            if (noticeStatus != null) {
                final long maxTid = noticeStatus.maxTid;
                // Both keys get the same maximum but keep separate seen values and flags, so
                // clearing one leaves the other new.
                final List<String> keys = Arrays.asList("LAUNCHER_SETTING_BUTTON", "NOTICE_BUTTON");
                loadState(keys);
                for (String key : keys) {
                    // The result is true if either key's stored maximum rose.
                    needRefresh |= applyTid(key, maxTid);
                }
            }

            return needRefresh;
        }
        throw ExceptionUtils.toRuntimeException(new IllegalArgumentException("NoticeNewBadge updateNewBadgeStatus BaseResponse type not correct"));
    }

    @Override
    protected String getKeyPrefix() {
        return "NoticeNewBadge";
    }
}
