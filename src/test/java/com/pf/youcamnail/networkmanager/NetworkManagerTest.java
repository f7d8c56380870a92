/*
 * Queues a GetPagesTask on the NetworkManager from Globals and, once its answer arrives, reads the
 * test server's post log. The init post must carry a host and include a phoneid among its params.
 * The later pages post must go to a different host, the same one that the returned page URI uses.
 */
package com.pf.youcamnail.networkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.SettableFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.task.GetPagesTask;
import com.pf.youcamnail.networkmanager.task.PageListResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The app's start reaches the replacement server: the init call sends the device's details and
 * its answer gives the domain that the next calls use.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    @Test
    public void initAnswerPointsLaterCallsAtItsDomain() throws Exception {
        final NetworkManager manager = Globals.getInstance().getNetworkManager();
        final SettableFuture<PageListResponse> pages = SettableFuture.create();
        // This is the only task the test queues; the init post checked below is made by the
        // manager on its own.
        manager.addTask(new GetPagesTask(manager, Arrays.asList("promo-1"), new GetPagesTask.PagesCallback() {
            @Override
            public void onResult(PageListResponse result) {
                pages.set(result);
            }

            @Override
            public void onError(TaskError error) {
                pages.setException(new AssertionError(error.toString()));
            }

            @Override
            public void onCancel(Void cancel) {
                pages.cancel(false);
            }
        }));

        assertEquals("https://api.vendor.example/files/pages/promo-1.html",
                ServerCalls.await(pages).getPage("promo-1").pageUri.toString());
        // getJSONObject(0) is the oldest recorded post, so this reads the first init call of the
        // run.
        JSONObject init = ServerCalls.posts("/service/V2/init").getJSONObject(0);
        assertEquals("app.service.example", init.getString("host"));
        // Only the presence of phoneid is checked, not its value.
        assertTrue(init.getJSONObject("params").has("phoneid"));
        JSONObject pagesPost = ServerCalls.posts("/service/V2/getPromotionPages").getJSONObject(0);
        // A different host from the init post: the pages call went to the domain that the returned
        // page URI also uses.
        assertEquals("api.vendor.example", pagesPost.getString("host"));
    }
}
