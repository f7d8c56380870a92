package com.torletro.beautycircle.model.network;

import static org.junit.Assert.assertEquals;

import com.torletro.beautycircle.BcTasks;
import com.pf.common.utility.NetTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The failures a call can meet: an endpoint the server's table lacks, an error the server
 * reports in its answer, and an HTTP error status.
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
        // The replacement server offers no feed calls.
        assertEquals(NetTask.ErrorCode.NOT_AVAILABLE.value(), BcTasks.errorOf(FeedApi.listMyFeed(1001L, null, 10)));
    }

    @Test
    public void errorInTheAnswerFailsWithTheServersCode() throws Exception {
        assertEquals(404, BcTasks.errorOf(NetworkPost.queryCompletePost(null, 999999L, null)));
    }

    @Test
    public void httpErrorFailsWithItsStatus() throws Exception {
        // The server's admin path makes its next answer on the path a 503.
        HttpURLConnection fail = (HttpURLConnection) new URL("https://app.vendor.example/_server/fail?path=/bc/search/searchPost&code=503").openConnection();
        fail.setRequestMethod("POST");
        assertEquals(200, fail.getResponseCode());
        assertEquals(503, BcTasks.errorOf(NetworkSearch.searchPosts("ocean", 0, 10, null)));
        assertEquals(2, BcTasks.await(NetworkSearch.searchPosts("ocean", 0, 10, null)).results.size());
    }
}
