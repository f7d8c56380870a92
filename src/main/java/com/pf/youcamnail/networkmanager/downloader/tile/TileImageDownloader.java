/*
 * Requests one thumbnail per tile image from the NetworkManager and counts the answers down.
 * Success, error and cancel each count one tile as finished and report the share done as progress.
 * Only the last tile to finish sends the single final onComplete or onError. All callbacks go
 * through the base class listener, which is either the no-op or the UI thread wrapper.
 */
package com.pf.youcamnail.networkmanager.downloader.tile;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.task.NewBadgeResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the launcher tile images that the server status names, as persistent thumbnails
 * ("Tile", tile id). Each image reports its path; after the last one the download completes, or
 * fails with the first error.
 */
public final class TileImageDownloader extends Downloader {
    private final List<NewBadgeResponse.TileImage> tiles;

    public TileImageDownloader(NewBadgeResponse response, DownloadListener listener) {
        super(listener);
        // The list is taken once here, so start works on the tiles of this response.
        tiles = response.getTileImages();
    }

    @Override
    public void start(NetworkManager.TaskPriority priority) {
        final DownloadListener listener = getListener();
        // With no tiles, no callback would ever count down, so completion is reported at once.
        if (tiles.isEmpty()) {
            listener.onComplete();
            return;
        }
        final AtomicInteger left = new AtomicInteger(tiles.size());
        // Holds only the first error; the lock keeps concurrent failures from overwriting it.
        final Exception[] failure = new Exception[1];
        NetworkManager manager = Globals.getInstance().getNetworkManager();
        for (NewBadgeResponse.TileImage tile : tiles) {
            NetworkManager.ThumbRequest request = new NetworkManager.ThumbRequest("Tile", tile.id, URI.create(tile.imageUrl), true);
            manager.getThumbnail(request, new NetworkManager.DownloadCallback() {
                @Override
                public void onResult(String path) {
                    listener.onSuccess(path);
                    done();
                }

                @Override
                public void onError(TaskError error) {
                    synchronized (failure) {
                        if (failure[0] == null) {
                            // A TaskError without its own exception is wrapped in a new Exception
                            // that uses its text.
                            failure[0] = error.getException() != null ? error.getException() : new Exception(error.toString());
                        }
                    }
                    done();
                }

                @Override
                public void onCancel(Void unused) {
                    // A cancelled tile counts as finished but not as an error, so if every tile is
                    // cancelled the download completes.
                    done();
                }

                @Override
                public void onProgress(NetworkError progress) {
                }

                private void done() {
                    int remaining = left.decrementAndGet();
                    // Percent of tiles finished, in integer division: with 3 tiles this gives 33,
                    // then 66, then 100.
                    listener.onProgress((tiles.size() - remaining) * 100 / tiles.size());
                    if (remaining == 0) {
                        if (failure[0] != null) {
                            listener.onError(failure[0]);
                        } else {
                            listener.onComplete();
                        }
                    }
                }
            });
        }
    }
}
