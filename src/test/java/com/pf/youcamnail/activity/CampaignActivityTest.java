package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pf.youcamnail.networkmanager.ServerCalls;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.activity.ShareInActivity;
import com.torletro.beautycircle.model.network.ConfigLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * A design saved for a contest goes to the campaign page, which shows the contest from the
 * server and submits the design as a post of that contest, after a retry when the upload fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CampaignActivityTest {

    @Test
    public void designIsSubmittedToTheContest() throws Exception {
        new MyDesignsTest().device();
        // The contest comes through the beauty circle's init call. The one that an earlier test's
        // app start began can have lost its answer with that test's main looper, and the loader
        // would wait on it for the whole run: this test starts its own.
        ConfigLoader.reload();
        // 8001: the server's open contest (stubs/server/data/nail/contests.json), as a contest
        // link hands it to the editor.
        Intent campaign = MyDesignsTest.saveFromEditor(MyDesignsTest.editor().putExtra("contest_id", "8001"));
        assertEquals(CampaignActivity.class.getName(), campaign.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(CampaignActivity.class, campaign).setup().get();
        EditText message = page.findViewById(R.id.shareMessage);
        // The contest's title from the server replaces the default message.
        MyDesignsTest.waitFor(() -> message.getText().toString().equals("Spring nail contest"));

        // The first upload of the design fails: the page offers a retry, which submits it.
        ServerCalls.failNext("/bc/file/uploadFile", 500, "down");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.shareTextView).performClick();
        MyDesignsTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton2) != null);
        assertNull(shadowOf(page).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton2).performClick();
        MyDesignsTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareInActivity.class.getName(), post.getComponent().getClassName());
        ShareInActivity.ShareInParam param = (ShareInActivity.ShareInParam) post.getSerializableExtra(ShareInActivity.EXTRA_PARAM);
        assertEquals(Long.valueOf(8001), param.contestId);
        assertEquals("Show your spring look #springcontest", param.description);

        Activity shareIn = Robolectric.buildActivity(ShareInActivity.class, post).setup().get();
        shareIn.findViewById(R.id.shareInPostBtn).performClick();
        MyDesignsTest.waitFor(shareIn::isFinishing);

        // The server lists the new post among the contest's posts.
        JSONArray posts = new JSONObject(new String(new URL("https://app.vendor.example/bc/event/listEventPost?eventId=8001&limit=50")
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
        boolean found = false;
        for (int i = 0; i < posts.length(); i++) {
            found |= posts.getJSONObject(i).optString("title").equals("Spring nail contest");
        }
        assertTrue(posts.toString(), found);
    }

    @After
    public void noDesigns() {
        new MyDesignsTest().noDesigns();
    }
}
