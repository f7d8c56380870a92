/*
 * Opens BeautyBuzzActivity for an event id, waits until its WebView has loaded a URL, and checks
 * the page path built from that id. Two packages are registered as handlers of plain-text
 * ACTION_SEND. Tapping the top bar's Share button shows a dialog that lists only one of them, and
 * picking it sends the page URL as EXTRA_TEXT to that package.
 */
package com.torletro.beautycircle.controller.activity;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A beauty buzz page from the replacement server, and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyBuzzActivityTest {
    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    /**
     * Adds a resolve entry so the package manager resolves text/plain ACTION_SEND to this package;
     * the activity name is the package plus ".Share".
     */
    private static void installSharer(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    @Test
    public void buzzOfAnEventIdLoadsItsPageAndSharesItsLinkToAWhiteListedApp() throws Exception {
        installSharer("com.twitter.android");
        installSharer("com.example.notes");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeautyBuzzActivity.class).putExtra("eventId", 8101L);
        BeautyBuzzActivity activity = Robolectric.buildActivity(BeautyBuzzActivity.class, intent).setup().get();
        final WebView webView = activity.findViewById(R.id.web_view);
        // The page URL is set asynchronously, so the test idles the looper until the WebView
        // reports a load.
        idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String page = shadowOf(webView).getLastLoadedUrl();
        // The page path carries the event id 8101 from the intent extra.
        assertTrue(page, page.endsWith("/files/pages/buzz-8101.html"));

        assertEquals("Share", ((TextView) activity.findViewById(R.id.top_bar_btn_right)).getText().toString());
        activity.findViewById(R.id.top_bar_btn_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both packages can handle the share, yet the dialog lists only one: the other one is
        // filtered out.
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The send intent is aimed at the chosen package explicitly.
        assertEquals("com.twitter.android", sent.getPackage());
        // The shared text is exactly the loaded page URL.
        assertEquals(page, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
