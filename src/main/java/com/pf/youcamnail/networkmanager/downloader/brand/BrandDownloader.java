/*
 * Drives brand content download as a chain: fetch look metadata, then fetch brand metadata, then
 * hand both lists to BrandDownloadQueue. Every path ends in onBrandsLoaded, which calls the
 * listener's onSuccess with the shared brand directory if at least one brand downloaded, and
 * onError otherwise. The static helpers build the same thumbnail requests the queue uses, so other
 * code can find the downloaded files.
 */
package com.pf.youcamnail.networkmanager.downloader.brand;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public final class BrandDownloader extends Downloader {
    /**
     * Supplies the look item ids and the brand requests sent to the two fetchers.
     */
    private final RetrieveBeautyTipStatusResponse brandSource;
    private final List<MakeupItemMetadata> looks = new ArrayList<>();
    private final List<BrandEntity> brands = new ArrayList<>();

    public BrandDownloader(RetrieveBeautyTipStatusResponse brandSource, DownloadListener listener) {
        super(listener);
        this.brandSource = brandSource;
    }

    /**
     * Returns an empty string when the brand URL is not a valid URI.
     */
    public static String resolveBrandPath(BrandEntity brand) {
        NetworkManager networkManager = Globals.getInstance().getNetworkManager();
        String localPath = "";
        try {
            localPath =  networkManager.getThumbPath(createBrandRequest(brand));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return localPath;
    }

    /**
     * Throws URISyntaxException if the brand URL is malformed.
     */
    public static NetworkManager.ThumbRequest createBrandRequest(BrandEntity brand) throws URISyntaxException {
        String url = brand.getUrl();
        return new NetworkManager.ThumbRequest("brand", brand.getId(), new URI(url), true);
    }

    public static String resolveLookPath(MakeupItemMetadata look) {
        NetworkManager networkManager = Globals.getInstance().getNetworkManager();
        return networkManager.getThumbPath(createLookRequest(look));
    }

    public static NetworkManager.ThumbRequest createLookRequest(MakeupItemMetadata look) {
        String localPath = "brand" + File.separator + look.brandId + File.separator + "looks";
        return new NetworkManager.ThumbRequest(localPath, String.valueOf(look.id), look.downloadUri, true);
    }

    @Override
    public void start(NetworkManager.TaskPriority taskPriority) {
        fetchLooks();
    }

    @Override
    public void downloadToLookDir() {
    }

    /**
     * The single exit of the chain. On success it reports the common brand folder, not the folders
     * of individual brands, so one downloaded brand out of many is enough to count as success.
     */
    void onBrandsLoaded(List<BrandEntity> downloadedBrands) {
        if (downloadedBrands.size() > 0) {
            getListener().onSuccess(NetworkManager.getDownloadDirPath(false) + File.separator + "brand");
        } else {
            // Reached both when every brand failed and when no brand was fetched at all.
            getListener().onError(new Exception("All brands download failed"));
        }
    }

    private void fetchLooks() {
        LooksMetadataFetcher looksMetadataFetcher = new LooksMetadataFetcher(brandSource);
        looksMetadataFetcher.fetch(new LooksMetadataFetcher.LooksCallback() {

            @Override
            public void onSuccess(List<MakeupItemMetadata> metadata) {
                // The looks are copied into this downloader's list, which is later passed to the
                // queue.
                looks.addAll(metadata);
                fetchBrands();
            }

            @Override
            public void onError(TaskError error) {
                // Errors and cancels both end with an empty list, and so with onError on the
                // listener.
                onBrandsLoaded(new ArrayList<BrandEntity>());
            }

            @Override
            public void onCancel(Void aVoid) {
                onBrandsLoaded(new ArrayList<BrandEntity>());
            }
        });
    }


    private void fetchBrands() {
        BrandMetadataFetcher brandMetadataFetcher = new BrandMetadataFetcher(brandSource.getBrandRequests());
        brandMetadataFetcher.fetch(new BrandMetadataFetcher.BrandsCallback() {
            @Override
            public void onSuccess(List<BrandEntity> metadata) {
                // With no brands nothing can be downloaded, so the chain ends here and no queue is
                // built.
                if (metadata.size() == 0) {
                    onBrandsLoaded(metadata);
                } else {
                    brands.addAll(metadata);
                    // The queue keeps this downloader so it can call onBrandsLoaded when it
                    // finishes.
                    BrandDownloadQueue brandDownloadQueue = new BrandDownloadQueue(BrandDownloader.this, looks, brands);
                    brandDownloadQueue.start();
                }
            }

            @Override
            public void onError(TaskError error) {
                onBrandsLoaded(new ArrayList<BrandEntity>());
            }

            @Override
            public void onCancel(Void aVoid) {
                onBrandsLoaded(new ArrayList<BrandEntity>());
            }
        });
    }

}
