/*
 * Turns the try-it bundle carried by an intent into a TryItSource that can build a Downloader for
 * the item it names. getTryItArguments copies the bundle out, createSource picks a source kind
 * from the target page class and the keys present, and the caller then asks the source for a
 * Downloader bound to its listener. There are three private kinds: a SKU series by guid, a look
 * with a direct download URL, and a look whose metadata must be fetched before its download can
 * start.
 */
package com.pf.youcamnail.pages.edit;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.pf.common.utility.Log;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.downloader.LookDownloader;
import com.pf.youcamnail.networkmanager.loader.MakeupItemsLoadTask;
import com.pf.youcamnail.networkmanager.downloader.sku.SkuIdDownloader;
import com.pf.youcamnail.pages.edit.hand.looks.EditHandLooksPanel;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class TryItUtils {

    public static boolean hasTryItBundle(Intent intent) {
        return intent != null && intent.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE") != null;
    }

    /**
     * Always returns a fresh Bundle: empty when the intent has no try-it bundle, otherwise a copy
     * of it. Any Throwable while reading is logged instead of thrown.
     */
    public static Bundle getTryItArguments(Intent intent) {
        final Bundle args = new Bundle();
        if (!hasTryItBundle(intent)) {
            return args;
        }
        try {
            final Bundle tryIt = intent.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE");
            args.putAll(tryIt);
        } catch (Throwable t) {
            Log.error("TryItUnits", "getPanelArgumentFromIntent", t);
        }
        return args;
    }

    public static TryItSource createSource(Bundle tryItArguments) {
        final Class<?> panelClass = (Class<?>) tryItArguments.getSerializable("EditActivity_INTENT_KEY_TARGET_PAGE");
        // For the hand looks panel a guid is required; a downloadurl alongside it selects a direct
        // download, otherwise the look's metadata is fetched first. Other pages, including a
        // missing page class, need both SkuGuid and SkuItemGuid or get null.
        if (panelClass == EditHandLooksPanel.class) {
            if (!TextUtils.isEmpty(tryItArguments.getString("guid"))) {
                if (!TextUtils.isEmpty(tryItArguments.getString("downloadurl")))
                    return new UrlSource(tryItArguments);
                else
                    return new BrandLookSource(tryItArguments);
            } else {
                return null;
            }
        } else {
            if (!TextUtils.isEmpty(tryItArguments.getString("SkuGuid")) && !TextUtils.isEmpty(tryItArguments.getString("SkuItemGuid"))) {
                return new SkuSource(tryItArguments);
            }
            return null;
        }
    }

    private static class SkuSource extends TryItSource {

        private final String skuGuid;
        private final String skuItemGuid;

        SkuSource(Bundle tryItArguments) {
            super(tryItArguments.getString("SkuGuid"));
            this.skuGuid = tryItArguments.getString("SkuGuid");
            this.skuItemGuid = tryItArguments.getString("SkuItemGuid");
        }

        @Override
        public String getGuid() {
            return skuGuid;
        }

        @Override
        public String getItemGuid() {
            return skuItemGuid;
        }

        @Override
        public Downloader createDownloader(Downloader.DownloadListener callback) {
            // Only the series guid reaches the downloader, as a one-element list; the item guid is
            // kept for getItemGuid alone.
            List<String> guids = new ArrayList<String>();
            guids.add(skuGuid);
            return new SkuIdDownloader(guids, callback);
        }
    }

    private static class UrlSource extends TryItSource {

        private final String guid3;
        private final String downloadUrl;

        UrlSource(Bundle tryItArguments) {
            super(tryItArguments.getString("guid"));
            this.guid3 = tryItArguments.getString("guid");
            this.downloadUrl = tryItArguments.getString("downloadurl");
        }

        @Override
        public Downloader createDownloader(Downloader.DownloadListener callback) {
            // URI.create throws IllegalArgumentException for a malformed downloadurl, so that
            // failure comes out of createDownloader itself rather than through the listener.
            return new LookDownloader(guid3, URI.create(downloadUrl), true, callback);
        }
    }

    private static class BrandLookSource extends TryItSource {

        private final String guid2;

        BrandLookSource(Bundle tryItArguments) {
            super(tryItArguments.getString("guid"));
            this.guid2 = tryItArguments.getString("guid");
        }

        @Override
        public Downloader createDownloader(final Downloader.DownloadListener callback) {
            final Downloader parent = new Downloader(null) { // fetches the item metadata first, then starts the real downloader

                @Override
                public void start(NetworkManager.TaskPriority taskPriority) {
                    final List<String> guids = new ArrayList<String>();
                    guids.add(guid2);

                    new MakeupItemsLoadTask(guids, NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY, new MakeupItemsLoadTask.MakeupLoadListener() {
                        @Override
                        public void onLoaded(List<MakeupItemMetadata> result) {
                            // The request names one guid, so any other result count is handled as
                            // onEmpty and reported to the caller's listener as an error.
                            if (result.size() != guids.size()) {
                                onEmpty();
                                return;
                            }
                            final MakeupItemMetadata brandLookIemMetadata = result.get(0);
                            // A direct-download look is fetched from its own download URI;
                            // otherwise the inner LookDownloader is built from the whole metadata.
                            // The caller's listener is handed straight to that downloader, and the
                            // wrapper keeps no reference to it.
                            if (brandLookIemMetadata.isDirectDownload()) {
                                new LookDownloader(brandLookIemMetadata.guid, brandLookIemMetadata.downloadUri, true, callback)
                                        .start(NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY);
                            } else {
                                new LookDownloader(brandLookIemMetadata, callback)
                                        .start(NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY);
                            }
                        }

                        @Override
                        public void onEmpty() {
                            callback.onError(new RuntimeException("FetchBrandLookTask error!"));
                        }
                    }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                }
            };
            return parent;
        }
    }

    public static abstract class TryItSource {

        protected final String guid;

        TryItSource(String guid) {
            this.guid = guid;
        }

        /**
         * Only SkuSource overrides these getters; the look sources return an empty string from
         * both even though guid holds their look id.
         */
        public String getGuid() {
            return "";
        }

        public String getItemGuid() {
            return "";
        }

        public abstract Downloader createDownloader(Downloader.DownloadListener callback);
    }

}
