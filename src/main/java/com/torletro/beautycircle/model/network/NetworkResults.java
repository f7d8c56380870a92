package com.torletro.beautycircle.model.network;

import com.renvivel.model.Model;

public class NetworkResults {

    /**
     * A page of a list read by offset and limit; the same shape as NetworkCommon.ListResponse.
     */
    public static class PagedResult<T extends Model> extends NetworkCommon.ListResponse<T> {
        public PagedResult() {
        }

        public PagedResult(Class<T> type, String data) {
            super(type, data);
        }
    }
}
