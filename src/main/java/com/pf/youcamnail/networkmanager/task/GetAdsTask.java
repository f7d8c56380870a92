/*
 * Fetches ad content for one fixed ad unit and reports to a callback. A GetAdsResponse built from
 * the reply goes to complete when its status is OK. A non-OK status or any exception goes to error
 * through onError.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;

/**
 * retrieve ads content through ad unit IDs
 */
public final class GetAdsTask extends HttpTask
{
    public interface GetAdsCallback extends Callback<GetAdsResponse, TaskError, Void>
    {

    }

    private GetAdsCallback callback;

    public GetAdsTask(GetAdsCallback inCb)
    {
        callback = inCb;
    }

    @Override
    public void execute()
    {
        Log.verbose("GetAdsTask", "run");
        // Exceptions thrown by callback.complete are caught here too, after which the callback's
        // error is also called.
        try
        {
            // buildUrl also sends the request and returns what sendRequest gives back, which
            // GetAdsResponse then parses.
            final GetAdsResponse response = new GetAdsResponse(buildUrl());

            final ResponseStatus status = response.getStatus();

            if (status != ResponseStatus.OK)
            {
                // other error code
                Log.e("GetAdsTask", "call mCallback.error");
                // A TaskError carries either the status or the exception, with the other left
                // null.
                onError(new TaskError(status, null));
            }
            else
            {
                callback.complete(response);
            }
        }
        catch (Exception e)
        {
            Log.d("GetAdsTask", " exception: ", e);
            onError(new TaskError(null, e));
        }
        finally
        {
            Log.verbose("GetAdsTask", "finally");
        }
    }

    @Override
    public void onError(TaskError err)
    {
        callback.error(err);
    }

    private String buildUrl()
    {
        final HttpRequest request = new HttpRequest(NetworkManager.getAdsUri());

        request.addParam("ContentVer", "2.0");
        request.addParam("adUnitIDs", "ycn_android_back_key_ad");

        return sendRequest(request);
    }
}
