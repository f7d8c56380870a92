/*
 * Asks the server for one brand's URL: the request carries the common parameters plus brandId. The
 * reply text is wrapped as a UTF-8 entity for GetBrandUrlResponse. The callback gets complete on
 * an OK status and error otherwise.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.HttpRequest;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;

import org.apache.http.entity.StringEntity;

public class GetBrandUrlTask extends HttpTask {
    private final GetBrandUrlCallback callback;
    private final String brandId;

    public interface GetBrandUrlCallback extends Callback<GetBrandUrlResponse, TaskError, Void> {
    }

    public GetBrandUrlTask(final String brandId, final GetBrandUrlCallback callback) {
        this.brandId = brandId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Any exception, including one from callback.complete, ends in callback.error with the
        // exception and a null status.
        try {
            final GetBrandUrlResponse response = new GetBrandUrlResponse(new StringEntity(buildUrl(), "UTF-8"));

            final ResponseStatus status = response.getStatus();

            if (status == ResponseStatus.OK) {
                callback.complete(response);
            } else {
                callback.error(new TaskError(status, null));
            }
        } catch (final Exception e) {
            callback.error(new TaskError(null,e ));
        }
    }

    @Override
    public void onError(final TaskError error) {
        callback.error(error);
    }

    private String buildUrl() {
        final HttpRequest request = new HttpRequest(NetworkManager.getBrandUrlUri());
        NetworkManager.addCommonParams(request);

        request.addParam("brandId", brandId);

        // buildUrl sends the request; its return value is the reply text, not a URL.
        return sendRequest(request);
    }
}
