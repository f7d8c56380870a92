/*
 * Fetches a sku list, starts one SkuDownloadWorker per sku, and reports progress and the final
 * result to the Downloader listener. Subclasses supply only requestSkuList. start passes it a
 * callback that retries the list request and hands a successful response to createWorkers. Workers
 * report back through onSkuDownloaded and onSkuFailed, which count finished sku ids per type. Once
 * every type has all its ids counted, the listener gets onSuccess with the sku download directory,
 * or onError if any sku failed.
 */
package com.pf.youcamnail.networkmanager.downloader.sku;

import com.pf.common.utility.FileUtils;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.task.GetSkusTask;
import com.pf.youcamnail.networkmanager.task.SkuListResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.template.Sku;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SkuDownloader extends Downloader {

    /**
     * Used both for the list request and for each worker's per-type downloads: two retries after
     * the first try.
     */
    static int maxRetries = 2;

    private final List<Sku.SkuSeries> skus = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    private final List<String> finishedTypes = new ArrayList<>();
    private final List<Long> failedSkuIds = new ArrayList<>();

    private final Map<Long, SkuDownloadWorker> workers = new HashMap<>();
    private final Map<String,List<Long>> skuIdsByType = new HashMap<>();
    private final Map<String,List<Long>> finishedSkuIdsByType = new HashMap<>();

    public SkuDownloader(Downloader.DownloadListener callback) {
        super(callback);
    }

    @Override
    public void start(final NetworkManager.TaskPriority priority) {
        final Downloader.DownloadListener callback = getListener();

        requestSkuList(new GetSkusTask.GetSkusCallback() {
            // This count lives in the anonymous callback, which passes itself to requestSkuList
            // again on error, so it spans all attempts: at most three requests.
            private int retriesLeft = maxRetries;
            @Override
            public void onSuccess(SkuListResponse result) {
                createWorkers(result, priority);
            }

            @Override
            public void onCancel(Void unused) {
                handleCancel(unused);
            }

            @Override
            public void onError(TaskError error) {
                handleError(error);
            }

            public void handleError(TaskError error) {
                if (retriesLeft > 0) {
                    retriesLeft--;
                    requestSkuList(this);
                } else {
                    callback.onError(error.getException());
                }
            }

            // A canceled list request ends the download as complete, with neither success nor
            // error.
            public void handleCancel(Void unused) {
                callback.onComplete();
            }
        });
    }

    @Override
    public void cancel() {
    }

    private void createWorkers(SkuListResponse result, NetworkManager.TaskPriority priority) {
        Collection<SkuListResponse.SkuEntry> entries = result.getEntries();
        Map<Long, Sku.SkuSeries> secretSkus = result.getSkuMap();

        for (SkuListResponse.SkuEntry entry : entries) {
            Sku.SkuSeries sku = entry.sku;
            if (sku != null) {
                skus.add(sku);
                if (!types.contains(sku.type)) types.add(sku.type);

                if (!skuIdsByType.containsKey(sku.type)) skuIdsByType.put(sku.type, new ArrayList<Long>());
                List<Long> skuIds = skuIdsByType.get(sku.type);
                if (skuIds != null && !skuIds.contains(sku.skuId)) skuIds.add(sku.skuId);

                // A sku that appears in the response's sku map has its database row and old
                // download directory removed before its worker is built.
                if (secretSkus != null && secretSkus.containsKey(sku.skuId)) {
                    Sku.deleteSku(sku.skuGUID);
                    String ver1Path = NetworkManager.getDownloadDirPath(false) + File.separator + "sku" + File.separator + sku.skuGUID;
                    File ver1File = new File(ver1Path);
                    FileUtils.delete(ver1File);
                }

                workers.put(sku.skuId, new SkuDownloadWorker(this, sku, priority));
            }
        }

        // With no usable skus there is nothing to wait for, so success is reported at once.
        if (types.isEmpty()) {
            getListener().onSuccess(NetworkManager.getDownloadDirPath(false) + File.separator + "sku");
            return;
        }

        // Downloads start only after every worker exists and every type's id list is full. A
        // worker can report back during startDownloads when its files are cached, and counting
        // against a partial list could end a type early.
        for (SkuListResponse.SkuEntry entry : entries) {
            Sku.SkuSeries sku = entry.sku;
            if (sku != null) {
                SkuDownloadWorker worker = workers.get(sku.skuId);
                worker.startDownloads();
            }
        }
    }

    /**
     * Progress is the share of this type's skus that are done, not of all skus: with 4 skus of a
     * type and 3 done, 3 / 4 = 0.75 gives 75. Failed skus count as done here too.
     */
    void onSkuDownloaded(String type, long skuId) {
        if (!finishedSkuIdsByType.containsKey(type)) finishedSkuIdsByType.put(type, new ArrayList<Long>());
        List<Long> finishSkuIds = finishedSkuIdsByType.get(type);
        finishSkuIds.add(skuId);
        List<Long> allSkuIds = skuIdsByType.get(type);

        float overallProgress = finishSkuIds.size() / (float) allSkuIds.size();
        getListener().onProgress((int) (overallProgress * 100));
        workers.remove(skuId);

        if (allSkuIds != null && allSkuIds.size() == finishSkuIds.size()) {
            onTypeDone(type);
        }
    }

    /**
     * The listener hears only once all types are in: success if no sku failed, otherwise an error
     * carrying the failure count.
     */
    void onTypeDone(String type) {
        finishedTypes.add(type);
        if (types.size() == finishedTypes.size()) {
            if (failedSkuIds.isEmpty()) {
                getListener().onSuccess(NetworkManager.getDownloadDirPath(false) + File.separator + "sku");
            } else {
                getListener().onError(new Exception("Download Sku Failed number: "+failedSkuIds.size()));
            }
        }
    }

    /**
     * Routing a failure through onSkuDownloaded lets its type still complete; the id check keeps a
     * sku that fails in several zips from being counted twice.
     */
    void onSkuFailed(String type, long skuId) {
        if (!failedSkuIds.contains(skuId)) {
            failedSkuIds.add(skuId);
            onSkuDownloaded(type, skuId);
        }
    }

    abstract void requestSkuList(GetSkusTask.GetSkusCallback callback);
}
