/*
 * Fetches brand metadata by queuing one GetCustomerInfoTask on the network manager and passing its
 * success, error or cancel on to the caller's BrandsCallback. On success the caller gets the
 * customer list from the response as brand entities. The callback is stored in fetch before the
 * task is added, so the listener can use it.
 */
package com.pf.youcamnail.networkmanager.downloader.brand;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.task.CustomerListResponse;
import com.pf.youcamnail.networkmanager.task.GetCustomerInfoTask;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.util.List;

final class BrandMetadataFetcher {
    private final NetworkManager networkManager;

    /**
     * Set by fetch; a second fetch would replace it, and both task results would then go to the
     * newer callback.
     */
    private BrandsCallback callback;

    public interface BrandsCallback extends Callback<List<BrandEntity>, TaskError, Void> {
    }

    private final List<RetrieveBeautyTipStatusResponse.BrandRequest> brandRequests;

    public BrandMetadataFetcher(List<RetrieveBeautyTipStatusResponse.BrandRequest> brandRequests) {
        this.networkManager = Globals.getInstance().getNetworkManager();
        this.brandRequests = brandRequests;
    }

    public void fetch(BrandsCallback callback) {
        this.callback = callback;
        networkManager.addTask(new GetCustomerInfoTask(networkManager, brandRequests, listener));
    }

    /**
     * Created with the instance, so it already exists when fetch passes it to the task.
     */
    private final GetCustomerInfoTask.GetCustomerInfoCallback listener = new GetCustomerInfoTask.GetCustomerInfoCallback() {
        @Override
        public void onSuccess(CustomerListResponse customerListResponse) {
            callback.onSuccess(customerListResponse.getCustomers());
        }

        @Override
        public void onError(TaskError taskError) {
            // Logs the exception message before passing the same TaskError on.
            Log.e("BrandMetadataFetcher", "Query brands error: " + taskError.getException().getMessage());
            callback.onError(taskError);
        }

        @Override
        public void onCancel(Void aVoid) {
            callback.onCancel(aVoid);
        }
    };
}
