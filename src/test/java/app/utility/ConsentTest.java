/*
 * Checks under Robolectric that a German default locale makes consent required, that the shown
 * dialog's terms button hands the listener an English terms link, and that tapping agree calls
 * onAgree and clears the requirement. Each test gets a freshly initialised PfCommon and a set-up
 * activity. The default locale the test changes is put back afterwards.
 */
package app.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.pf.common.PfCommon;
import com.renvivel.ycn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsentTest {
    /**
     * Captured when JUnit builds the instance, before the test changes the default, so tearDown
     * can restore it.
     */
    private final Locale defaultLocale = Locale.getDefault();
    private Activity activity;
    /**
     * One-element arrays let the anonymous listener record what it saw, because locals it captures
     * must be effectively final.
     */
    private final boolean[] called = new boolean[1];
    private final String[] terms = new String[1];

    @Before
    public void setUp() {
        // PfCommon is initialised with an empty list before the activity is built.
        PfCommon.init(RuntimeEnvironment.getApplication(), Collections.<String>emptyList());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Locale.setDefault is JVM-wide, so without this the German default would carry into later
        // tests.
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void gdprConsentIsAskedInEuropeUntilAgreed() {
        // A country for which consent is required, which the next assertion checks before anything
        // is shown.
        Locale.setDefault(Locale.GERMANY);
        assertTrue(GdprUtils.isConsentRequired());

        GdprUtils.showConsent(activity, new GdprUtils.ConsentActionListener() {
            @Override
            public void onAgree() {
                called[0] = true;
            }

            @Override
            public void onTermsClicked(String termsLabel, String termsUrl) {
                terms[0] = termsUrl;
            }

            @Override
            public void onPrivacyClicked(String privacyLabel, String privacyUrl) {
            }
        });
        // ShadowDialog returns the most recently created dialog, which here is the one showConsent
        // just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The terms page exists in English only, so its link asks for it in English.
        dialog.findViewById(R.id.terms_of_use_btn).performClick();
        assertEquals("https://www.company.example/legal/terms_of_service.html?locale=en_US", terms[0]);
        // Agreeing must both fire onAgree and record the answer, so isConsentRequired is false
        // once the click returns.
        dialog.findViewById(R.id.agree_btn).performClick();

        assertTrue(called[0]);
        assertFalse(GdprUtils.isConsentRequired());
    }
}
