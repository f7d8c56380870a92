/*
 * Turns a list of looks and a list of brands into downloaded files, working through one brand at a
 * time. The constructor groups looks under their brand and stacks each brand that has at least one
 * look. For each popped brand, every look thumbnail is requested at once, and the brand package is
 * requested only after every look has succeeded or failed. When a brand package succeeds or fails,
 * the next brand is popped, and once the stack is empty BrandDownloader.onBrandsLoaded receives
 * the brands that succeeded. The cancel handlers make no further call, so after a cancel the chain
 * goes no further.
 */
package com.pf.youcamnail.networkmanager.downloader.brand;

import com.pf.youcamnail.Callback;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

final class BrandDownloadQueue {
    /**
     * Pairs a TaskError with the look or brand it belongs to, so error handlers know which item
     * failed; result can be null, as when a brand URL cannot be parsed.
     */
    class Outcome<T> {
        public final TaskError result;
        public final T item;
        public Outcome(TaskError result, T item) {
            this.result = result;
            this.item = item;
        }
    }
    /**
     * Filled only in the constructor, so every key holds at least one look, kept in input order;
     * brands with no looks never become keys.
     */
    private final Map<BrandEntity, List<MakeupItemMetadata>> looksByBrand = new HashMap<>();
    /**
     * Brands still to download; pop returns the last one pushed, so the brand that first appears
     * latest among the looks goes first. For looks with brand ids A, B, A the stack holds A then
     * B, and B is downloaded first.
     */
    private final Stack<BrandEntity> pendingBrands = new Stack<>();

    /**
     * Brands whose package download reported success, in completion order; brands that failed are
     * left out.
     */
    private final List<BrandEntity> downloadedBrands = new ArrayList<>();

    interface LookCallback extends Callback<MakeupItemMetadata, Outcome<MakeupItemMetadata>, Void> {
    }
    private final class LookDownloader {
        private final MakeupItemMetadata look;
        public LookDownloader(MakeupItemMetadata look) {
            this.look = look;
        }
        public void download(final LookCallback callback) {
            // Same directory and id as BrandDownloader.createLookRequest, so resolveLookPath later
            // finds this file.
            String localPath = "brand" + File.separator + look.brandId + File.separator + "looks";

            NetworkManager networkManager = Globals.getInstance().getNetworkManager();
            networkManager.getThumbnail(
                    new NetworkManager.ThumbRequest(localPath, String.valueOf(look.id), look.downloadUri, true),
                    new NetworkManager.DownloadCallback() {
                        @Override
                        public void onProgress(NetworkError progress) {
                        }

                        @Override
                        public void onResult(String localDir) {
                            // Reports the look itself rather than the local directory, so
                            // BrandSync can count it.
                            callback.onSuccess(look);
                        }

                        @Override
                        public void onError(TaskError error) {
                            callback.onError(new Outcome<>(error, look));
                        }

                        @Override
                        public void onCancel(Void aVoid) {
                            callback.onCancel(aVoid);
                        }
                    });
        }
    }

    interface BrandCallback extends Callback<BrandEntity, Outcome<BrandEntity>, Void> {
    }

    /**
     * Tracks one brand: it counts how each of its looks ends, then fetches the brand package and
     * reports once through the BrandCallback.
     */
    private final class BrandSync {
        private final BrandEntity brand;
        private final List<MakeupItemMetadata> looks;
        private final BrandCallback callback;
        private final List<MakeupItemMetadata> downloadedLooks = new ArrayList<>();
        private final List<MakeupItemMetadata> failedLooks = new ArrayList<>();

        public BrandSync(BrandEntity brand, List<MakeupItemMetadata> looks, BrandCallback callback) {
            this.brand = brand;
            this.looks = looks;
            this.callback = callback;
        }

        /**
         * Issues every look request without waiting for the previous one, so callbacks can arrive
         * in any order.
         */
        public void start() {
            for (MakeupItemMetadata look : looks) {
                LookDownloader downloader = new LookDownloader(look);
                downloader.download(new LookCallback() {
                    @Override
                    public void onSuccess(MakeupItemMetadata metadata) {
                        downloadedLooks.add(metadata);
                        finishIfReady();
                    }

                    @Override
                    public void onError(Outcome<MakeupItemMetadata> metadataOutcome) {
                        failedLooks.add(metadataOutcome.item);
                        finishIfReady();
                    }

                    // A cancelled look lands in neither list, so the count in finishIfReady never
                    // reaches the total and the brand package is not requested.
                    @Override
                    public void onCancel(Void aVoid) {

                    }
                });
            }
        }

        // Downloads the brand package once every look of the brand has succeeded or failed.
        private void finishIfReady() {
            // Every look callback calls this, but only the last one passes. With 3 looks, 2
            // successes and 1 failure give 2 + 1 = 3, so failed looks do not stop the brand
            // download.
            if (downloadedLooks.size() + failedLooks.size() != looks.size()) {
                return;
            }
            NetworkManager networkManager = Globals.getInstance().getNetworkManager();
            try {
                // Same "brand" directory and brand id as BrandDownloader.createBrandRequest, so
                // resolveBrandPath matches this file.
                networkManager.getThumbnail(
                        new NetworkManager.ThumbRequest("brand", brand.getId(), new URI(brand.getUrl()), true),
                        new NetworkManager.DownloadCallback() {
                            @Override
                            public void onProgress(NetworkError progress) {

                            }

                            @Override
                            public void onResult(String localDir) {
                                callback.onSuccess(brand);
                            }

                            @Override
                            public void onError(TaskError error) {
                                callback.onError(new Outcome<>(error, brand));
                            }

                            @Override
                            public void onCancel(Void aVoid) {

                            }
                        });
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // A malformed brand URL is reported as an error with no TaskError, so the queue
                // still moves on to the next brand.
                callback.onError(new Outcome<BrandEntity>(null, brand));
            }
        }
    }

    private final BrandDownloader brandDownloader;

    /**
     * Brands are indexed by id, and a later brand with the same id replaces the earlier one. Looks
     * whose brandId matches no brand are dropped.
     */
    public BrandDownloadQueue(BrandDownloader brandDownloader, List<MakeupItemMetadata> looks, final List<BrandEntity> brands) {
        this.brandDownloader = brandDownloader;
        Map<String, BrandEntity> brandById = new HashMap<>();
        for (BrandEntity brand : brands) {
            brandById.put(brand.getId(), brand);
        }
        for (MakeupItemMetadata look : looks) {
            BrandEntity brand = brandById.get(look.brandId);
            if (brand == null) {
                continue;
            }
            if (!looksByBrand.containsKey(brand)) {
                looksByBrand.put(brand, new ArrayList<MakeupItemMetadata>());
                pendingBrands.add(brand);
            }
            looksByBrand.get(brand).add(look);
        }
    }

    /**
     * With no brand to download, onBrandsLoaded gets the empty list at once, which BrandDownloader
     * reports as an error.
     */
    public void start() {
        if (pendingBrands.empty()) {
            brandDownloader.onBrandsLoaded(downloadedBrands);
            return;
        }
        BrandEntity brand = pendingBrands.pop();
        downloadBrand(brand);
    }

    /**
     * Called again from inside the callback, so brands download strictly one after another, each
     * starting only when the previous one has ended.
     */
    private void downloadBrand(BrandEntity brand) {
        BrandSync brandSync = new BrandSync(brand, looksByBrand.get(brand), new BrandCallback() {
            @Override
            public void onSuccess(BrandEntity brandEntity) {
                downloadedBrands.add(brandEntity);
                if (pendingBrands.empty()) {
                    brandDownloader.onBrandsLoaded(downloadedBrands);
                } else {
                    BrandEntity brand = pendingBrands.pop();
                    downloadBrand(brand);
                }
            }

            @Override
            public void onError(Outcome<BrandEntity> outcome) {
                // Follows the same path as onSuccess, except that the brand is not added to
                // downloadedBrands.
                if (pendingBrands.empty()) {
                    brandDownloader.onBrandsLoaded(downloadedBrands);
                } else {
                    BrandEntity brand = pendingBrands.pop();
                    downloadBrand(brand);
                }
            }

            @Override
            public void onCancel(Void aVoid) {

            }
        });
        brandSync.start();
    }

}
