package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.networkmanager.ad.AdUnitContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AdUnitContentResponse extends BaseResponse
{
    /**
     * A missing "result" array throws JSONException. An entry that throws any exception is logged
     * and skipped, so the list can be shorter than the array.
     */
    public static List<AdUnitContent> parseAdUnitContents(final JSONObject json) throws JSONException
    {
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
