/*
 * Parses a page of notices from a JSON reply, appending the "notices" array to an optional first
 * chunk, and records the server's totalCount and lastModified.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.Notice;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListResponse extends BaseResponse
{
    private static final String TAG2 = NoticeListResponse.class.getSimpleName();

    Collection<Notice> notices;

    private long totalCount;

    private long lastModified;

    /**
     * Leaves status OK with notices null and both counters 0.
     */
    public NoticeListResponse()
    {
    }

    public NoticeListResponse(final JSONObject json, final Collection<Notice> firstChunk) throws JSONException
    {
        super(json);

        parseNotices(firstChunk, firstChunk != null ? firstChunk.size() : 0);
    }

    private void parseNotices(final Collection<Notice> firstChunk, final int firstChunckCount) throws JSONException
    {
        // A non-OK reply is marked by a null collection and a totalCount of -1.
        if (status != NetworkManager.ResponseStatus.OK)
        {
            notices = null;
            totalCount = -1;
            return;
        }

        final JSONObject JsonObj = this.json;

        // notice list
        final JSONArray jsonNotices = JsonObj.getJSONArray("notices");
        notices = new ArrayList<>(firstChunckCount + jsonNotices.length());

        // add old notice
        if (firstChunckCount != 0)
        {
            // The first chunk goes ahead of the new notices; a null chunk gives a count of 0 and
            // is never read.
            notices.addAll(firstChunk);
        }

        for (int i = 0; i < jsonNotices.length(); i++)
        {
            try
            {
                final JSONObject jsonObj = (JSONObject) jsonNotices.get(i);
                notices.add(new Notice(jsonObj));
            }
            catch (final Exception e)
            {
                // A notice that fails to build still takes a slot as null, so the size is chunk
                // plus array length and readers must expect null entries.
                notices.add(null);
            }
        }

        // totalCount is required and throws JSONException when missing, while a missing
        // lastModified becomes 0.
        totalCount = JsonObj.getInt("totalCount");
        lastModified = JsonObj.optLong("lastModified");
    }

    /**
     * @return Notice list.
     */
    public Collection<Notice> getNotices()
    {
        return notices;
    }

    public long getTotalCount()
    {
        return totalCount;
    }

    /**
     * When the newest notice changed on the server.
     */
    public long getLastModified()
    {
        return lastModified;
    }
}
