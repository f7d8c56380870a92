/*
 * Keeps badges for the brand button and for each brand, keyed by brand id. At construction it
 * reads a stored new-badge JSON from the brand info store and, if present, loads persisted state
 * for the keys that JSON lists. updateStatus loads keys from each new response, applies the master
 * brand maximum to the button key and each brand's maximum to that brand's key, and returns
 * whether any value rose.
 */
package com.pf.youcamnail.networkmanager.state;

import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.youcamnail.networkmanager.task.JsonResponse;
import com.pf.youcamnail.networkmanager.task.NewBadgeResponse;
import com.pf.youcamnail.utility.BrandInfoStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandBadge extends AbstractNewBadge {
    public BrandBadge() {
        // A null JSON leaves the caches empty until the first updateStatus.
        JSONObject brandUpdated = BrandInfoStore.instance.getNewBadgeJson();
        if (brandUpdated != null) {
            updateFromJson(brandUpdated);
        }
    }

    private void updateFromJson(JSONObject jsonObject) {
        try {
            // keeps the IOException handler below legal for the compiler
            if (false) {
                throw new IOException();
            }
            // The stored JSON only drives key loading; no tids are applied from it, so no flag
            // changes at construction.
            NewBadgeResponse response = new NewBadgeResponse(jsonObject);
            this.loadKeys(response);
        } catch (IOException e) {
            Log.debug("BrandNewBadge", "init BrandNewBadge failed with exception: " + e.getMessage());
        } catch (JSONException e) {
            // Malformed JSON is logged and skipped, leaving the badge with empty caches.
            Log.debug("BrandNewBadge", "init BrandNewBadge failed with exception: " + e.getMessage());
        }
    }

    @Override
    protected String getKeyPrefix() {
        return "BrandNewBadge";
    }

    @Override
    public boolean updateStatus(JsonResponse baseResponse) {
        if (baseResponse instanceof NewBadgeResponse) {
            boolean needRefresh = false;
            NewBadgeResponse response = (NewBadgeResponse) baseResponse;
            this.loadKeys(response);

            // The master brand status feeds the button key; both it and the brand list are read
            // directly from the response.
            needRefresh |= applyTid("BRAND_BUTTON", response.getMasterBrandStatus().maxTid);

            for (NewBadgeResponse.BrandStatus brandStatus : response.getBrandStatuses()) {
                long maxTid = brandStatus.maxTid;
                needRefresh |= applyTid(String.valueOf(brandStatus.id), maxTid);
            }

            return needRefresh;
        }
        throw ExceptionUtils.toRuntimeException(new IllegalArgumentException("BrandNewBadge updateNewBadgeStatus BaseResponse type not correct"));
    }

    /**
     * Builds the same key set updateStatus applies: the button key plus each brand id as a decimal
     * string.
     */
    private void loadKeys(NewBadgeResponse response) {
        List<String> keys = new ArrayList<String>();

        keys.add("BRAND_BUTTON");

        for (NewBadgeResponse.BrandStatus brand : response.getBrandStatuses()) {
            keys.add(String.valueOf(brand.id));
        }

        loadState(keys);
    }
}
