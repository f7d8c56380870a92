package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.renvivel.ycn.R;
import com.pf.youcamnail.networkmanager.TestConfigHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Settings and About (N15): the about page opens from the settings, five taps on the version
 * show the developer options, and switching to the test server writes the test config and
 * restarts the app at its splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void removeTestConfig() {
        new File(TestConfigHelper.getInstance().getConfigPath()).delete();
    }

    @Test
    public void developerOptionsSwitchToTheTestServerAndRestart() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.aboutBtn).performClick();
        Intent aboutIntent = next(settings);
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());

        Activity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.developerOption).getVisibility());
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.currentVersionText).performClick();
        }
        assertEquals(View.VISIBLE, about.findViewById(R.id.developerOption).getVisibility());

        Switch testServer = about.findViewById(R.id.testServerSwitch);
        testServer.setChecked(true);
        Dialog restart = ShadowDialog.getLatestDialog();
        restart.findViewById(R.id.MessageDialogButton1).performClick();

        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream(new File(TestConfigHelper.getInstance().getConfigPath()))) {
            config.load(in);
        }
        assertEquals("true", config.getProperty("EnableTestServer"));
        Intent restarted = next(about);
        assertEquals(SplashActivity.class.getName(), restarted.getComponent().getClassName());
        assertTrue((restarted.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
