/*
 * Base for JSON replies: keeps the parsed object for subclasses and derives a status from its
 * "status" string, which subclasses check before reading any payload.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {
    private static final String TAG = BaseResponse.class.getSimpleName();
    protected final NetworkManager.ResponseStatus status;
    protected final JSONObject json;
    protected final String errorMessage = null;

    /**
     * Serves responses built locally rather than from a reply: status is OK and there is no JSON.
     */
    protected BaseResponse() {
        json = null;
        status = NetworkManager.ResponseStatus.OK;
    }

    protected BaseResponse(final JSONObject JsonObj) throws JSONException {
        json = JsonObj;

        // status
        final String statusString = JsonObj.getString("status");

        if (statusString == null) {
            status = NetworkManager.ResponseStatus.ERROR;
            LogFormatter.logError(TAG, "statusString == null");
        } else {
            // Upper-casing with a fixed locale means "ok" maps to OK; a value naming no constant
            // makes valueOf throw IllegalArgumentException.
            status = NetworkManager.ResponseStatus.valueOf(statusString.toUpperCase(Locale.US));

            if (status != NetworkManager.ResponseStatus.OK) {
                LogFormatter.logError(TAG, "mStatus: ", status);
            }
        }
    }

    public NetworkManager.ResponseStatus getStatus() {
        return status;
    }
}
