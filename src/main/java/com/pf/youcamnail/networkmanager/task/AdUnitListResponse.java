/*
 * Holds only a static parser that turns each object in a JSON "result" array into an AdUnit,
 * keeping array order.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.networkmanager.ad.AdUnit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUnitListResponse extends BaseResponse
{
    public static List<AdUnit> parseAdUnits(final JSONObject json) throws JSONException
    {
        final JSONArray jsonAdUnits = json.getJSONArray("result");

        final int adUnitsCount = jsonAdUnits.length();
        final List<AdUnit> adUnits = new ArrayList<>(adUnitsCount);

        for (int i = 0; i < adUnitsCount; i++)
        {
            // Only JSONException is caught: such an entry is logged and dropped, while any other
            // exception ends the whole parse.
            try
            {
                adUnits.add(new AdUnit(jsonAdUnits.getJSONObject(i)));
            }
            catch (final JSONException e)
            {
                LogFormatter.logError("GetAdUnitListResponse", "JSONException: ", e);
            }
        }

        return adUnits;
    }
}
