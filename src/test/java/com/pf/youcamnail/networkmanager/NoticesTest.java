package com.pf.youcamnail.networkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.SettableFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.database.Notice;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.networkmanager.task.ListNoticeTask;
import com.pf.youcamnail.networkmanager.task.NoticeListResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The notices list (N16): pages of 15, newest first, as the notice screen asks for them; seeing
 * the list clears its badge.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private final NetworkManager manager = Globals.getInstance().getNetworkManager();

    private NoticeListResponse page(int offset) throws Exception {
        final SettableFuture<NoticeListResponse> page = SettableFuture.create();
        manager.addTask(new ListNoticeTask(manager, new Date(0), offset, 15, false, 0, new ListNoticeTask.ListNoticeTaskCallback() {
            @Override
            public void onComplete(NoticeListResponse response) {
                page.set(response);
            }

            @Override
            public void onError(TaskError error) {
                page.setException(new AssertionError(error.toString()));
            }

            @Override
            public void onCancel(Void cancelled) {
            }
        }));
        return ServerCalls.await(page);
    }

    private static List<Long> ids(NoticeListResponse page) {
        List<Long> ids = new ArrayList<>();
        for (Notice notice : page.getNotices()) {
            ids.add(notice.getId());
        }
        return ids;
    }

    @Test
    public void pagesOfFifteenNewestFirst() throws Exception {
        NoticeListResponse first = page(1);
        NoticeListResponse second = page(16);

        assertEquals(15, first.getNotices().size());
        assertEquals(Long.valueOf(20), ids(first).get(0));
        assertEquals("Welcome to the new version", first.getNotices().iterator().next().getFeature());
        assertEquals(20, first.getTotalCount());
        assertEquals(5, second.getNotices().size());
        assertEquals(Long.valueOf(1), ids(second).get(4));
        assertEquals(first.getLastModified(), second.getLastModified());
    }

    @Test
    public void badgeClearedOnceSeen() throws Exception {
        LauncherServerTest.status(manager);
        assertTrue(NewBadgeState.NOTICE.isNew("NOTICE_BUTTON"));

        NewBadgeState.NOTICE.clearNew("NOTICE_BUTTON");
        NewBadgeState.NOTICE.markSeen("NOTICE_BUTTON");

        assertFalse(NewBadgeState.NOTICE.isNew("NOTICE_BUTTON"));
        assertFalse(NewBadgeState.NOTICE.hasUpdate("NOTICE_BUTTON", 20));
        assertTrue(NewBadgeState.NOTICE.hasUpdate("NOTICE_BUTTON", 21));
    }
}
