/*
 * Asks the brand URL endpoint about one brand ID and passes the result to a BrandUrlCallback.
 * runTask fetches the entity, parses it into a GetBrandUrlResponse, and calls onResult only when
 * the status is OK. A non-OK status, or any exception from the request or parsing, goes to onError
 * instead. Unlike the other tasks here, this one writes no log lines.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.TaskCallback;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class BrandUrlTask extends NetworkTask
{
    /**
     * The result type is GetBrandUrlResponse and the error type is TaskError.
     */
    public interface BrandUrlCallback extends TaskCallback<GetBrandUrlResponse, TaskError, Void>
    {
    }

    private final String brandId;
    private final BrandUrlCallback callback;

    public BrandUrlTask(String brandId, BrandUrlCallback callback)
    {
        this.brandId = brandId;
        this.callback = callback;
    }

    @Override
    public void runTask()
    {
        HttpEntity entity;
        GetBrandUrlResponse response;

        try
        {
            entity = fetchBrandUrl();

            response = new GetBrandUrlResponse(entity);

            ResponseStatus status = response.getStatus();

            if (status != ResponseStatus.OK)
            {
                // The status is kept and the exception left null, so the callback can tell a
                // server refusal from a transport or parse failure.
                callback.onError(new TaskError(status, null));
            }
            else
            {
                callback.onResult(response);
            }
        }
        catch (Exception e)
        {
            // Exception-only error. Whatever went wrong is carried in the TaskError without being
            // logged here.
            callback.onError(new TaskError(null, e));
        }
    }

    @Override
    public void notifyFailure(TaskError taskError)
    {
        callback.onError(taskError);
    }

    private HttpEntity fetchBrandUrl()
    {
        // The HTTP client is taken from the global NetworkManager singleton rather than passed in,
        // so a Globals instance must already exist before this runs.
        AndroidHttpClient httpClient = Globals.getInstance().getNetworkManager()
                .getHttpClient();

        HttpPost httpRequest = new HttpPost();

        // Add common header fields
        NetworkManager.addHeaders(httpRequest);

        try
        {
            httpRequest.setURI(new URI(NetworkManager.getBrandUrl()));

            List<NameValuePair> param = new ArrayList<NameValuePair>();

            // Uses the plain common parameters, with no language variant, then adds the single
            // brandId field.
            NetworkManager.addCommonParams(param);

            param.add(new BasicNameValuePair("brandId", brandId));

            // Set body
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param);

            httpRequest.setEntity(entity);

            // send http request
            HttpResponse httpResponse = httpClient.execute(httpRequest);

            return httpResponse.getEntity();
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Throws any Throwable without a throws clause. The generic cast is erased, so the checked
     * exceptions from URI parsing and execute reach runTask as they are.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
