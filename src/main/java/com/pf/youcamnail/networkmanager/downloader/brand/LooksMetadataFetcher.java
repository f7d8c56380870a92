/*
 * Fetches the metadata of the looks listed by the source's look request through one ItemListTask.
 * Each returned item is saved to the makeup item store before the list is handed to the
 * LooksCallback. Errors are logged and passed on, and cancels are passed straight through.
 */
package com.pf.youcamnail.networkmanager.downloader.brand;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.task.ItemListTask;
import com.pf.youcamnail.networkmanager.task.MakeupItemListResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.util.ArrayList;
import java.util.List;

final class LooksMetadataFetcher {
    private final NetworkManager networkManager;
    private final RetrieveBeautyTipStatusResponse brandSource;

    /**
     * Set by fetch before the task is queued, so the listener has a target when results arrive.
     */
    private LooksCallback callback;

    /**
     * Collects the returned items; this same list object is what the callback receives.
     */
    private final List<MakeupItemMetadata> looks = new ArrayList<>();

    public interface LooksCallback extends Callback<List<MakeupItemMetadata>, TaskError, Void> {
    }

    public LooksMetadataFetcher(RetrieveBeautyTipStatusResponse brandSource) {
        this.networkManager = Globals.getInstance().getNetworkManager();
        this.brandSource = brandSource;
    }

    public void fetch(LooksCallback callback) {
        this.callback = callback;
        query();
    }

    private void query() {
        // Sends the item ids from the source's look request in a single task.
        networkManager.addTask(new ItemListTask(networkManager,
                brandSource.getLookRequest().itemIds, listener));
    }

    private final ItemListTask.ItemListCallback listener = new ItemListTask.ItemListCallback() {
        @Override
        public void onSuccess(MakeupItemListResponse makeupItemListResponse) {
            List<MakeupItemMetadata> items = makeupItemListResponse.getItems();
            // Stored under Cid -1, where the looks panel's catalogue reads them.
            for (MakeupItemMetadata item : items) {
                // Saving happens before the callback, so the items are stored by the time
                // BrandDownloader moves on to fetching brands.
                NetworkDatabaseManager.getMakeupItemDao().save(item.id, -1L, item);
            }
            looks.addAll(items);
            callback.onSuccess(looks);
        }

        @Override
        public void onError(TaskError taskError) {
            // Logs the exception message, then passes the error on unchanged.
            Log.e("LooksMetadataFetcher", "Query looks error: " + taskError.getException().getMessage());
            callback.onError(taskError);
        }

        @Override
        public void onCancel(Void aVoid) {
            callback.onCancel(aVoid);
        }
    };
}
