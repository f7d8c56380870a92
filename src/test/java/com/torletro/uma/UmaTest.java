/*
 * Drives the UMA analytics client end to end against the server whose URL and app key come from
 * string resources. Each test records events and forces the Countly core to send them with flush.
 * It then asks the server's /o endpoint, keyed by this install's device id, which requests it
 * accepted. One test checks the active-user parameters added to three successive signed requests.
 * The other checks that init without an app key throws, that a server error is retried, and that
 * unsigned requests are refused and dropped.
 */
package com.torletro.uma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import com.renvivel.ycn.R;
import com.torletro.uma.countly.CountlyCore;
import com.torletro.uma.internal.ConnectionHook;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The UMA client against the replacement server (stubs/server, started for the test run), reached
 * at the app's UMA server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UmaTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String serverUrl;
    private String appKey;

    @Before
    public void startUma() {
        // Both values come from the app's resources, so the test talks to the server and key that
        // the build configures.
        serverUrl = context.getString(R.string.uma_server_url);
        appKey = context.getString(R.string.uma_app_key);
        // Re-inits UMA before every test. With a null last argument, requests are accepted as
        // signed, which the second test relies on when it switches back.
        UMA.init(context, appKey, serverUrl, null);
    }

    private static void flush() throws Exception {
        // Blocks on the future that flush returns, so the queued requests have reached the server
        // before the test queries it.
        CountlyCore.InstanceHolder.getInstance().flush().get();
    }

    /**
     * Sends a POST with the UTF-8 body when post is given and a GET otherwise, and returns the
     * response body. getInputStream throws on an error status, so a failed call ends the test.
     */
    private static String call(String url, String post) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (post != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(post.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The requests of this install that the server accepted. */
    private JSONArray accepted() throws Exception {
        // Filters by the id from UmaIdentity, the same device id that the second test hands to the
        // core's init.
        return new JSONObject(call(serverUrl + "/o?device_id=" + UmaIdentity.getId(context), null)).getJSONArray("requests");
    }

    private List<String> acceptedEventKeys() throws Exception {
        List<String> keys = new ArrayList<>();
        JSONArray requests = accepted();
        for (int i = 0; i < requests.length(); i++) {
            // Each request holds its events as a JSON string, so that string is parsed again
            // before the keys are read.
            JSONArray events = new JSONArray(requests.getJSONObject(i).getString("events"));
            for (int j = 0; j < events.length(); j++) {
                keys.add(events.getJSONObject(j).getString("key"));
            }
        }
        return keys;
    }

    @Test
    public void signedRequestsCarryTheActiveUserParameters() throws Exception {
        UMA.recordEvent("first", Collections.<String, String>emptyMap());
        flush();
        UMA.recordEvent("second", Collections.<String, String>emptyMap());
        flush();
        // A clock set back before the last request: the active-user parameter is left out.
        context.getSharedPreferences("UMAExtraData", Context.MODE_PRIVATE).edit()
                .putLong("LAST_SEEN_EPOCH_MS", System.currentTimeMillis() + 86400000L).commit();
        // The stored last-seen time is a day ahead of now, so this third request is the one sent
        // without qmwd_active_user.
        UMA.recordEvent("third", Collections.<String, String>emptyMap());
        flush();

        JSONArray requests = accepted();
        // One accepted request per flush: the three events went out in three separate requests.
        assertEquals(3, requests.length());
        // Only the install's first request carries new_user=1, and later requests omit the key.
        assertEquals("1", requests.getJSONObject(0).getString("new_user"));
        assertEquals("15", requests.getJSONObject(0).getString("qmwd_active_user"));
        assertFalse(requests.getJSONObject(1).has("new_user"));
        assertEquals("0", requests.getJSONObject(1).getString("qmwd_active_user"));
        assertFalse(requests.getJSONObject(2).has("qmwd_active_user"));

        // Seen on Monday 30 September, now Tuesday 1 October: a new day, month and quarter, but
        // the same week (from Sunday 29 September).
        assertEquals(13, UMAActiveUser.computeActiveMask(
                java.time.Instant.parse("2024-10-01T10:00:00Z").toEpochMilli(),
                java.time.Instant.parse("2024-09-30T10:00:00Z").toEpochMilli()));
    }

    @Test
    public void missingSettingIsRejectedRefusalDroppedServerErrorRetried() throws Exception {
        // The core comes from InstanceHolder, so re-initing it here changes how later
        // UMA.recordEvent calls are sent.
        CountlyCore core = CountlyCore.InstanceHolder.getInstance();
        String deviceId = UmaIdentity.getId(context);
        try {
            // Init without an app key must throw IllegalArgumentException, so reaching fail means
            // it did not.
            core.init(context, "", serverUrl, deviceId, null);
            fail("an app key is required");
        } catch (IllegalArgumentException expected) {
        }

        // Tells the server's control endpoint to answer requests to path /i with code 503. The
        // event is still expected among the accepted keys, so the client must keep it and send it
        // again.
        call(serverUrl + "/_server/fail", "path=/i&code=503");
        UMA.recordEvent("after_server_error", Collections.<String, String>emptyMap());
        flush();
        // The second flush sends again the request that the 503 left queued.
        flush();
        // Unsigned: the server refuses it, and it is not sent again.
        core.init(context, appKey, serverUrl, deviceId, ConnectionHook.DEFAULT);
        UMA.recordEvent("unsigned", Collections.<String, String>emptyMap());
        flush();
        // UMA.init restores the signed setup before the last event.
        UMA.init(context, appKey, serverUrl, null);
        UMA.recordEvent("signed", Collections.<String, String>emptyMap());
        flush();

        // Exact list and order: after_server_error arrives through the retry, then signed, and
        // unsigned is absent.
        assertEquals(List.of("after_server_error", "signed"), acceptedEventKeys());
    }
}
