package com.torletro.beautycircle.model.network;

import static org.junit.Assert.assertEquals;

import com.torletro.beautycircle.BcTasks;
import com.pf.common.utility.NetTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The failures a call can meet: an endpoint the server's table lacks and an error the
 * server reports in its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkErrorTest {

    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    @Test
    public void callMissingFromTheTableFailsAsNotAvailable() throws Exception {
        // The replacement server offers no feed reactions.
        assertEquals(NetTask.ErrorCode.NOT_AVAILABLE.value(), BcTasks.errorOf(FeedApi.listFeedReactions("post_2001", null, 10)));
    }

    @Test
    public void errorInTheAnswerFailsWithTheServersCode() throws Exception {
        assertEquals(404, BcTasks.errorOf(NetworkPost.queryCompletePost(null, 999999L, null)));
    }
}
