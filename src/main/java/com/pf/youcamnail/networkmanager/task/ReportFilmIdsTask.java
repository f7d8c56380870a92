/*
 * Sends the server one film ID to be counted as a view, and only logs the outcome. There is no
 * callback: runTask posts the request, parses the reply as a plain JsonResponse and logs whether
 * the status was OK. Exceptions are caught and logged, so callers get no sign of failure.
 * notifyFailure also just logs.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.pf.common.utility.Logger;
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

public class ReportFilmIdsTask extends NetworkTask
{
    /**
     * A single ID, even though the form field is named in the plural.
     */
    private long filmId;

    private NetworkManager networkManager;

    private String tag = ReportFilmIdsTask.class.getName();

    public ReportFilmIdsTask(NetworkManager networkManager, long filmId)
    {
        this.networkManager = networkManager;
        this.filmId = filmId;
    }

    @Override
    public void runTask()
    {
        Logger.debug(tag, "run");
        
        HttpEntity entity;
        JsonResponse response;

        try
        {
            entity = postFilmIds();
            response = new JsonResponse(entity);
            ResponseStatus status = response.getStatus();
            // A non-OK status is only logged, and nothing else happens.
            if(status != ResponseStatus.OK)
            {
                Logger.error(tag, "error");
            }
            else
            {
                Logger.debug(tag, "complete");
            }
        }
        catch(Exception e)
        {
            // Request and parse failures stop here, so the task never throws to whatever runs it.
            Logger.error(tag,e);
        }
    }
    
    @Override
    public void notifyFailure(TaskError taskError)
    {
        // Relies on TaskError.toString to choose between the status and the exception text.
        Logger.error(tag, taskError.toString());
    }

    private HttpEntity postFilmIds()
    {
        AndroidHttpClient httpClient = networkManager.getHttpClient();

        HttpPost httpRequest = new HttpPost();
        
        // Add common header fields
        
        NetworkManager.addHeaders(httpRequest);
        
        try
        {
            httpRequest.setURI(new URI(NetworkManager.getFilmViewCountUrl()));

            List<NameValuePair> param = new ArrayList<NameValuePair>();

            // The body carries only this one field: no common parameters are added for this
            // endpoint.
            param.add(new BasicNameValuePair("filmIds", String.valueOf(filmId)));

            // Set body
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param);
            
            httpRequest.setEntity(entity);
            
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            
            return httpResponse.getEntity();
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    
    /**
     * Lets checked exceptions from URI parsing and execute escape postFilmIds without a throws
     * clause, so runTask's catch receives them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }

}
