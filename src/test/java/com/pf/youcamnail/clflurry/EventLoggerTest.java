package com.pf.youcamnail.clflurry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pf.youcamnail.activity.OpeningTutorialActivity;
import com.renvivel.ycn.R;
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
import java.util.ArrayList;
import java.util.List;

import app.dialogs.PromoteUserRatingDialog;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    /**
     * B14, the nail app's side: the rating card's YCN events, shown on a screen of the app, reach
     * the UMA server (the replacement one) with their parameters.
     */
    @Test
    public void ratingCardEventsReachTheUmaServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OpeningTutorialActivity screen = Robolectric.buildActivity(OpeningTutorialActivity.class).setup().get();
        PromoteUserRatingDialog dialog = new PromoteUserRatingDialog(screen, true);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.MessageDialogButton1).performClick();
        CountlyCore.InstanceHolder.getInstance().flush().get();

        List<String> seen = new ArrayList<>();
        try (InputStream in = new URL(app.getString(R.string.uma_server_url) + "/o?device_id=" + UmaIdentity.getId(app)).openStream()) {
            JSONArray requests = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("requests");
            for (int i = 0; i < requests.length(); i++) {
                JSONObject request = requests.getJSONObject(i);
                JSONArray events = new JSONArray(request.optString("events", "[]"));
                for (int j = 0; j < events.length(); j++) {
                    JSONObject params = events.getJSONObject(j).getJSONObject("segmentation");
                    seen.add(events.getJSONObject(j).getString("key") + " " + params.getString("operation") + " v" + params.getString("ver"));
                }
            }
        }
        assertEquals(List.of("YCN_Rating_Card show v1", "YCN_Rating_Card rate v1"), seen);
    }
}
