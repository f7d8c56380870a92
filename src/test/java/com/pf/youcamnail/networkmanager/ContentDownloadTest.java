/*
 * Drives NetworkManager.getFile through a small adapter that turns its callbacks into a
 * SettableFuture, then waits with ServerCalls.await, which runs the main looper until the future
 * is done. The first test checks that a first download unpacks the zip and that a second identical
 * request is answered from the cache at the same path. Other tests check that a checksum mismatch
 * fails with "MD5 error" and leaves no cache directory, and that a server 404 fails the request.
 * The last checks that a LookDownloader cancelled right after start never reports a result.
 */
package com.pf.youcamnail.networkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.SettableFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.download.DownloadRequest;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.downloader.LookDownloader;
import com.pf.youcamnail.networkmanager.task.TaskError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;

/**
 * Content downloads with cache: a zip from the server is unpacked into the download cache,
 * and asking again finds it there; a zip whose MD5 differs is refused; a look download cancelled
 * while it waits in the queue is not fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {
    /**
     * The zip the test server serves; every test except the 404 one fetches it.
     */
    private static final URI CONTENT = URI.create("https://api.vendor.example/files/sku/sku-color-rose/content.zip");

    /**
     * The process-wide NetworkManager from Globals; each test queues its work on this shared
     * instance rather than building its own.
     */
    private final NetworkManager manager = Globals.getInstance().getNetworkManager();

    /**
     * Maps the four callbacks onto one future: onResult sets the value, onError sets the
     * TaskError's exception, onCancel cancels the future, and progress is ignored. The future has
     * to be waited on with ServerCalls.await, because the callbacks arrive while the main looper
     * runs.
     */
    private SettableFuture<NetworkManager.FileResult> getFile(DownloadRequest request) {
        final SettableFuture<NetworkManager.FileResult> result = SettableFuture.create();
        manager.getFile(request, new NetworkManager.FileCallback() {
            @Override
            public void onResult(NetworkManager.FileResult file) {
                result.set(file);
            }

            @Override
            public void onError(TaskError error) {
                // future.get then throws ExecutionException with this exception as its cause,
                // which is what the MD5 and 404 tests read.
                result.setException(error.getException());
            }

            @Override
            public void onCancel(Void cancel) {
                result.cancel(false);
            }

            @Override
            public void onProgress(NetworkError progress) {
            }
        });
        return result;
    }

    @Test
    public void zipUnpackedIntoTheCacheAndFoundThere() throws Exception {
        DownloadRequest request = new DownloadRequest(101, "sku-color-rose", "sku/sku-color-rose", CONTENT, "");

        // The second request is awaited only after the first has finished, so it finds the
        // unpacked files and reports isFromCache.
        NetworkManager.FileResult downloaded = ServerCalls.await(getFile(request));
        NetworkManager.FileResult cached = ServerCalls.await(getFile(request));

        assertFalse(downloaded.isFromCache());
        // The result path is a directory holding the zip's unpacked entries, including a nested
        // entry under pattern/.
        assertTrue(new File(downloaded.getPath(), "nail_template.json").isFile());
        assertTrue(new File(downloaded.getPath(), "pattern/rose-01.png").isFile());
        assertTrue(cached.isFromCache());
        assertEquals(downloaded.getPath(), cached.getPath());
    }

    @Test
    public void zipWithAnotherMd5IsRefused() throws Exception {
        // The checksum argument does not match the served zip, so the task has to refuse it
        // instead of caching it.
        DownloadRequest request = new DownloadRequest(102, "sku-color-rose", "sku/md5", CONTENT, "00000000000000000000000000000000");
        try {
            ServerCalls.await(getFile(request));
            // Reached only if the download succeeded; an AssertionError is not caught by the
            // ExecutionException handler below, so the test fails.
            throw new AssertionError("accepted");
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals("MD5 error", e.getCause().getMessage());
        }
        // A refused zip must leave nothing behind at this request's cache directory.
        assertFalse(new File(com.pf.youcamnail.networkmanager.download.CacheDownloadTask.getCacheDirPath(request)).exists());
    }

    @Test
    public void zipMissingOnTheServerIsRefused() throws Exception {
        URI missing = URI.create("https://api.vendor.example/files/sku/sku-none/content.zip");
        DownloadRequest request = new DownloadRequest(103, "sku-none", "sku/missing", missing, "");
        try {
            ServerCalls.await(getFile(request));
            throw new AssertionError("accepted");
        } catch (java.util.concurrent.ExecutionException e) {
            // Only the status code is matched inside the message, not its full wording.
            assertTrue(e.getCause().getMessage().contains("404"));
        }
    }

    @Test
    public void lookDownloadCancelledInTheQueueIsNotFetched() throws Exception {
        // Started first so that it is already in the download queue when the look is started and
        // cancelled behind it.
        SettableFuture<NetworkManager.FileResult> first = getFile(new DownloadRequest(104, "sku-color-rose", "sku/first", CONTENT, ""));
        final SettableFuture<String> look = SettableFuture.create();
        Downloader downloader = new LookDownloader("look-ocean-01", URI.create("https://app.vendor.example/files/looks/look-ocean-01.zip"), false, new Downloader.DownloadListener() {
            @Override
            public void onSuccess(String name) {
                look.set(name);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Exception exception) {
                look.setException(exception);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        // Cancelled immediately after being queued at high priority, while the first download is
        // still in flight.
        downloader.start(NetworkManager.TaskPriority.HIGH_TASK_PRIORITY);
        downloader.cancel();

        ServerCalls.await(first);
        // Downloads run one at a time, so a later one ends only after the look would have.
        ServerCalls.await(getFile(new DownloadRequest(105, "sku-color-rose", "sku/after", CONTENT, "")));
        // Neither onSuccess nor onError fired, so the cancelled look was never fetched.
        assertFalse(look.isDone());
    }
}
