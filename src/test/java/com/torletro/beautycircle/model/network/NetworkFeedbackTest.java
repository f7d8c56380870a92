/*
 * Checks that NetworkFeedback.sendFeedback fails with NetworkManager's E_NOT_INITIALIZED code when
 * it gets null as its first argument and an empty FeedbackRequest. The failure is read through
 * BcTasks.errorOf after BcTasks.start.
 */
package com.torletro.beautycircle.model.network;

import static org.junit.Assert.assertEquals;

import com.torletro.beautycircle.BcTasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkFeedbackTest {

    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    @Test
    public void feedbackWithoutAddressFailsAsNotInitialized() throws Exception {
        // getCode supplies the numeric code, since errorOf reports a failed task's error as a
        // number.
        assertEquals(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getCode(),
                BcTasks.errorOf(NetworkFeedback.sendFeedback(null, new NetworkFeedback.FeedbackRequest())));
    }
}
