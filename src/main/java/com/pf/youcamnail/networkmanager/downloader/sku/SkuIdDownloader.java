/*
 * Supplies the sku-list request for SkuDownloader by copying the given ids once and queuing a new
 * SkuListTask with them on each call, so every retry asks for the same ids.
 */
package com.pf.youcamnail.networkmanager.downloader.sku;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.task.SkuListTask;
import com.pf.youcamnail.networkmanager.task.GetSkusTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the skus for the given sku ids.
 */
public final class SkuIdDownloader extends SkuDownloader {
    private final List<String> skuIds = new ArrayList<>();

    public SkuIdDownloader(List<String> iskuIds, Downloader.DownloadListener callback) {
        super(callback);
        // The list must not be null, since ArrayList.addAll throws on null.
        skuIds.addAll(iskuIds);
    }

    @Override
    void requestSkuList(GetSkusTask.GetSkusCallback callback) {
        NetworkManager manager = Globals.getInstance().getNetworkManager();
        manager.addTask(new SkuListTask(manager, skuIds, callback));
    }
}
