package com.torletro.beautycircle.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * B8: the free sample form of a brand event, from the replacement server's event web site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FreeSampleFillDataActivityTest {
    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    private static FreeSampleFillDataActivity open(String instagramId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeSampleFillDataActivity.class);
        intent.putExtra("brandEventInfo", "{\"id\": 8101, \"organizerName\": \"Spring Brand\"}");
        intent.putExtra("InstagramId", instagramId);
        return Robolectric.buildActivity(FreeSampleFillDataActivity.class, intent).setup().get();
    }

    @Test
    public void signedInUserGetsTheEventsFormAndASubmittedFormClosesThePage() throws Exception {
        String token = BcTasks.signIn();
        FreeSampleFillDataActivity activity = open("nailfan");
        WebView webView = activity.findViewById(R.id.web_view);
        Uri form = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertTrue(form.getPath(), form.getPath().endsWith("/event/brand/8101"));
        assertEquals(token, form.getQueryParameter("token"));
        assertEquals("1", form.getQueryParameter("isQualified"));
        assertEquals("nailfan", form.getQueryParameter("socialId"));

        // The form's own pages stay in the web view; only the event link with submitted=true closes it.
        String event = activity.getString(R.string.bc_scheme) + "://event";
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, event + "?submitted=TRUE"));
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, event + "?submitted=true"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutAnAccountNoFormIsLoaded() {
        FreeSampleFillDataActivity activity = open(null);
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
