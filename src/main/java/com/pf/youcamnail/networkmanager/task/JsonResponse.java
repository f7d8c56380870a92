/*
 * Base type for server replies that carry a top-level JSON "status" field. The HttpEntity
 * constructor reads the whole body as a string, logs it, parses it into a JSONObject and maps
 * "status" onto NetworkManager.ResponseStatus. The other two constructors skip parsing and mark
 * the response OK, for subclasses that build results locally or from JSON already in hand. Parse
 * failures are thrown out of the constructor unwrapped, for the calling task to catch.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JsonResponse
{
    private static final String TAG = JsonResponse.class.getSimpleName();

    /**
     * Stays null unless the response was built from an HttpEntity.
     */
    protected final String rawBody;
    protected final JSONObject json;
    protected final NetworkManager.ResponseStatus status;

    /**
     * Used for responses built in code, such as a result assembled from cached data, so no body
     * exists and the status is assumed OK.
     */
    protected JsonResponse()
    {
        rawBody = null;
        json = null;
        status = NetworkManager.ResponseStatus.OK;
    }

    protected JsonResponse(JSONObject obj)
    {
        rawBody = null;
        json = obj;
        status = NetworkManager.ResponseStatus.OK;
    }

    protected JsonResponse(HttpEntity entity)
    {
        try
        {
            // Reads the whole entity into a string, which uses up its content stream, so the
            // entity cannot be read a second time.
            rawBody = EntityUtils.toString(entity);

            Logger.verbose(TAG, rawBody);

            json = new JSONObject(rawBody);

            String statusString = json.getString("status");
            if (statusString == null)
            {
                this.status = NetworkManager.ResponseStatus.ERROR;
                Logger.error(TAG, "statusString == null");
            }
            else
            {
                // Uppercasing with Locale.US keeps case mapping independent of the device
                // language. A status string with no matching enum constant makes valueOf throw
                // IllegalArgumentException, which leaves the constructor.
                this.status = NetworkManager.ResponseStatus.valueOf(statusString.toUpperCase(Locale.US));
                if (this.status != NetworkManager.ResponseStatus.OK)
                {
                    Logger.error(TAG, "mStatus: ", this.status);
                }
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    public NetworkManager.ResponseStatus getStatus()
    {
        return status;
    }

    /**
     * Re-throws checked JSON and I/O exceptions without declaring them, so subclass constructors
     * need no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }

}
