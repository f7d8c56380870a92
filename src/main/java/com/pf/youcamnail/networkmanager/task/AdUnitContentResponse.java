/*
 * Wraps an HTTP reply whose body is a JSON object. The body is read to text and parsed, and
 * BaseResponse sets the status from it. Only an OK status turns the entries of the "result" array
 * into AdUnitContent objects.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.ad.AdUnitContent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AdUnitContentResponse extends BaseResponse
{
    private final List<AdUnitContent> content;

    /**
     * The contents are read only from an OK answer; otherwise there are none.
     */
    public AdUnitContentResponse(HttpEntity entity) throws Exception
    {
        super(new JSONObject(EntityUtils.toString(entity)));
        // A non-OK status yields an empty list rather than null, so callers of getContent need no
        // null check.
        content = status == NetworkManager.ResponseStatus.OK ? parseAdUnitContents(json) : new ArrayList<AdUnitContent>();
    }

    public List<AdUnitContent> getContent()
    {
        return content;
    }

    public static List<AdUnitContent> parseAdUnitContents(final JSONObject json) throws JSONException
    {
        // Throws JSONException when "result" is missing; an entry that fails to build is logged
        // and skipped, so the list can be shorter than the array.
        final JSONArray jsonAdUnitContents = json.getJSONArray("result");

        final int adUnitsCount = jsonAdUnitContents.length();
        final List<AdUnitContent> contents = new ArrayList<>(adUnitsCount);

        for (int i = 0; i < adUnitsCount; i++)
        {
            try
            {
                contents.add(new AdUnitContent(jsonAdUnitContents.getJSONObject(i)));
            }
            catch (final Exception e)
            {
                LogFormatter.logError("GetADUnitContentResponse", "Exception: ", e);
            }
        }

        return contents;
    }
}
