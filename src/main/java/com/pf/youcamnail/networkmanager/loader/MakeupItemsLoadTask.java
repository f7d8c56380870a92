/*
 * Gets the metadata for a list of makeup item guids, using rows already in the local database when
 * they cover the request and otherwise asking the server. doInBackground blocks on a chain of
 * futures. It fetches the customer status if none was given, then downloads that customer's brand
 * files. It then either uses the local rows, first downloading any missing look or brand image, or
 * requests every item from the server. Each private helper wraps one callback-based network call
 * in a SimpleFuture so these steps run in order on the background thread.
 */
package com.pf.youcamnail.networkmanager.loader;

import android.os.AsyncTask;
import android.os.OperationCanceledException;

import com.pf.common.utility.SimpleFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.downloader.brand.BrandDownloader;
import com.pf.youcamnail.networkmanager.task.ItemListTask;
import com.pf.youcamnail.networkmanager.task.MakeupItemListResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusTask;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;

/**
 * 對應最新 {@link MakeupItemListResponse} 中的 items 列表，用以下載對應所需資源，並提供資料
 */
public class MakeupItemsLoadTask extends AsyncTask<Void, Void, List<MakeupItemMetadata>>
{
    public interface MakeupLoadListener
    {
        void onLoaded(List<MakeupItemMetadata> metadatas);

        void onEmpty();
    }

    /**
     * Both the local match count and the size check in onPostExecute are measured against this
     * list, so duplicate ids in it raise the count that must be met.
     */
    private final List<String> itemIds;
    private final MakeupLoadListener callback;
    private final NetworkManager.TaskPriority priority;
    /**
     * Not final, because doInBackground fills it when the instance was built without a customer.
     */
    private RetrieveBeautyTipStatusResponse customer;

    private MakeupItemsLoadTask(List<String> itemIds, RetrieveBeautyTipStatusResponse customer, NetworkManager.TaskPriority priority, MakeupLoadListener callback)
    {
        this.itemIds = itemIds;
        this.customer = customer;
        this.callback = callback;
        this.priority = priority;
    }

    /**
     * Passes a null customer, so the customer status is fetched over the network inside
     * doInBackground.
     */
    public MakeupItemsLoadTask(List<String> itemIds, NetworkManager.TaskPriority priority, MakeupLoadListener callback)
    {
        this(itemIds, null, priority, callback);
    }

    @Override
    protected List<MakeupItemMetadata> doInBackground(Void... params)
    {
        List<MakeupItemMetadata> retList = new ArrayList<MakeupItemMetadata>();
        try
        {
            // get() has no timeout, so the background thread waits as long as the request takes,
            // and a failed request throws into the catch, which returns the empty list.
            if (null == customer)
                customer = requestCustomer().get();

            // 根據 itemIds 讀取本機資料
            List<MakeupItemMetadata> dbList = NetworkDatabaseManager.getMakeupItemDao().findAllByCid(-1L);
            // Holds the local rows whose guid is in itemIds and that are not expired.
            // localBrands gets one brand per such row, looked up by the row's customerId, so
            // rows that share a customer add the same brand twice.
            List<MakeupItemMetadata> localItems = new ArrayList<MakeupItemMetadata>();
            List<BrandEntity> localBrands = new ArrayList<BrandEntity>();

            // 下載客戶資訊所需檔案
            downloadFile(customer, priority).get();

            // 判斷本機資料是否完整
            if (null != dbList)
            {
                for (MakeupItemMetadata metadata : dbList)
                {
                    // Matching goes by guid membership only, so two stored rows with the same guid
                    // both count. With itemIds [a, b] and stored rows a, a, the size check below
                    // sees 2 == 2.
                    if (itemIds.contains(metadata.guid) && !metadata.isExpired())
                    {
                        localItems.add(metadata);
                        // One DAO query per matching row, keyed by that row's customerId.
                        BrandEntity entity = NetworkDatabaseManager.getCustomerInfoDao().findByCustomerId(metadata.customerId);
                        localBrands.add(entity);
                    }
                }
            }
            // Both lists grow together, so they are either both empty or both filled. The local
            // path is taken only when as many items were found as itemIds holds; otherwise the
            // server is asked for all of them.
            if (0 != localItems.size() && 0 != localBrands.size() && localItems.size() == itemIds.size())
            {
                // 請求 makeup item 的相關資源
                for (MakeupItemMetadata metadata : localItems)
                {
                    // A look image is downloaded only when no file exists at its resolved path,
                    // and each download is awaited before the next starts. One failed download
                    // throws through get() and ends the whole load with the empty list.
                    String lookPath = BrandDownloader.resolveLookPath(metadata);
                    if (!new File(lookPath).exists())
                    {
                        NetworkManager.ThumbRequest request = BrandDownloader.createLookRequest(metadata);
                        lookPath = executeRequest(request).get();
                    }
                }

                // 請求 brand 的相關資源
                for (BrandEntity brand : localBrands)
                {
                    String logoPath = BrandDownloader.resolveBrandPath(brand);
                    if (!new File(logoPath).exists())
                    {
                        NetworkManager.ThumbRequest request = BrandDownloader.createBrandRequest(brand);
                        logoPath = executeRequest(request).get();
                    }
                }
                return localItems;
            }
            // The local rows did not cover the request, so any partial matches are dropped and
            // every id is requested from the server.
            localItems.clear();

            // 網路請求資料
            MakeupItemListResponse itemList = requestItems(itemIds, NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY).get();
            // The server request uses HIGHEST_TASK_PRIORITY whatever priority the constructor got;
            // that priority is applied only to the brand file download.
            Collection<MakeupItemMetadata> items = itemList.getItems();
            // Server items are returned without the file-existence checks done on the local path.
            localItems.addAll(items);
            return localItems;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

        // Reached only after an exception, and an empty list makes onPostExecute call onEmpty.
        return retList;
    }

    @Override
    protected void onPostExecute(List<MakeupItemMetadata> metadatas)
    {
        super.onPostExecute(metadatas);

        // post state
        if (null == callback)
            return;
        // One result per requested id is required. For three ids, a server reply with two items
        // calls onEmpty, not onLoaded with a partial list.
        if (metadatas.isEmpty() || metadatas.size() != itemIds.size())
        {
            callback.onEmpty();
            return;
        }
        callback.onLoaded(metadatas);
    }

    /**
     * Queued with addTask, so this request runs at NetworkManager's default priority.
     */
    private static Future<RetrieveBeautyTipStatusResponse> requestCustomer()
    {
        final SimpleFuture<RetrieveBeautyTipStatusResponse> future = new SimpleFuture<RetrieveBeautyTipStatusResponse>();
        final Globals g = Globals.getInstance();
        final NetworkManager nm = g.getNetworkManager();
        final RetrieveBeautyTipStatusTask.RetrieveBeautyTipStatusCallback callback = new RetrieveBeautyTipStatusTask.RetrieveBeautyTipStatusCallback()
        {
            @Override
            public void onComplete(RetrieveBeautyTipStatusResponse response)
            {
                future.set(response);
            }

            @Override
            public void onError(TaskError error)
            {
                future.setException(error.getException());
            }

            @Override
            public void onCancel(Void result)
            {
                future.setException(new OperationCanceledException("canceled"));
            }
        };
        final RetrieveBeautyTipStatusTask task = new RetrieveBeautyTipStatusTask(nm, callback);
        nm.addTask(task);
        return future;
    }

    private static Future<MakeupItemListResponse> requestItems(List<String> itemIds, NetworkManager.TaskPriority priority)
    {
        final SimpleFuture<MakeupItemListResponse> future = new SimpleFuture<MakeupItemListResponse>();
        final Globals g = Globals.getInstance();
        final NetworkManager nm = g.getNetworkManager();
        final ItemListTask.ItemListCallback callback = new ItemListTask.ItemListCallback()
        {
            @Override
            public void onSuccess(MakeupItemListResponse response)
            {
                future.set(response);
            }

            @Override
            public void onError(TaskError error)
            {
                future.setException(error.getException());
            }

            @Override
            public void onCancel(Void result)
            {
                future.setException(new OperationCanceledException("canceled"));
            }
        };
        final ItemListTask task = new ItemListTask(nm, itemIds, callback);
        // The priority is applied here, and the one caller in this class passes the highest.
        nm.addTaskWithPriority(task, priority);
        return future;
    }

    private static Future<String> downloadFile(RetrieveBeautyTipStatusResponse customer, NetworkManager.TaskPriority priority)
    {
        final SimpleFuture<String> future = new SimpleFuture<String>();
        final Downloader.DownloadListener listener = new Downloader.DownloadListener()
        {
            @Override
            public void onProgress(int progress)
            {
            }

            @Override
            public void onSuccess(String url)
            {
                future.set(url);
            }

            @Override
            public void onError(Exception ex)
            {
                future.setException(ex);
            }

            @Override
            public void onComplete()
            {
                // onComplete fails the future with an OperationCanceledException. If that reaches
                // the future before onSuccess, the get() in doInBackground throws and the load
                // yields the empty list.
                future.setException(new OperationCanceledException("canceled"));
            }
        };
        final BrandDownloader task = new BrandDownloader(customer, listener);
        task.start(priority);
        return future;
    }

    private static Future<String> executeRequest(NetworkManager.ThumbRequest request)
    {
        // 請求單一檔案
        final SimpleFuture<String> future = new SimpleFuture<String>();
        final Globals g = Globals.getInstance();
        final NetworkManager nm = g.getNetworkManager();
        final NetworkManager.DownloadCallback callback = new NetworkManager.DownloadCallback()
        {
            @Override
            public void onResult(String filePath)
            {
                future.set(filePath);
            }

            @Override
            public void onError(TaskError error)
            {
                // A download error is reported as a cancellation and its TaskError is dropped, so
                // the waiting code cannot tell a failed download from a cancelled one.
                future.setException(new OperationCanceledException("canceled"));
            }

            @Override
            public void onCancel(Void result)
            {
                future.setException(new OperationCanceledException("canceled"));
            }

            @Override
            public void onProgress(NetworkError progress)
            {
            }
        };
        // The callback completes the future with the path passed to onResult.
        nm.getThumbnail(request, callback);
        return future;
    }

}
