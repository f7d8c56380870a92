/*
 * Posts a list of ad unit IDs to the ad unit content endpoint and reports the parsed reply through
 * a callback. runTask calls fetchAdUnits, wraps the returned entity in an AdUnitContentResponse,
 * and sends a non-OK status or any caught exception to onError, and an OK response to onResult.
 * fetchAdUnits builds the request from NetworkManager's shared headers, URL and common parameters
 * with language, then runs it on the manager's HTTP client. notifyFailure hands an error raised
 * outside runTask to the same callback.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.pf.common.utility.Logger;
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

public class AdUnitContentTask extends NetworkTask
{
    /**
     * Fixes the callback's types: the result is an AdUnitContentResponse, the error is a
     * TaskError, and the third type argument is Void.
     */
    public interface AdUnitContentCallback extends TaskCallback<AdUnitContentResponse, TaskError, Void>
    {
    }

    private NetworkManager networkManager;
    private AdUnitContentCallback callback;
    private List<String> adUnitIds;

    public AdUnitContentTask(NetworkManager networkManager, List<String> adUnitIds, AdUnitContentCallback callback)
    {
        this.networkManager = networkManager;
        this.adUnitIds = adUnitIds;
        this.callback = callback;
    }

    @Override
    public void runTask()
    {
        Logger.debug("GetADUnitContentTask", "run");

        HttpEntity entity;
        AdUnitContentResponse response;

        try
        {
            entity = fetchAdUnits();
            
            response = new AdUnitContentResponse(entity);
            
            ResponseStatus status = response.getStatus();
            
            if (status != ResponseStatus.OK)
            {
                Logger.error("GetADUnitContentTask", "call mCallback.error");

                // A status-only error with no exception, so TaskError.toString reports the server
                // status.
                callback.onError(new TaskError(status, null));
            }
            else
            {
                callback.onResult(response);
            }
        }
        catch (Exception e)
        {
            Logger.error("GetADUnitContentTask", e);
            // Exceptions from the request, from reading the body or from JSON parsing in the
            // response constructor all end up here as an exception-only TaskError.
            callback.onError(new TaskError(null, e));
        }
        finally
        {
            Logger.debug("GetADUnitContentTask", "finally");
        }
    }

    @Override
    public void notifyFailure(TaskError taskError)
    {
        callback.onError(taskError);
    }

    private HttpEntity fetchAdUnits()
    {
        // The client comes from the NetworkManager passed to the constructor, so the caller
        // controls which client is used.
        AndroidHttpClient httpClient = networkManager.getHttpClient();

        HttpPost httpRequest = new HttpPost();

        // Add common header fields

        NetworkManager.addHeaders(httpRequest);

        try
        {
            httpRequest.setURI(new URI(NetworkManager.getAdUnitContentUrl()));

            List<NameValuePair> param = new ArrayList<NameValuePair>();

            NetworkManager.addCommonParamsWithLang(param);

            // Each ID becomes its own repeated form field, so the IDs "a" and "b" encode as
            // adUnitIDs=a&adUnitIDs=b. An empty list sends only the common parameters.
            for (String adUnitId : adUnitIds)
            {
                param.add(new BasicNameValuePair("adUnitIDs", adUnitId));
            }

            // Set body
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param);

            httpRequest.setEntity(entity);

            // send http request
            HttpResponse httpResponse = httpClient.execute(httpRequest);

            return httpResponse.getEntity();
        }
        catch (Throwable t)
        {
            // Lets checked exceptions from the URI and the HTTP call pass through unwrapped to
            // runTask.
            throw rethrow(t);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler asks for no throws
     * clause. The unchecked cast is erased at runtime, so the original throwable is thrown
     * unchanged. Writing "throw rethrow(t)" at the caller tells the compiler that the method
     * cannot fall through.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
