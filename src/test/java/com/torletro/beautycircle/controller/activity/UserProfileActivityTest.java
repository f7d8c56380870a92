/*
 * Exercises the settings page reached from the Me tab's settings button, always signed in:
 * about-me editing, clearing the cache, the version row, logging out, account deletion, password
 * change, video autoplay, the camera avatar, the beauty profile, email subscriptions and the
 * country. openSettings builds MainActivity on the ME tab, taps settings and builds the settings
 * page from the recorded intent. Sub-pages are built from the intents the settings page starts,
 * and results are handed back with receiveResult, since Robolectric does not return them by
 * itself. Tests that change the shared account's password or region set them back at the end.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.BeautyCircleLib;
import com.torletro.beautycircle.model.Country;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.BitmapUtil;
import com.pf.common.android.DebugUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import w.PreferenceView;

/**
 * The Me tab's settings page, opened by the profile's settings button, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileActivityTest {

    /**
     * Some tests turn debug mode on to get the developer rows; switching it off after each test
     * keeps the next one from starting with it on.
     */
    @After
    public void tearDown() {
        DebugUtils.setDebugMode(false);
    }

    private static UserProfileActivity openSettings() {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The ME tab page is what holds bc_profile_settings, so the tap on the next lines needs
        // it.
        main.putExtra("TabPage", MainActivity.TabPage.ME);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        activity.findViewById(R.id.bc_profile_settings).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
    }

    private static PreferenceView row(Activity activity, int regionId, int index) {
        ViewGroup region = activity.findViewById(regionId);
        // A negative index counts from the end; with five rows, -1 picks index 4 and -2 picks
        // index 3. This keeps the tests independent of how many rows come before.
        return (PreferenceView) region.getChildAt(index < 0 ? region.getChildCount() + index : index);
    }

    @Test
    public void settingsEditTheAboutMeClearTheCacheShowTheVersionAndLogOut() throws Exception {
        BcTasks.start();
        BcTasks.signIn();
        // Set before the page opens so that the developer region is filled when the page is built.
        DebugUtils.setDebugMode(true);
        UserProfileActivity page = openSettings();

        // The about-me row opens its edit page, which saves the text on the server.
        PreferenceView aboutMe = row(page, R.id.profile_detail_region, 0);
        // The about-me text arrives from the server after the page opens, so the test waits for it
        // before tapping.
        idleUntil(() -> "Signs in through the sign-in stand-in.".equals(aboutMe.getValue().toString()));
        aboutMe.performClick();
        // The edit page is started for a result, so it is taken with
        // getNextStartedActivityForResult.
        Intent edit = shadowOf(page).getNextStartedActivityForResult().intent;
        EditProfileActivity editPage = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        ((EditText) editPage.findViewById(R.id.bc_edit_profile_text)).setText("Paints on weekends.");
        editPage.findViewById(R.id.bc_edit_profile_save).performClick();
        idleUntil(editPage::isFinishing);
        assertEquals("Paints on weekends.", AccountManager.getUserInfo().description);
        // Handing RESULT_OK back is what makes the settings page reread the about-me text into the
        // row.
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, null);
        idleUntil(() -> "Paints on weekends.".equals(aboutMe.getValue().toString()));

        // Clear cache empties the cache folder and shows its new size.
        File cached = new File(page.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        // Clear cache is the last general row, so -1 selects it whatever rows come before it.
        PreferenceView clearCache = row(page, R.id.profile_general_region, -1);
        clearCache.performClick();
        assertFalse(cached.exists());
        assertEquals("0.00MB", clearCache.getValue().toString());

        // The developer rows end with the app's version.
        assertEquals(BeautyCircleLib.getAppVersion(), row(page, R.id.profile_developer_region, -1).getValue().toString());

        // Log out, confirmed, signs the account out and closes the page.
        page.findViewById(R.id.bc_log_out_btn).performClick();
        // The log-out confirmation dialog; its positive button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.pf_alert_positive).performClick();
        idleUntil(page::isFinishing);
        // Logging out clears the account token, and the page closes with RESULT_OK.
        assertNull(AccountManager.getAccountToken());
        assertTrue(shadowOf(page).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void deleteAccountRowShowsTheSitesDeletionPage() throws Exception {
        BcTasks.start();
        BcTasks.signIn();
        UserProfileActivity page = openSettings();
        // Account deletion is the last detail row. The page it opens is a web viewer, so the test
        // checks the URL that viewer loaded.
        row(page, R.id.profile_detail_region, -1).performClick();
        WebViewerActivity web = Robolectric.buildActivity(WebViewerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        String shown = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded URL doubles as the assertion message, so a mismatch shows what was actually
        // loaded.
        assertTrue(shown, shown.endsWith("/bc/web/user/deleteUser"));
    }

    @Test
    public void passwordChangeNeedsTheCurrentPasswordAndAutoplayChoiceIsKept() throws Exception {
        BcTasks.start();
        BcTasks.signIn();
        UserProfileActivity page = openSettings();
        // Email accounts have the change-password row before clear cache.
        row(page, R.id.profile_general_region, -2).performClick();
        ChangePasswordActivity password = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) password.findViewById(R.id.bc_old_password)).setText("not-it");
        ((EditText) password.findViewById(R.id.bc_new_password)).setText("tester2");
        password.findViewById(R.id.bc_change_password_save).performClick();
        idleUntil(() -> "The current password is wrong.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
        ((EditText) password.findViewById(R.id.bc_old_password)).setText("tester");
        password.findViewById(R.id.bc_change_password_save).performClick();
        idleUntil(password::isFinishing);
        // Back to the password the other tests sign in with.
        BcTasks.await(com.torletro.beautycircle.model.network.NetworkUser.changePassword(AccountManager.getAccountToken(), "tester2", "tester"));

        // Debug mode is switched on before reopening so that the developer rows, which hold
        // autoplay, are present.
        DebugUtils.setDebugMode(true);
        page = openSettings();
        // The autoplay row (after feedback) opens its page; the choice is there when it opens again.
        row(page, R.id.profile_developer_region, -4).performClick();
        Intent autoplay = shadowOf(page).getNextStartedActivity();
        VideoAutoplaySettingActivity setting = Robolectric.buildActivity(VideoAutoplaySettingActivity.class, autoplay).setup().get();
        android.widget.RadioGroup group = setting.findViewById(R.id.bc_autoplay_group);
        // The default choice is Wi-Fi only.
        assertEquals(R.id.bc_autoplay_wifi, group.getCheckedRadioButtonId());
        // The choice is saved as soon as it is checked; a second page built from the same intent
        // reads never back.
        group.check(R.id.bc_autoplay_never);
        setting = Robolectric.buildActivity(VideoAutoplaySettingActivity.class, autoplay).setup().get();
        assertEquals(R.id.bc_autoplay_never, ((android.widget.RadioGroup) setting.findViewById(R.id.bc_autoplay_group)).getCheckedRadioButtonId());
    }

    @Test
    public void avatarFromTheCameraHandsTheCameraAContentUriToWrite() throws Exception {
        BcTasks.start();
        BcTasks.signIn();
        UserProfileActivity page = openSettings();
        page.findViewById(R.id.profile_avatar).performClick();
        // Item 1 of the avatar chooser starts the camera for a result.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The request code the settings page uses for the camera capture.
        assertEquals(48134, started.requestCode);
        // The camera writes to EXTRA_OUTPUT, so it must get a content URI together with write
        // permission on it through FLAG_GRANT_WRITE_URI_PERMISSION.
        android.net.Uri output = started.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((started.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }

    @Test
    public void beautyProfileRowSavesTheProfileOnTheServer() throws Exception {
        BcTasks.start();
        BcTasks.signIn();
        UserProfileActivity page = openSettings();
        // Detail row 1 opens the beauty profile for a result under the request code checked below.
        row(page, R.id.profile_detail_region, 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(48141, started.requestCode);
        assertEquals(BeautyProfileActivity.class.getName(), started.intent.getComponent().getClassName());
        BeautyProfileActivity profile = Robolectric.buildActivity(BeautyProfileActivity.class, started.intent).setup().get();
        // Female is preselected when the profile opens.
        assertTrue(((RadioButton) profile.findViewById(R.id.bc_beauty_profile_female)).isChecked());
        ((EditText) profile.findViewById(R.id.bc_beauty_profile_name)).setText("Tess Tester");
        ((EditText) profile.findViewById(R.id.bc_beauty_profile_phone)).setText("555-0100");
        ((EditText) profile.findViewById(R.id.bc_beauty_profile_address)).setText("1 Polish Lane");
        ((EditText) profile.findViewById(R.id.bc_beauty_profile_birthday)).setText("1990-04-01");
        // Each attribute panel takes its second choice.
        ViewGroup panels = profile.findViewById(R.id.bc_beauty_profile_panels);
        for (int i = 0; i < panels.getChildCount(); i++) {
            // Only children whose class is exactly LinearLayout are attribute panels. In each
            // panel, child 1 holds the choices, and its child 1 is the second choice.
            if (panels.getChildAt(i).getClass() == LinearLayout.class) {
                ((ViewGroup) ((ViewGroup) panels.getChildAt(i)).getChildAt(1)).getChildAt(1).performClick();
            }
        }
        profile.findViewById(R.id.bc_beauty_profile_save).performClick();
        idleUntil(profile::isFinishing);
        // Saving finishes the profile with result code 48256, and the profile then counts as
        // complete.
        assertEquals(48256, shadowOf(profile).getResultCode());
        assertTrue(BitmapUtil.isProfileComplete());
        // Code 48256 handed back leaves the settings page open, unlike 48258 below.
        shadowOf(page).receiveResult(started.intent, 48256, null);
        assertFalse(page.isFinishing());
        // 48258 from the profile closes the settings too, handing the code on.
        shadowOf(page).receiveResult(started.intent, 48258, null);
        assertTrue(page.isFinishing());
        assertEquals(48258, shadowOf(page).getResultCode());

        // Signed in again, the server's user fills the page.
        BcTasks.start();
        BcTasks.signIn();
        assertEquals("dry", new JSONObject(AccountManager.getUserInfo().attribute).get("skinType"));
        profile = Robolectric.buildActivity(BeautyProfileActivity.class, started.intent).setup().get();
        assertEquals("Tess Tester", ((EditText) profile.findViewById(R.id.bc_beauty_profile_name)).getText().toString());
        // The skin sensitivity panel's group has the second choice checked, as the loop above
        // picked.
        RadioGroup sensitivity = (RadioGroup) ((ViewGroup) profile.findViewById(R.id.bc_beauty_profile_skinsensitivity_panel)).getChildAt(1);
        assertEquals(sensitivity.getChildAt(1).getId(), sensitivity.getCheckedRadioButtonId());
    }

    @Test
    public void emailSubscriptionsRowKeepsTheChoicesOnTheServer() throws Exception {
        BcTasks.start();
        BcTasks.signIn();
        UserProfileActivity page = openSettings();
        // The verified subscription email adds its row before change password and clear cache.
        row(page, R.id.profile_general_region, -3).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(EmailSubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        EmailSubscriptionActivity mails = Robolectric.buildActivity(EmailSubscriptionActivity.class, intent).setup().get();
        assertEquals("tester@example.com", ((TextView) mails.findViewById(R.id.bc_subscription_email)).getText().toString());
        CheckBox promote = mails.findViewById(R.id.bc_subscription_promote);
        // Promote starts unchecked. The tap saves it on the server, and the wait holds until the
        // user info reflects the change.
        assertFalse(promote.isChecked());
        promote.performClick();
        idleUntil(() -> Boolean.TRUE.equals(AccountManager.getUserInfo().subscribeMail.isPromote));

        // After a fresh sign-in, the page rebuilt from the same intent shows the saved promote
        // choice, and the newsletter stays checked.
        BcTasks.start();
        BcTasks.signIn();
        mails = Robolectric.buildActivity(EmailSubscriptionActivity.class, intent).setup().get();
        assertTrue(((CheckBox) mails.findViewById(R.id.bc_subscription_promote)).isChecked());
        assertTrue(((CheckBox) mails.findViewById(R.id.bc_subscription_newsletter)).isChecked());
    }

    @Test
    public void countryRowListsTheCountriesAndSavesTheChosenOne() throws Exception {
        BcTasks.start();
        BcTasks.signIn();
        UserProfileActivity page = openSettings();
        // Detail row 3 opens the country list.
        row(page, R.id.profile_detail_region, 3).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), intent.getComponent().getClassName());
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, intent).setup().get();
        ListView list = countries.findViewById(R.id.bc_country_list);
        // The list shows the countries in the order of Country.ALL, so the first row is the first
        // entry of Country.ALL.
        assertEquals(Country.ALL.get(0).getName(), ((TextView) list.getChildAt(0)).getText().toString());
        // Choosing a country saves its code as the user's region and closes the list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idleUntil(countries::isFinishing);
        assertEquals(Country.ALL.get(0).getCode(), AccountManager.getUserInfo().region);
        // Back to the test account's own region.
        BcTasks.await(NetworkUser.updateUser(AccountManager.getAccountToken(), null, null, null, "US"));
    }
}
