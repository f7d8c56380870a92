/*
 * Starts the launcher, taps its beauty circle tile, then builds the activity that the tap started
 * from that intent and clicks its home search button. It then flushes the analytics queue and
 * queries the analytics server for this device's requests. Only the two event keys of interest are
 * flattened to strings and compared in order. The flush must finish before the query, or events
 * can still be queued.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.uma.UmaIdentity;
import com.torletro.uma.countly.CountlyCore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    /**
     * The launcher's YCN events (shown, then the beauty circle tile) and the BC_* event of the
     * beauty circle home's search button reach the UMA server (the replacement one) with their
     * parameters.
     */
    @Test
    public void launcherAndBeautyCircleEventsReachTheUmaServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LauncherActivityTest.deviceTextureSize();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View tile = launcher.findViewById(R.id.beauty_circle);
        long now = SystemClock.uptimeMillis();
        // A down and an up at (2, 2), 50 ms apart, make a tap inside the tile. Idling 500 ms of
        // looper time lets any delayed click handling run and start the next activity.
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity beautyCircle = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        beautyCircle.findViewById(R.id.bc_home_search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() blocks until the flush completes, so the server has the events before it is read.
        CountlyCore.InstanceHolder.getInstance().flush().get();

        List<String> seen = new ArrayList<>();
        // The query is the server URL from resources plus "/o?device_id=" and this app's id. Its
        // JSON holds "requests", and each request carries its events as a JSON string under
        // "events".
        try (InputStream in = new URL(app.getString(R.string.uma_server_url) + "/o?device_id=" + UmaIdentity.getId(app)).openStream()) {
            JSONArray requests = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("requests");
            for (int i = 0; i < requests.length(); i++) {
                // optString falls back to "[]", so a request without events adds nothing.
                JSONArray events = new JSONArray(requests.getJSONObject(i).optString("events", "[]"));
                for (int j = 0; j < events.length(); j++) {
                    String key = events.getJSONObject(j).getString("key");
                    JSONObject params = events.getJSONObject(j).getJSONObject("segmentation");
                    // Each kept event becomes "key param param". optString yields "" for a missing
                    // second parameter, so the tile event ends in a trailing space: "YCN_Launcher
                    // beautycircle ".
                    if (key.equals("YCN_Launcher")) {
                        seen.add(key + " " + params.getString("tiletype") + " " + params.optString("operation"));
                    } else if (key.equals("BC_B_Home")) {
                        seen.add(key + " " + params.getString("operation") + " " + params.optString("button_type"));
                    }
                }
            }
        }
        // Order matters across requests and events; events with other keys are ignored.
        assertEquals(List.of("YCN_Launcher launcher show", "YCN_Launcher beautycircle ", "BC_B_Home click search_btn"), seen);
    }
}
