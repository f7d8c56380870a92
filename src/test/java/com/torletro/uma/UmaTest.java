package com.torletro.uma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import com.renvivel.analytics.EventTracker;
import com.sun.net.httpserver.HttpServer;
import com.torletro.beautycircle.controller.analytics.BeautyBuzzEvent;
import com.torletro.uma.countly.CountlyCore;
import com.torletro.uma.internal.ConnectionHook;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.analytics.UmaHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UmaTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final UmaHandler handler = new UmaHandler();
    private HttpServer server;

    private String startServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/i", handler);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void flush() throws Exception {
        CountlyCore.InstanceHolder.getInstance().flush().get();
    }

    /** Keys of the events the server accepted. */
    private List<String> receivedEventKeys() throws Exception {
        List<String> keys = new ArrayList<>();
        for (Map<String, String> request : handler.received()) {
            if (request.containsKey("events")) {
                JSONArray events = new JSONArray(request.get("events"));
                for (int i = 0; i < events.length(); i++) {
                    keys.add(events.getJSONObject(i).getString("key"));
                }
            }
        }
        return keys;
    }

    @Test
    public void bcEventReachesTheServerWithItsParameters() throws Exception {
        UMA.init(context, "test-key", startServer(0), null);

        EventTracker.send(new BeautyBuzzEvent("click", "42", 0));
        flush();

        Map<String, String> request = handler.received().get(handler.received().size() - 1);
        assertEquals("test-key", request.get("app_key"));
        assertEquals(UmaIdentity.getId(context), request.get("device_id"));
        JSONObject event = new JSONArray(request.get("events")).getJSONObject(0);
        assertEquals("BC_Beauty_Buzz", event.getString("key"));
        JSONObject params = event.getJSONObject("segmentation");
        assertEquals("click", params.getString("operation"));
        assertEquals("42", params.getString("event_id"));
        assertEquals("1", params.getString("ver"));
        assertFalse(params.has("staytime"));
    }

    @Test
    public void signedRequestsCarryTheActiveUserParameters() throws Exception {
        UMA.init(context, "test-key", startServer(0), null);

        UMA.recordEvent("first", Collections.<String, String>emptyMap());
        flush();
        UMA.recordEvent("second", Collections.<String, String>emptyMap());
        flush();
        // A clock set back before the last request: the active-user parameter is left out.
        context.getSharedPreferences("UMAExtraData", Context.MODE_PRIVATE).edit()
                .putLong("LAST_SEEN_EPOCH_MS", System.currentTimeMillis() + 86400000L).commit();
        UMA.recordEvent("third", Collections.<String, String>emptyMap());
        flush();

        List<Map<String, String>> received = handler.received();
        assertEquals(3, received.size());
        assertEquals("1", received.get(0).get("new_user"));
        assertEquals("15", received.get(0).get("qmwd_active_user"));
        assertFalse(received.get(1).containsKey("new_user"));
        assertEquals("0", received.get(1).get("qmwd_active_user"));
        assertFalse(received.get(2).containsKey("qmwd_active_user"));
    }

    @Test
    public void missingSettingsRefusalAndRetry() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port;
        CountlyCore core = CountlyCore.InstanceHolder.getInstance();
        try {
            core.init(context, "", url, "id", null);
            fail("an app key is required");
        } catch (IllegalArgumentException expected) {
        }

        UMA.init(context, "test-key", url, null);
        UMA.recordEvent("while_down", Collections.<String, String>emptyMap());
        flush();
        startServer(port);
        flush();
        // Unsigned: the server refuses it, and it is not sent again.
        core.init(context, "test-key", url, "id", ConnectionHook.DEFAULT);
        UMA.recordEvent("unsigned", Collections.<String, String>emptyMap());
        flush();
        UMA.init(context, "test-key", url, null);
        UMA.recordEvent("signed", Collections.<String, String>emptyMap());
        flush();

        assertEquals(List.of("while_down", "signed"), receivedEventKeys());
    }
}
