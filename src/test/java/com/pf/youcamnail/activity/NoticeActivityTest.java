package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.renvivel.ycn.R;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.utility.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notices screen: the launcher's settings button shows the badge of new notices, the
 * notices screen clears it, shows the first page of 15, brings the next page when its last row
 * shows, and a notice's action opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    private static void waitFor(ExpandableListAdapter adapter, int groups) throws Exception {
        for (int i = 0; i < 500 && adapter.getGroupCount() < groups; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(groups, adapter.getGroupCount());
    }

    @Test
    public void pagesOfFifteenAndTheBadgeCleared() throws Exception {
        // A later launch: the launcher keeps the badges that the server's status brings.
        PreferenceHelper.putLong("LAUNCH_COUNT", 2L, RuntimeEnvironment.getApplication());
        // The badge store outlives a test in this JVM; a launch starts it from the stored state.
        NewBadgeState.NOTICE.register("LAUNCHER_SETTING_BUTTON");
        NewBadgeState.NOTICE.register("NOTICE_BUTTON");
        LauncherActivityTest.deviceTextureSize();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View highlight = launcher.findViewById(R.id.setting_highlight);
        for (int i = 0; i < 500 && highlight.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, highlight.getVisibility());
        assertTrue(NewBadgeState.NOTICE.isNew("NOTICE_BUTTON"));

        Activity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        assertFalse(NewBadgeState.NOTICE.isNew("NOTICE_BUTTON"));
        ExpandableListView list = notices.findViewById(R.id.noticeExpandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        waitFor(adapter, 15);

        FrameLayout parent = new FrameLayout(notices);
        adapter.getGroupView(14, false, null, parent);
        waitFor(adapter, 20);

        // The newest notice's action goes to the model hand.
        adapter.getChildView(0, 0, true, null, parent).findViewById(R.id.NoticeItemAction).performClick();
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals("com.pf.youcamnail.activity.EditActivity", next.getComponent().getClassName());
    }
}
