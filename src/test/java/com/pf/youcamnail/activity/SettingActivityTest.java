/*
 * Drives the settings screens through Robolectric, reading each next screen from the intent the
 * current activity started and each dialog from the latest shown one. Background work is waited
 * for with loops that sleep and idle the main looper. Server requests are checked by reading back
 * the posts recorded at a path, taking the last one as the newest. After each test the test config
 * file is removed and its loader is reset, so the test server switch does not reach later tests.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.networkmanager.TestConfigHelper;
import com.pf.youcamnail.utility.BrandSettings;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.torletro.beautycircle.controller.activity.EditFeedbackActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Settings and About: the about page opens from the settings, five taps on the version
 * show the developer options, and switching to the test server writes the test config and
 * restarts the app at its splash; the brand id typed in the settings' dialog is asked of the
 * server and kept; the feedback form sends its question to the feedback server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Idles first so the work a click posted, including any startActivity, has run; then it pops
     * the intent, which is null if nothing was started.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void removeTestConfig() throws Exception {
        new File(TestConfigHelper.getInstance().getConfigPath()).delete();
        // The helper keeps the file it read once; let it look again so later tests see no test server.
        java.lang.reflect.Field loaded = com.pf.youcamnail.utility.ConfigHelper.class.getDeclaredField("loaded");
        // The field is looked up on ConfigHelper, which declares it, and setAccessible lets the
        // test write it however it is declared; clearing it makes the next read load the file
        // again.
        loaded.setAccessible(true);
        loaded.setBoolean(TestConfigHelper.getInstance(), false);
    }

    @Test
    public void developerOptionsSwitchToTheTestServerAndRestart() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.aboutBtn).performClick();
        Intent aboutIntent = next(settings);
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());

        Activity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.developerOption).getVisibility());
        // Five taps on the version text are what make the hidden developer option visible, as the
        // two assertions around this loop check.
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.currentVersionText).performClick();
        }
        assertEquals(View.VISIBLE, about.findViewById(R.id.developerOption).getVisibility());

        // The app's start-up init has applied the server settings (it stores the latest version
        // last), so the switch below is what the restarted app reads.
        for (int i = 0; i < 500 && TextUtils.isEmpty(PreferenceHelper.getAboutLatestVersion()); i++) {
            // The loop waits at most about five seconds (500 rounds of 10 ms): sleeping lets
            // background threads run, and idling runs the work they post to the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Switch testServer = about.findViewById(R.id.testServerSwitch);
        // Checking the switch brings up the restart dialog; its first button confirms, which
        // writes the config and starts the splash.
        testServer.setChecked(true);
        Dialog restart = ShadowDialog.getLatestDialog();
        restart.findViewById(R.id.MessageDialogButton1).performClick();

        // The config is read back as a Java properties file, so the flag is compared as the string
        // "true".
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream(new File(TestConfigHelper.getInstance().getConfigPath()))) {
            config.load(in);
        }
        assertEquals("true", config.getProperty("EnableTestServer"));
        Intent restarted = next(about);
        assertEquals(SplashActivity.class.getName(), restarted.getComponent().getClassName());
        // The restart intent must carry the clear-task flag, tested here by masking it out of the
        // intent's flags.
        assertTrue((restarted.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void typedBrandIdIsAskedOfTheServerAndKept() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Five taps on the centre button open the brand dialog, whose text field is shown only in
        // this mode.
        for (int i = 0; i < 5; i++) {
            settings.findViewById(R.id.centerBtn).performClick();
        }
        Dialog brand = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, brand.findViewById(R.id.MessageDialogEditText).getVisibility());
        ((EditText) brand.findViewById(R.id.inputEditText)).setText("11");
        brand.findViewById(R.id.MessageDialogButton2).performClick();

        // The server's answer brings the restart warning (after the loading cursor).
        Dialog warning = ShadowDialog.getLatestDialog();
        // Waits up to about 20 seconds (2000 rounds of 10 ms) until the latest dialog is neither
        // the brand dialog nor one without a first button, such as the loading one.
        for (int i = 0; i < 2000 && (warning == brand || warning.findViewById(R.id.MessageDialogButton1) == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            warning = ShadowDialog.getLatestDialog();
        }
        warning.findViewById(R.id.MessageDialogButton1).performClick();

        JSONArray asked;
        // The stub server lists every request it received at this path; the list may hold earlier
        // ones, so the last entry is the one just made.
        try (InputStream in = new URL("https://app.vendor.example/_server/posts?path=/service/V2/getBrandURL").openStream()) {
            asked = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("posts");
        }
        assertEquals("11", asked.getJSONObject(asked.length() - 1).getJSONObject("params").getString("brandId"));
        // Both the id and the URL built from it are read back from the brand settings, showing the
        // server's answer was kept.
        assertEquals("11", BrandSettings.getBrandId(""));
        assertEquals("ycn://brand/11", BrandSettings.getBrandUrl(""));
    }

    @Test
    public void feedbackFromTheAppLinkReachesTheServer() throws Exception {
        // The deep link's only job here is to start the feedback form, read back as the next
        // started activity.
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ycn://feedback"))).setup().get();
        Intent form = shadowOf(link).getNextStartedActivity();
        assertEquals(EditFeedbackActivity.class.getName(), form.getComponent().getClassName());

        Activity feedback = Robolectric.buildActivity(EditFeedbackActivity.class, form).setup().get();
        ((TextView) feedback.findViewById(R.id.feedbackEmail)).setText("tester@example.com");
        ((TextView) feedback.findViewById(R.id.feedbackQuestion)).setText("Where are my designs?");
        feedback.findViewById(R.id.feedbackSendBtn).performClick();
        // Sending finishes the form once the request completes; the loop waits up to about five
        // seconds for that.
        for (int i = 0; i < 500 && !feedback.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(feedback.isFinishing());

        JSONArray posts;
        try (InputStream in = new URL("https://feedback.vendor.example/_server/posts?path=/prog/support/app/feedback.jsp").openStream()) {
            posts = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("posts");
        }
        // The newest post's parameters must carry the typed question and email and the app's
        // product name.
        JSONObject params = posts.getJSONObject(posts.length() - 1).getJSONObject("params");
        assertEquals("Where are my designs?", params.getString("question"));
        assertEquals("tester@example.com", params.getString("email"));
        assertEquals("YouCam Nails", params.getString("product"));
    }
}
