/*
 * Manages a promotional look tile: fetches the tile list, picks the CL_YCN_LOOK tile, downloads
 * its first image and keeps the result as a LookInfo. Two preference slots hold LookInfo as JSON:
 * the last fetched tile and the tile the user last clicked. A look counts as changed when it is
 * not DEFAULT and its image URL differs from the clicked one. getCurrentLook reads preferences
 * synchronously, while loadLook works asynchronously and keeps its result in a static cache after
 * the first success.
 */
package com.pf.youcamnail.pages.look;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.torletro.beautycircle.BcUtils;
import com.torletro.beautycircle.model.Tile;
import com.torletro.beautycircle.model.network.NetworkCommon;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renvivel.ycn.R;
import com.pf.common.guava.FutureCallbacks;
import com.pf.common.utility.PromisedTask;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.DownloadProgress;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.AppPreferences;

import java.net.URI;
import java.util.concurrent.CancellationException;

public class LookHelper {

    /**
     * The same Gson writes and reads both preference slots, so LookInfo's field names set the
     * stored format.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static final class LookInfo {
        /**
         * Fallback look that shows the launcher drawable and has empty URL, link and path strings.
         */
        public static final LookInfo DEFAULT = new LookInfo(R.drawable.img_youcam_ycn_launcher);

        private final String imgUrl;
        private final String imgPath;
        private final String link;
        /**
         * -1 for downloaded looks, which are drawn from imgPath instead.
         */
        private final int imgResId;

        private LookInfo(int imgResId) {
            this("", "", "", imgResId);
        }

        private LookInfo(String imgUrl, String link, String imgPath) {
            this(imgUrl, link, imgPath, -1);
        }

        private LookInfo(String imgUrl, String link, String imgPath, int imgResId) {
            this.imgUrl = imgUrl;
            this.link = link;
            this.imgPath = imgPath;
            this.imgResId = imgResId;
        }

        public String getLink() {
            return link;
        }

        /**
         * A non-empty file path wins over the resource id; BitmapFactory returns null when it
         * cannot decode the file or resource.
         */
        public Bitmap loadBitmap() {
            if (!TextUtils.isEmpty(imgPath)) {
                return BitmapFactory.decodeFile(imgPath);
            }
            return BitmapFactory.decodeResource(Globals.getInstance().getResources(), imgResId);
        }

        private static void saveBcTile(LookInfo look) {
            AppPreferences.setBcTile(GSON.toJson(look));
        }

        private static void saveUserClickedTile(LookInfo look) {
            AppPreferences.setUserClickedBcTile(GSON.toJson(look));
        }

        /**
         * Reads the preference saveBcTile writes, not the user-clicked tile.
         */
        private static LookInfo loadSavedLook() {
            return parseLook(AppPreferences.getBcTile());
        }

        /**
         * Reads the slot saveLook writes, and serves as the baseline for isLookChanged.
         */
        private static LookInfo loadSavedLookForCompare() {
            return parseLook(AppPreferences.getUserClickedBcTile());
        }

        /**
         * Empty or null text gives the DEFAULT object itself; otherwise Gson builds a new
         * instance, which never equals DEFAULT by identity, even with the same values.
         */
        private static LookInfo parseLook(String json) {
            if (TextUtils.isEmpty(json)) {
                return DEFAULT;
            }
            return GSON.fromJson(json, LookInfo.class);
        }
    }

    public static final class LookState {
        public final boolean isChanged;
        public final LookInfo look;

        private LookState(boolean isChanged, LookInfo look) {
            this.isChanged = isChanged;
            this.look = look;
        }
    }

    /**
     * Set only after a download succeeds and never cleared, so a failed load leaves it null and
     * the next loadLook fetches again.
     */
    private static LookInfo cachedLook;

    /**
     * When looks are disabled DEFAULT is returned, and isLookChanged is always false for DEFAULT.
     */
    public static LookState getCurrentLook() {
        LookInfo look;
        if (!NetworkManager.isLookEnabled()) {
            look = LookInfo.DEFAULT;
        } else {
            look = LookInfo.loadSavedLook();
        }
        return new LookState(isLookChanged(look), look);
    }

    @SuppressWarnings("unchecked")
    public static ListenableFuture<LookState> loadLook() {
        // check cache first
        final LookInfo prevLook = cachedLook;
        // The changed flag is recomputed on a cache hit because the user-clicked slot may have
        // changed since the look was cached.
        if (prevLook != null) {
            return Futures.immediateFuture(new LookState(isLookChanged(prevLook), prevLook));
        }

        final SettableFuture<LookState> future = SettableFuture.create();
        // load tile list
        BcUtils.fetchTiles("CL_YCN_LOOK").done(new PromisedTask.PromisedTaskCallback() {
            @Override
            protected void onDone(Object list) {
                onTilesLoaded((NetworkCommon.ListResponse<Tile>)list);
            }

            protected void onTilesLoaded(final NetworkCommon.ListResponse<Tile> response) {
                // A missing response or an empty tile list fails the future instead of leaving it
                // pending.
                if (response == null || response.results == null || response.results.isEmpty()) {
                    future.setException(new RuntimeException("Server return empty tile"));
                    return;
                }

                Tile look = null;
                // Takes the first tile whose name matches exactly and ignores the rest.
                for (Tile tile : response.results) {
                    if ("CL_YCN_LOOK".equals(tile.tileName)) {
                        look = tile;
                        break;
                    }
                }
                // At least one image URL is needed because only the first one is used.
                if (look == null || look.imgUrls == null || look.imgUrls.isEmpty()) {
                    future.setException(new RuntimeException("Server returned tile not match"));
                    return;
                }

                final Tile matchedTile = look;
                ListenableFuture<String> downloadTask = downloadTileImage(look);
                FutureCallbacks.addCallback(downloadTask, new FutureCallback<String>() {
                    @Override
                    public void onSuccess(String imgPath) {
                        onImageDownloaded(imgPath);
                    }

                    public void onImageDownloaded(String imgPath) {
                        // The changed flag is computed before saving, but saveBcTile writes the
                        // fetched slot, not the clicked one, so this order does not affect the
                        // comparison.
                        LookInfo look = new LookInfo(matchedTile.imgUrls.get(0), matchedTile.link, imgPath);
                        LookState state = new LookState(isLookChanged(look), look);
                        LookInfo.saveBcTile(look);
                        cachedLook = look;
                        future.set(state);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A download failure reaches the caller, and the cache stays empty.
                        future.setException(t);
                    }
                });
            }
        });
        return future;
    }

    /**
     * Records the clicked look; after that, isLookChanged is false for any look with the same
     * image URL.
     */
    public static void saveLook(LookInfo look) {
        LookInfo.saveUserClickedTile(look);
    }

    /**
     * Example: clicked URL "a" and look URL "b" gives true. With nothing clicked the baseline is
     * DEFAULT, whose URL is "", so any fetched look with a non-empty URL gives true.
     */
    private static boolean isLookChanged(LookInfo look) {
        final LookInfo prevLook = LookInfo.loadSavedLookForCompare();
        return look != LookInfo.DEFAULT && !TextUtils.equals(prevLook.imgUrl, look.imgUrl);
    }

    /**
     * Adapts the download listener to a future: complete gives the file path, an error becomes a
     * Throwable with the error's message, and a cancel becomes CancellationException.
     */
    private static ListenableFuture<String> downloadTileImage(Tile tile) {
        final SettableFuture<String> future = SettableFuture.create();
        NetworkManager.DownloadRequest request = new NetworkManager.DownloadRequest("CL_YCN_LOOK",
                "CL_YCN_LOOK", URI.create(tile.imgUrls.get(0)));
        Globals.getInstance().getNetworkManager().download(request, new NetworkManager.DownloadListener() {
            @Override
            public void error(Object error) {
                onError((TaskError)error);
            }

            @Override
            public void cancel(Object result) {
                onCancel((Void)result);
            }

            @Override
            public void progress(Object progress) {
                onProgress((DownloadProgress)progress);
            }

            @Override
            public void complete(String strPath) {
                future.set(strPath);
            }

            public void onError(TaskError error) {
                future.setException(new Throwable(error.getMessage()));
            }

            public void onCancel(Void result) {
                future.setException(new CancellationException());
            }

            // Progress updates are not used, since the future only completes with a path or an
            // error.
            public void onProgress(DownloadProgress progress) {
                // ignore
            }
        });
        return future;
    }
}
