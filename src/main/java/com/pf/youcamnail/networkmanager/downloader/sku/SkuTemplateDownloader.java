/*
 * Supplies the sku-list request for SkuDownloader from a badge response. It gathers the distinct
 * sku types named in the response's type records. It then queues a GetSkusTask with those types,
 * the given sku ids, the response's status array and the brand id. A null response, or one with no
 * types, ends the download with an error instead of a request.
 */
package com.pf.youcamnail.networkmanager.downloader.sku;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.sku.SkuTypeRecord;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.task.GetSkusTask;
import com.pf.youcamnail.networkmanager.task.NewBadgeResponse;
import com.pf.youcamnail.utility.BrandSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Requests the skus of the sku types listed in a {@link NewBadgeResponse}.
 */
public final class SkuTemplateDownloader extends SkuDownloader {
    private final List<String> skuIds = new ArrayList<>();
    private final NewBadgeResponse newBadgeResponse ;

    public SkuTemplateDownloader(NewBadgeResponse response, List<String> iskuIds, Downloader.DownloadListener callback) {
        super(callback);
        newBadgeResponse = response ;
        // A null id list becomes an empty one, unlike SkuIdDownloader, which needs a list.
        skuIds.addAll( iskuIds == null ? new ArrayList<String>() : iskuIds );
    }

    @Override
    void requestSkuList(GetSkusTask.GetSkusCallback callback) {
        List<SkuTypeRecord> types = null ;
        JSONArray statusArray = null ;
        if( newBadgeResponse != null ){
            types = newBadgeResponse.getSkuTypeRecords();
        }

        if( newBadgeResponse != null ){
            statusArray = newBadgeResponse.getStatusArray() ;
        }

        // Duplicates are dropped while first-seen order is kept: records of types A, B, A give [A,
        // B].
        List<String> skuTypes = new ArrayList<>();
        if(types != null) {
            for(int index = 0 ; index < types.size() ; ++index){
                String skuType = types.get(index).getType();
                if(!skuTypes.contains(skuType)){
                    skuTypes.add(skuType);
                }
            }
        }

        if( skuTypes.size() > 0 ) {
            NetworkManager manager = Globals.getInstance().getNetworkManager();
            String brandId = BrandSettings.getBrandId("") ;
            manager.addTask(new GetSkusTask(manager, skuIds, skuTypes, statusArray, callback,
                    brandId ));
        }
        else{
            // This error goes straight to the listener and bypasses the retry callback, since
            // asking again would find the same empty type list.
            getListener().onError(new Exception("No sku in server returned status"));
        }
    }
}
