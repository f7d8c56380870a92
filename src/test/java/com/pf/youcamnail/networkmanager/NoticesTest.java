/*
 * Sets the notice flag by fetching the status through LauncherServerTest.status, then clears it
 * and marks it seen. After that, isNew is false, hasUpdate is false for 20 and hasUpdate is true
 * for 21.
 */
package com.pf.youcamnail.networkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notices badge: seeing the list clears it until a newer notice comes.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private final NetworkManager manager = Globals.getInstance().getNetworkManager();

    @Test
    public void badgeClearedOnceSeen() throws Exception {
        LauncherServerTest.status(manager);
        assertTrue(NewBadgeState.NOTICE.isNew("NOTICE_BUTTON"));

        NewBadgeState.NOTICE.clearNew("NOTICE_BUTTON");
        NewBadgeState.NOTICE.markSeen("NOTICE_BUTTON");

        assertFalse(NewBadgeState.NOTICE.isNew("NOTICE_BUTTON"));
        // The boundary sits between 20 and 21: after the seen mark, only 21 counts as an update.
        assertFalse(NewBadgeState.NOTICE.hasUpdate("NOTICE_BUTTON", 20));
        assertTrue(NewBadgeState.NOTICE.hasUpdate("NOTICE_BUTTON", 21));
    }
}
