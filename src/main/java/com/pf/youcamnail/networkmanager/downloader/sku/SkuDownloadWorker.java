/*
 * Downloads the three zips of one sku (image, content and DFP) and reports the outcome of the
 * whole sku to its SkuDownloader. The constructor builds one TypeDownloadTask per type. Each task
 * has a UrlResolver that turns the sku's fields into a DownloadRequest and a SkuZipCallback that
 * restarts failed downloads. Each completion, whether from the network, from cache or from a DFP
 * zip with no url, goes into onTypeDownloaded. That method installs the sku once the content and
 * image zips are both in, and calls onSkuDownloaded once every type is finished; failures go
 * through onTypeFailed to onSkuFailed.
 */
package com.pf.youcamnail.networkmanager.downloader.sku;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.download.CacheDownloadTask;
import com.pf.youcamnail.networkmanager.download.DownloadRequest;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.template.Sku;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * State is kept per worker and per type in the maps below, keyed by DownloadType; the constructor
 * puts all three types, so lookups by type do not miss.
 */
final class SkuDownloadWorker {
    private final SkuDownloader downloader;
    private final Sku.SkuSeries sku;

    private Map<DownloadType, TypeDownloadTask> typeTasks;
    /**
     * A type's value is false until its zip is in, and onTypeFailed sets it back to false; the sku
     * counts as complete only when every value is true.
     */
    private Map<DownloadType, Boolean> typeFinished;
    private Map<DownloadType, Integer> typeRetries;
    /**
     * Filled as types finish; Sku.install reads the content zip path from here, and a DFP zip
     * without a url records an empty path.
     */
    private Map<DownloadType, String> typeFilePaths;
    private boolean dbInserted = false ;
    /**
     * Turns true once the content and image zips are both in; after that the install block is not
     * entered again.
     */
    private boolean templateReady ;
    private boolean allTypesDone ;

    public SkuDownloadWorker(SkuDownloader downloader, Sku.SkuSeries sku, NetworkManager.TaskPriority priority) {
        this.downloader = downloader;
        this.sku = sku;

        typeTasks = new HashMap<>();
        typeFinished = new HashMap<>();
        typeRetries = new HashMap<>();
        typeFilePaths = new HashMap<>();

        typeFinished.put(DownloadType.Image_Zip, false);
        typeRetries.put(DownloadType.Image_Zip, SkuDownloader.maxRetries);
        typeTasks.put(DownloadType.Image_Zip, new TypeDownloadTask(DownloadType.Image_Zip, new RoomUrlResolver(), priority));

        typeFinished.put(DownloadType.Content_Zip, false);
        typeRetries.put(DownloadType.Content_Zip, SkuDownloader.maxRetries);
        typeTasks.put(DownloadType.Content_Zip, new TypeDownloadTask(DownloadType.Content_Zip, new ContentUrlResolver(), priority));

        // DFP zip; without a download url it counts as finished
        typeFinished.put(DownloadType.DFP_Zip, false);
        typeRetries.put(DownloadType.DFP_Zip, SkuDownloader.maxRetries);
        typeTasks.put(DownloadType.DFP_Zip, new TypeDownloadTask(DownloadType.DFP_Zip, new DfpUrlResolver(), priority));
    }

    /**
     * Starts the types in HashMap order, so no order among them is guaranteed; a start can report
     * back before it returns when the files are already cached or the DFP url is absent.
     */
    public void startDownloads() {
        Set<DownloadType> allTypes = typeTasks.keySet();
        for (DownloadType type : allTypes) {
            TypeDownloadTask task = typeTasks.get(type);
            task.start();
        }
    }

    /**
     * Example: the image zip arrives first, so only its flag is true and templateReady stays
     * false. Then the content zip arrives, templateReady turns true and Sku.install runs with the
     * content zip path. allTypesDone stays false until the DFP zip is also in, and that last call
     * reports the sku as downloaded.
     */
    private void onTypeDownloaded(DownloadType type, String path, boolean isInCache) {
        typeFinished.put(type, true);
        typeFilePaths.put(type, path);

        // The sku is registered only by the call that first makes the template ready. If that call
        // came from cache and the sku is already in the database, registration is skipped.
        if (!templateReady) {
            boolean contentReady = typeFinished.containsKey(DownloadType.Content_Zip) ? typeFinished.get(DownloadType.Content_Zip) : false;
            boolean imageReady = typeFinished.containsKey(DownloadType.Image_Zip) ? typeFinished.get(DownloadType.Image_Zip) : false;
            templateReady = contentReady && imageReady;
            if (templateReady && !dbInserted && !(isInCache && Sku.hasSku(sku.skuGUID))) {
                Log.d("SkuDownloadWorker","download template finish");
                try {
                    String contentZipPath = typeFilePaths.get(DownloadType.Content_Zip);
                    Sku.install(sku, contentZipPath);
                } catch (Exception e) {
                    Log.e("SkuDownloadWorker", "insert sku to DB failed!");
                    // An install failure is reported against the type whose arrival triggered the
                    // install, and returning here skips the completion checks.
                    onTypeFailed(type);
                    return;
                }
            }
        }

        if (!allTypesDone) {
            boolean allTypeDone = true;
            for (DownloadType type2 : typeFinished.keySet()) {
                allTypeDone &= typeFinished.get(type2);
            }
            allTypesDone = templateReady && allTypeDone;
        }

        if (templateReady && allTypesDone) {
            downloader.onSkuDownloaded(sku.type, sku.skuId);
        }
    }

    /**
     * The parent ignores repeat failures for the same sku id, so several failing types count as
     * one failed sku.
     */
    private void onTypeFailed(DownloadType type) {
        typeFinished.put(type, false);
        downloader.onSkuFailed(sku.type, sku.skuId);
    }

    private class TypeDownloadTask {
        private final UrlResolver urlResolver;
        private final DownloadType type;
        private final SkuZipCallback callback;
        private final NetworkManager.TaskPriority priority;

        public TypeDownloadTask(DownloadType type, UrlResolver urlResolver, NetworkManager.TaskPriority ipriority) {
            this.urlResolver = urlResolver;
            this.type = type;
            // One callback serves the task for its whole life, so its retry count is shared by
            // every restart: with maxRetries at 2, a type is tried at most three times.
            this.callback = new SkuZipCallback(this.type, SkuDownloader.maxRetries, this);
            priority = ipriority;
        }

        public void start() {
            final NetworkManager manager = Globals.getInstance().getNetworkManager();
            // Each start resolves again, including on retries, so every attempt builds a fresh
            // request from the sku's fields.
            DownloadRequest request = urlResolver.resolve(sku);

            // the request with downloadurl
            if (request.getUri() != null && request.getUri().getHost() != null) {
                File file = new File(CacheDownloadTask.getCacheDirPath(request));
                boolean isDownloaded = Sku.hasSku(sku.skuGUID);
                boolean isFileExist = file.exists();
                // The network is skipped only when both the database row and the cache directory
                // exist. The cache path then stands for the downloaded file, and isInCache true
                // keeps onTypeDownloaded from installing the sku again.
                if (isDownloaded && isFileExist) {
                    onTypeDownloaded(type, CacheDownloadTask.getCacheDirPath(request), true);
                } else {
                    try {
                        // keeps the IOException handler valid for the compiler
                        if (false) {
                            throw (IOException) null;
                        }
                        manager.getFile(request, callback);
                    } catch (IOException e) {
                        Log.d("SkuDownloadWorker", "download sku failed");
                    }
                }
            } else {
                // a DFP zip without a download url counts as finished
                if (urlResolver instanceof DfpUrlResolver) {
                    onTypeDownloaded(type, "", false);
                }
                else {
                    // Image and content zips cannot be skipped, so a missing url fails the whole
                    // sku at once, without retries.
                    onTypeFailed(type);
                }
            }
        }
    }

    /**
     * Passes NetworkManager's file events back into the worker. Results go to onTypeDownloaded,
     * and errors are retried through the owning task. Cancels are only logged, so a cancel alone
     * reports the sku neither way.
     */
    private class SkuZipCallback implements NetworkManager.FileCallback {
        private DownloadType type;
        private int retriesLeft;
        private TypeDownloadTask task;

        public SkuZipCallback(DownloadType itype, int iretriesLeft, TypeDownloadTask itask) {
            type = itype;
            retriesLeft = iretriesLeft;
            task = itask;
        }

        @Override
        public void onError(TaskError o) {
            handleError(o);
        }

        @Override
        public void onCancel(Void o) {
            handleCancel(o);
        }

        @Override
        public void onProgress(NetworkError o) {
            handleSuccess(o);
        }

        /**
         * Completion is handled here rather than in onProgress, which does nothing.
         */
        @Override
        public void onResult(NetworkManager.FileResult result) {
            onTypeDownloaded(type, result.getPath(), result.isFromCache());
        }

        public void handleError(TaskError error) {
            Log.e("SkuDownloadWorker", "download sku zip error : " + error.getException());
            if (retriesLeft > 0) {
                retriesLeft--;
                task.start();
            } else {
                onTypeFailed(type);
            }
        }

        public void handleCancel(Void p) {
            Log.e("SkuDownloadWorker", "download sku zip canceld : ");
        }

        public void handleSuccess(NetworkError result) {
        }
    }

    enum DownloadType {
        Content_Zip,
        Image_Zip,
        DFP_Zip
    }

    /**
     * Maps a sku to the request for one of its zips; the three resolvers differ only in which url
     * and md5 fields of the sku they read.
     */
    private interface UrlResolver {
        DownloadRequest resolve(Sku.SkuSeries sku);
    }

    private class ContentUrlResolver implements UrlResolver {
        @Override
        public DownloadRequest resolve(Sku.SkuSeries sku) {
            return new SkuDownloadRequest(sku.skuId, sku.skuGUID, "sku",
                    URI.create(sku.content_zip),
                    sku.content_zip_md5);
        }
    }

    private class RoomUrlResolver implements UrlResolver {
        @Override
        public DownloadRequest resolve(Sku.SkuSeries sku) {
            return new SkuDownloadRequest(sku.skuId, sku.skuGUID, "sku",
                    URI.create(sku.sku_images_room_zip),
                    sku.sku_images_room_zip_md5);
        }
    }

    private class DfpUrlResolver implements UrlResolver {
        @Override
        public DownloadRequest resolve(Sku.SkuSeries sku) {
            return new SkuDownloadRequest(sku.skuId, sku.skuGUID, "sku",
                    URI.create(sku.sku_images_dfp_zip),
                    sku.sku_images_dfp_zip_md5);
        }
    }

    /**
     * The relative path gains the sku GUID (passed as the name) and the current locale name,
     * joined to the base path with the file separator, so the same sku downloaded under two
     * locales gets two separate paths.
     */
    private static final class SkuDownloadRequest extends DownloadRequest {
        public SkuDownloadRequest(long id, String name, String path, URI uri, String md5) {
            super(id, name, path, uri, md5);
        }

        @Override
        public String getRelativePath() {
            return super.getRelativePath() + File.separator
                    + getName() + File.separator
                    + LocaleInfo.getLocaleName();
        }
    }
}
