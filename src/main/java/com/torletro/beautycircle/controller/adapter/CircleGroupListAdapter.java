/*
 * Pages through the circles of one circle group for the current user, blocking on each network
 * request and returning null for a page whose request fails.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.torletro.beautycircle.model.CircleDetail;
import com.torletro.beautycircle.model.network.NetworkCircle;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.DefaultValues;
import com.pf.common.utility.Log;

public class CircleGroupListAdapter extends PfCircleDetailListAdapter {
    /**
     * Must be set through setCircleId before any page is requested; while it is null, unboxing it
     * throws inside the try and the page comes back null.
     */
    private Long circleId = null;

    public CircleGroupListAdapter(Activity host, ViewGroup listView, long initialPageId, int headerId, AdapterEventListener adapterEventListener) {
        super(host, listView, initialPageId, headerId, adapterEventListener);
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    @Override
    protected ListResponse<CircleDetail> requestPage(int offset, int pageSize, boolean requestCursor) {
        ListResponse<CircleDetail> circleDetails = null;
        try {
            // A signed-out user is sent as id 0; offset and pageSize are passed straight through.
            circleDetails = NetworkCircle.listCircles(circleId.longValue(), DefaultValues.longOrZero(AccountManager.getUserId()), offset, pageSize).waitForResult();
        } catch (Exception e) {
            Log.d("PfCircleGroupListAdapter", "", e);
        }
        return circleDetails;
    }
}
