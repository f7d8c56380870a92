/*
 * Checks whether one SKU is already stored and, if not, finds and fetches it, all on the AsyncTask
 * background thread. doInBackground turns two callback-based network calls into blocking ones:
 * requestSku waits for the server's status of the GUID, and download waits for the SKU downloader.
 * Each waits on a SettableFuture that the callbacks complete. Only after the server reports
 * STATUS_READY is a download started, announced to the main thread through publishProgress. The
 * final status reaches the callback in onPostExecute.
 */
package com.pf.youcamnail.networkmanager;

import android.os.AsyncTask;

import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.downloader.sku.SkuIdDownloader;
import com.pf.youcamnail.networkmanager.task.GetSkusTask;
import com.pf.youcamnail.networkmanager.task.SkuListResponse;
import com.pf.youcamnail.networkmanager.task.SkuListTask;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.template.Sku;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Makes sure one SKU is on the device: asks the server about it by its GUID and downloads it when
 * it's missing. The status is the server's code for the SKU (2: it needs a newer app), or 1 when
 * it can't be had. The runnable runs on the main thread when a download starts.
 */
public class SkuDownloadTask extends AsyncTask<Void, Void, Integer> {
    public static final int STATUS_READY = 0;
    public static final int STATUS_FAILED = 1;

    public interface SkuDownloadCallback {
        void onStatus(int status);
    }

    private final String skuGuid;
    private final Runnable onDownload;
    private final SkuDownloadCallback callback;

    public SkuDownloadTask(String skuGuid, Runnable onDownload, SkuDownloadCallback callback) {
        this.skuGuid = skuGuid;
        this.onDownload = onDownload;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // A SKU already on the device needs no network call at all.
        if (Sku.hasSku(skuGuid)) {
            return STATUS_READY;
        }
        try {
            // Stays STATUS_FAILED when no entry matches the GUID; if several entries match, the
            // last one's code wins.
            int status = STATUS_FAILED;
            for (SkuListResponse.SkuEntry entry : requestSku().getEntries()) {
                if (skuGuid.equals(entry.sku.skuGUID)) {
                    status = entry.statusCode;
                }
            }
            // Any other server code, such as 2, is passed on as the result and nothing is
            // downloaded.
            if (status != STATUS_READY) {
                return status;
            }
            // Makes onProgressUpdate run the runnable on the main thread just before the download
            // begins.
            publishProgress();
            return download() ? STATUS_READY : STATUS_FAILED;
        } catch (Exception e) {
            Log.e("SkuDownloadTask", "sku " + skuGuid + ": " + e);
            return STATUS_FAILED;
        }
    }

    /**
     * Blocks until one of the three callbacks completes the future. get throws ExecutionException
     * after onError, CancellationException after onCancel, and TimeoutException after 2 minutes.
     */
    private SkuListResponse requestSku() throws Exception {
        final SettableFuture<SkuListResponse> result = SettableFuture.create();
        NetworkManager manager = Globals.getInstance().getNetworkManager();
        manager.addTask(new SkuListTask(manager, Collections.singletonList(skuGuid), new GetSkusTask.GetSkusCallback() {
            @Override
            public void onSuccess(SkuListResponse response) {
                result.set(response);
            }

            @Override
            public void onError(TaskError error) {
                result.setException(new Exception(String.valueOf(error)));
            }

            @Override
            public void onCancel(Void cancel) {
                result.cancel(false);
            }
        }));
        return result.get(2, TimeUnit.MINUTES);
    }

    /**
     * A SettableFuture keeps only its first value, so onSuccess followed by onComplete still
     * yields true, while onComplete or onError arriving first yields false.
     */
    private boolean download() throws Exception {
        final SettableFuture<Boolean> done = SettableFuture.create();
        List<String> guids = Collections.singletonList(skuGuid);
        new SkuIdDownloader(guids, new Downloader.DownloadListener() {
            @Override
            public void onSuccess(String name) {
                done.set(true);
            }

            @Override
            public void onComplete() {
                done.set(false);
            }

            @Override
            public void onError(Exception exception) {
                done.set(false);
            }

            @Override
            public void onProgress(int progress) {
            }
        }).start(NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY);
        // Waits up to 5 minutes; a timeout throws and ends as STATUS_FAILED in doInBackground.
        return done.get(5, TimeUnit.MINUTES);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        if (onDownload != null) {
            onDownload.run();
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        callback.onStatus(status);
    }
}
