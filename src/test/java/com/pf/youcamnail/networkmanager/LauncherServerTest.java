/*
 * Exercises the launcher's server tasks by wrapping each task's callback in a SettableFuture and
 * waiting with ServerCalls.await. The status helper queues RetrieveBeautyTipStatusTask; its
 * response sets the NewBadgeState flags and feeds TileImageDownloader, whose per-file paths are
 * collected until onComplete. The contests helper runs GetProductContestsTask, and the test counts
 * server posts to show that a second ask makes no new request. The ad unit test asks for one unit
 * and checks its single entry. The status helper is package-visible and is reused by NoticesTest.
 */
package com.pf.youcamnail.networkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.SettableFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.ad.AdUnitContent;
import com.pf.youcamnail.networkmanager.database.contest.CustomerInfo;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.downloader.tile.TileImageDownloader;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.networkmanager.task.AdUnitContentResponse;
import com.pf.youcamnail.networkmanager.task.AdUnitContentTask;
import com.pf.youcamnail.networkmanager.task.GetProductContestsTask;
import com.pf.youcamnail.networkmanager.task.ProductContestsResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusTask;
import com.pf.youcamnail.networkmanager.task.TaskError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The launcher's server parts: new badges and tile images from the status, contests (kept
 * for a day), the recommendation's ad unit content; the brand URL is asked through the
 * settings' brand-id dialog (SettingActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherServerTest {
    /**
     * The same process-wide manager that the static helpers take as a parameter.
     */
    private final NetworkManager manager = Globals.getInstance().getNetworkManager();

    /**
     * Errors become an AssertionError carrying the TaskError's text, so a failure shows the
     * server's reason. A cancel cancels the future, so await then throws CancellationException.
     */
    static RetrieveBeautyTipStatusResponse status(NetworkManager manager) throws Exception {
        final SettableFuture<RetrieveBeautyTipStatusResponse> status = SettableFuture.create();
        manager.addTask(new RetrieveBeautyTipStatusTask(manager, new RetrieveBeautyTipStatusTask.RetrieveBeautyTipStatusCallback() {
            @Override
            public void onComplete(RetrieveBeautyTipStatusResponse response) {
                status.set(response);
            }

            @Override
            public void onError(TaskError error) {
                status.setException(new AssertionError(error.toString()));
            }

            @Override
            public void onCancel(Void cancelled) {
                status.cancel(false);
            }
        }));
        return ServerCalls.await(status);
    }

    @Test
    public void statusSetsNewBadgesAndBringsTileImages() throws Exception {
        RetrieveBeautyTipStatusResponse status = status(manager);

        // Only the status response sets these flags; nothing else in this test marks them.
        assertTrue(NewBadgeState.NOTICE.isNew("LAUNCHER_SETTING_BUTTON"));
        assertTrue(NewBadgeState.BEAUTY_TIPS.isNew("BEAUTY_TIPS_BUTTON"));
        assertTrue(NewBadgeState.BRAND.isNew("11"));
        // Clearing one key turns isNew false for that key only; the other badges are not checked
        // again.
        NewBadgeState.NOTICE.clearNew("LAUNCHER_SETTING_BUTTON");
        assertFalse(NewBadgeState.NOTICE.isNew("LAUNCHER_SETTING_BUTTON"));

        final SettableFuture<List<String>> tiles = SettableFuture.create();
        // Filled by onSuccess with one path per tile; onComplete hands the whole list to the
        // future, so the size check sees every success reported before completion.
        final List<String> paths = new ArrayList<>();
        new TileImageDownloader(status.getNewBadgeResponse(), new Downloader.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                paths.add(path);
            }

            @Override
            public void onComplete() {
                tiles.set(paths);
            }

            @Override
            public void onError(Exception exception) {
                tiles.setException(exception);
            }

            @Override
            public void onProgress(int progress) {
            }
        }).start(NetworkManager.TaskPriority.LOW_TASK_PRIORITY);
        List<String> files = ServerCalls.await(tiles);
        // This status yields four tiles; only the first file is checked to be non-empty.
        assertEquals(4, files.size());
        assertTrue(new File(files.get(0)).length() > 0);
    }

    /**
     * Works like status, but a cancel leaves the future pending, so await would end with its
     * 20-second timeout.
     */
    static List<CustomerInfo> contests(NetworkManager manager) throws Exception {
        final SettableFuture<List<CustomerInfo>> contests = SettableFuture.create();
        manager.addTask(new GetProductContestsTask(manager, new GetProductContestsTask.ProductContestsCallback() {
            @Override
            public void onResult(ProductContestsResponse result) {
                contests.set(result.getContests());
            }

            @Override
            public void onError(TaskError error) {
                contests.setException(new AssertionError(error.toString()));
            }

            @Override
            public void onCancel(Void cancel) {
            }
        }));
        return ServerCalls.await(contests);
    }

    @Test
    public void contestsAreKeptForTheNextAsk() throws Exception {
        // A baseline count of the posts already recorded for this path. The last assertion needs
        // exactly one more post, so the second contests call must be answered without a server
        // request.
        int asked = ServerCalls.posts("/service/V2/getProductContests").length();
        List<CustomerInfo> first = contests(manager);
        List<CustomerInfo> second = contests(manager);

        assertEquals("8001", first.get(0).contestId);
        // Of the server's contests, the first is still running and the second has ended, as
        // isExpired reports.
        assertFalse(first.get(0).isExpired());
        assertTrue(first.get(1).isExpired());
        // Equal image URLs show that the second list carries the same data as the first.
        assertEquals(second.get(0).imageUrl, first.get(0).imageUrl);
        assertEquals(asked + 1, ServerCalls.posts("/service/V2/getProductContests").length());
    }

    @Test
    public void adUnitContentOfTheAskedUnit() throws Exception {
        final SettableFuture<List<AdUnitContent>> content = SettableFuture.create();
        // Asks for a single named ad unit; the answer must hold exactly one content entry.
        manager.addTask(new AdUnitContentTask(manager, Collections.singletonList("ycn_android_launcher_recommend"), new AdUnitContentTask.AdUnitContentCallback() {
            @Override
            public void onResult(AdUnitContentResponse result) {
                content.set(result.getContent());
            }

            @Override
            public void onError(TaskError error) {
                content.setException(new AssertionError(error.toString()));
            }

            @Override
            public void onCancel(Void cancel) {
            }
        }));
        List<AdUnitContent> units = ServerCalls.await(content);

        assertEquals(1, units.size());
        // The entry's action link uses the app's own ycn scheme.
        assertEquals("ycn://modelhand", units.get(0).actionUrl);
    }
}
