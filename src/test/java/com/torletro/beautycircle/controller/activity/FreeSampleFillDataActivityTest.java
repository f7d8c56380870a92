/*
 * Drives the free sample form activity both from an event page fetched over HTTP and directly from
 * an intent. The first test follows the page's apply link through FreeSampleActivity, which
 * finishes after starting the form activity. It then checks the URL the form's web view loaded and
 * posts the form itself to get the redirect that the web view client must catch. The second test
 * opens the form with no account id and checks that no page loads.
 */
package com.torletro.beautycircle.controller.activity;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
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
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.model.network.NetworkEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The free sample form of a brand event, from the event page's apply link and the replacement
 * server's event web site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FreeSampleFillDataActivityTest {
    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    /**
     * The brand event travels as a JSON string extra, and the no-account test passes null as the
     * InstagramId.
     */
    private static FreeSampleFillDataActivity open(String instagramId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeSampleFillDataActivity.class);
        intent.putExtra("brandEventInfo", "{\"id\": 8101, \"organizerName\": \"Spring Brand\"}");
        intent.putExtra("InstagramId", instagramId);
        return Robolectric.buildActivity(FreeSampleFillDataActivity.class, intent).setup().get();
    }

    private static String read(String url) throws Exception {
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // response body as one token.
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void theEventPagesApplyLinkOpensTheFormWhoseSubmitClosesIt() throws Exception {
        // signIn returns the token that the form URL is later expected to carry as its token query
        // parameter.
        String token = BcTasks.signIn();
        // The event page's apply link, as the deep link router hands it on.
        String eventPage = read(NetworkEvent.getBrandEventUrl("8201"));
        // Takes the first href on the page, and if none is found the assertion message prints the
        // whole page.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(eventPage);
        assertTrue(eventPage, link.find());
        assertEquals("ycn://free_sample_apply/8201", link.group(1));
        Intent apply = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1)))
                .setClass(RuntimeEnvironment.getApplication(), FreeSampleActivity.class);
        final FreeSampleActivity page = Robolectric.buildActivity(FreeSampleActivity.class, apply).setup().get();
        // FreeSampleActivity finishes itself after handing on to the form, so once it is finishing
        // its started intent can be read.
        idleUntil(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        FreeSampleFillDataActivity activity = Robolectric.buildActivity(FreeSampleFillDataActivity.class, next).setup().get();
        assertEquals("Ocean Co.", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        // The last URL the web view was asked to load shows how the activity built the form
        // address: its path, token and isQualified.
        Uri form = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertTrue(form.getPath(), form.getPath().endsWith("/event/brand/8201"));
        assertEquals(token, form.getQueryParameter("token"));
        assertEquals("1", form.getQueryParameter("isQualified"));

        // The web view's part: the form's post sends it on to the app's link.
        HttpURLConnection post = (HttpURLConnection) new URL(form.buildUpon().clearQuery().build().toString()).openConnection();
        // Redirects are not followed so that the 302 and its Location header, the link the web
        // view would be sent to, can be read directly.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("token=" + token + "&name=Tess&address=Main+St+1").getBytes("UTF-8"));
        assertEquals(302, post.getResponseCode());
        String submitted = post.getHeaderField("Location");
        // The client's match is case-sensitive. The same link with true changed to TRUE is not
        // taken over, while the exact link is taken over and finishes the activity with RESULT_OK.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, submitted.replace("true", "TRUE")));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, submitted));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutAnAccountNoFormIsLoaded() {
        FreeSampleFillDataActivity activity = open(null);
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
