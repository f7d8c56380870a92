/*
 * Parses one page of makeup item metadata from the "itemList" array of a JSON reply. The page can
 * be appended to items already held, so successive pages build one list. The server's totalCount
 * is recorded when present.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeupItemListResponse extends BaseResponse
{
    private List<MakeupItemMetadata> items;

    private static final String TAG = MakeupItemListResponse.class.getName();

    private int totalCount;

    /**
     * Leaves status OK, no JSON, items null and totalCount 0 until the setters are used.
     */
    public MakeupItemListResponse()
    {

    }

    public MakeupItemListResponse(JSONObject json) throws JSONException
    {
        super(json);
        parseItems(null, 0);
    }

    public MakeupItemListResponse(JSONObject itemListJson, List<MakeupItemMetadata> oldItemList) throws JSONException
    {
        super(itemListJson);
        int firstChunckCount = 0;
        // A null old list counts as an empty first chunk, so parseItems never reads it.
        if (oldItemList != null)
        {
            firstChunckCount = oldItemList.size();
        }
        parseItems(oldItemList, firstChunckCount);
    }

    private void parseItems(List<MakeupItemMetadata> oldItemList, int firstChunckCount) throws JSONException
    {
        // A non-OK reply yields an empty list and a count of 0 rather than null.
        if (status != NetworkManager.ResponseStatus.OK)
        {
            items = new ArrayList<MakeupItemMetadata>();
            totalCount = 0;
            return;
        }

        final JSONObject json = this.json;

        // item list
        final JSONArray jsonProducts = json.getJSONArray("itemList");
        // Capacity covers both chunks; e.g. 20 held items and 10 new ones give 30, with the old 20
        // first.
        items = new ArrayList<MakeupItemMetadata>(firstChunckCount + jsonProducts.length());

        // add old product
        if (firstChunckCount != 0)
        {
            items.addAll(oldItemList);
        }

        for (int i = 0; i < jsonProducts.length(); i++)
        {
            try
            {
                // Only a ParseException from one item is swallowed, skipping that item; a
                // JSONException or a non-object element ends the whole parse.
                JSONObject item = (JSONObject) jsonProducts.get(i);
                MakeupItemMetadata product = new MakeupItemMetadata(item);
                items.add(product);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        // Without "totalCount" the field keeps its previous value, 0 for a new response.
        if (json.has("totalCount"))
        {
            totalCount = json.getInt("totalCount");
        }
    }

    public void setItems(List<MakeupItemMetadata> itemList)
    {
        this.items = itemList;
    }

    public List<MakeupItemMetadata> getItems()
    {
        return items;
    }

    public void setTotalCount(int totalCount)
    {
        this.totalCount = totalCount;
    }
}
