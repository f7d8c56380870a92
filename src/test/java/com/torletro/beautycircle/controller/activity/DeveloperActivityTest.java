/*
 * Checks that setting up the developer activity lowers the shared static log level to VERBOSE.
 */
package com.torletro.beautycircle.controller.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pf.common.utility.Log;
import com.torletro.beautycircle.BcTasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeveloperActivityTest {
    @Test
    public void developerPageTurnsOnEveryLogLevel() throws Exception {
        BcTasks.start();
        // Preset to ERROR so that a VERBOSE reading afterwards can only come from the activity's
        // setup.
        Log.level = android.util.Log.ERROR;
        Robolectric.buildActivity(DeveloperActivity.class).setup();
        assertEquals(android.util.Log.VERBOSE, Log.level);
    }
}
