/*
 * Fetches a single look file through the NetworkManager download queue, under a relative path
 * built from a folder name and the file name. start enqueues the request with a callback that
 * saves the file through TemplateRepository.saveSku as a BRAND_LOOK or LOOK template and then
 * forwards success, error, cancellation and progress to the listener. cancel builds a request with
 * the same id, name, path and URI as start does and passes it to cancelDownload. downloadToLookDir
 * queues a separate lowest-priority request into the look folder with no callback, so it neither
 * registers a SKU nor notifies the listener.
 */
package com.pf.youcamnail.networkmanager.downloader;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.download.DownloadRequest;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.TemplateType;

import java.io.File;
import java.net.URI;

/**
 * Downloads one look file from a URI. On success it registers the file as a SKU and reports
 * through the UI-thread listener from Downloader.
 */
public final class LookDownloader extends Downloader {
    private final String fileName;
    private final URI uri;
    private final boolean brand;

    /**
     * Downloads built from metadata are never brand looks: the brand flag is fixed to false.
     */
    public LookDownloader(MakeupItemMetadata metadata, DownloadListener listener) {
        this(metadata.fileName, metadata.downloadUri, false, listener);
    }

    public LookDownloader(String fileName, URI uri, boolean isBrand, DownloadListener listener) {
        super(listener);
        this.fileName = fileName;
        this.uri = uri;
        this.brand = isBrand;
    }

    @Override
    public void downloadToLookDir() {
        DownloadRequest downloadInfo = new DownloadRequest(0L, fileName, "look" + File.separator + fileName, uri, "");
        Globals.getInstance().getNetworkManager().enqueueDownload(downloadInfo, null, NetworkManager.TaskPriority.LOWEST_TASK_PRIORITY);
    }

    @Override
    public void cancel() {
        // Drops the request that start queued while it still waits; a running download goes on.
        DownloadRequest downloadInfo = new DownloadRequest(0L, fileName, directoryFor(brand) + File.separator + fileName, uri, "");
        Globals.getInstance().getNetworkManager().cancelDownload(downloadInfo);
    }

    private static String directoryFor(boolean isBrand) {
        return isBrand ? "look" : "brand_look";
    }

    @Override
    public void start(NetworkManager.TaskPriority priority) {
        final DownloadListener listener = getListener();
        DownloadRequest downloadInfo = new DownloadRequest(0L, fileName, directoryFor(brand) + File.separator + fileName, uri, "");
        Globals.getInstance().getNetworkManager().enqueueDownload(downloadInfo, new NetworkManager.FileCallback() {
            @Override
            public void onResult(NetworkManager.FileResult success) {
                // saveSku is called before the listener's onSuccess, with the template type chosen
                // by the brand flag.
                TemplateRepository.saveSku(success.getPath(), "", brand ? TemplateType.BRAND_LOOK : TemplateType.LOOK);
                listener.onSuccess(success.getPath());
            }

            @Override
            public void onError(TaskError error) {
                listener.onError(error.getException());
            }

            @Override
            public void onCancel(Void result) {
                // A cancelled download is reported as onComplete, not onError, so listeners see
                // cancellation as a normal end.
                listener.onComplete();
            }

            @Override
            public void onProgress(NetworkError downloadProgress) {
                // Progress becomes a whole percentage through float division and then truncation:
                // 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99.
                listener.onProgress((int)(downloadProgress.getDownloaded() * 100f / downloadProgress.getTotal()));
            }
        }, priority);
    }
}
