/*
 * Runs BrandUrlTask through a helper that succeeds only when the task calls onError, returning the
 * TaskError for inspection. There are three cases: a brand id the server answers with an error
 * status, a forced 500 with an HTML body set through ServerCalls.failNext, and a removed active
 * network. The last two first run the error-status call once, then change the condition before the
 * call they inspect.
 */
package com.pf.youcamnail.networkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.common.util.concurrent.SettableFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.task.BrandUrlTask;
import com.pf.youcamnail.networkmanager.task.GetBrandUrlResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the tasks report when the server answers with an error status, when its answer is no JSON,
 * and when there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskErrorsTest {
    private final NetworkManager manager = Globals.getInstance().getNetworkManager();

    /**
     * Reverses the usual helper: onResult fails with an AssertionError and onError supplies the
     * value. A cancel leaves the future pending, so await would time out.
     */
    private TaskError brandUrlError(String brandId) throws Exception {
        final SettableFuture<TaskError> error = SettableFuture.create();
        manager.addTask(new BrandUrlTask(brandId, new BrandUrlTask.BrandUrlCallback() {
            @Override
            public void onResult(GetBrandUrlResponse result) {
                error.setException(new AssertionError("answered"));
            }

            @Override
            public void onError(TaskError taskError) {
                error.set(taskError);
            }

            @Override
            public void onCancel(Void cancel) {
            }
        }));
        return ServerCalls.await(error);
    }

    @Test
    public void errorStatusOfTheServer() throws Exception {
        TaskError error = brandUrlError("999");

        // The error's toString carries the server's status text.
        assertEquals("mStatus is not OK: ERROR", error.toString());
    }

    @Test
    public void answerThatIsNoJson() throws Exception {
        brandUrlError("999");
        // Set after the 999 call, so only the next getBrandURL request, the one for brand 11, gets
        // the 500 and the HTML body.
        ServerCalls.failNext("/service/V2/getBrandURL", 500, "<html>Internal error</html>");

        // The HTML body fails JSON parsing, and the TaskError carries that parse exception rather
        // than the HTTP status.
        assertTrue(brandUrlError("11").getException() instanceof JSONException);
    }

    @Test
    public void noNetwork() throws Exception {
        brandUrlError("999");
        ConnectivityManager connectivity = (ConnectivityManager) Globals.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The test has no active network from here on, so the next task fails with "no
        // connection".
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals("no connection", brandUrlError("11").getException().getMessage());
        // With a null argument, the message falls back to the app's network_not_available string.
        assertEquals(Globals.getContext().getString(com.renvivel.ycn.R.string.network_not_available),
                NetworkManager.getNetworkErrorMessage(null));
    }
}
