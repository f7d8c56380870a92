/*
 * Walks the about screen's debug rows with Robolectric. Each click starts an activity, and the
 * intent taken from the shadow builds the next screen. Setup writes an XMPP log line and sets the
 * session's chat server list and user id. The test then checks that the log browser lists that log
 * file, the server picker offers both servers and saves the picked one in YouSettings, and the
 * session text begins with the user id.
 */
package com.torletro.you.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.AppSession;
import com.torletro.you.ChatTests;
import com.torletro.you.YouSettings;
import com.torletro.you.utility.ULogUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AboutActivityTest {

    /**
     * The about page's log row lists the XMPP log files, its server row picks another XMPP
     * server, and its session row shows the session.
     */
    @Test
    public void logsServerChoiceAndSessionInfo() throws Exception {
        // ChatTests.app inits the common library and the data manager on the test application
        // before any screen is built.
        ChatTests.app();
        // Writes one line under the XMPP tag, so the log browser has exactly one file to list.
        ULogUtility.writeLog("XMPP", "connected");
        // A comma-separated list of two servers, which the picker shows as two rows.
        AppSession.getInstance().setChatServer("xmpp.service.example, backup.service.example");
        AppSession.getInstance().setUserId(1001, true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(AppResources.Id.AboutXMPPLog).performClick();
        Intent logs = shadowOf(about).getNextStartedActivity();
        // The about screen's intent is passed on unchanged, so the browser opens what the log row
        // asked for.
        LogBrowserActivity browser = Robolectric.buildActivity(LogBrowserActivity.class, logs).setup().get();
        ListView files = browser.findViewById(AppResources.Id.LogBrowserFileListView);
        assertEquals(1, files.getAdapter().getCount());
        assertTrue(files.getAdapter().getItem(0).toString().endsWith(".log"));

        about.findViewById(AppResources.Id.AboutDebugModeSelectXmppServer).performClick();
        ActivityController<SelectXmppServerActivity> shown = Robolectric.buildActivity(SelectXmppServerActivity.class,
                shadowOf(about).getNextStartedActivity()).setup();
        SelectXmppServerActivity servers = shown.get();
        ListView list = servers.findViewById(AppResources.Id.listViewXmppServer);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second entry, so the saved server is the backup one, without the space
        // that followed the comma.
        list.performItemClick(null, 1, 1);
        assertEquals("backup.service.example", YouSettings.getInstance().getServer());
        // Leaving the screen takes its connection-status listener off the shared connection.
        shown.pause().stop().destroy();

        about.findViewById(AppResources.Id.AboutUserId).performClick();
        ShowTextInfoActivity info = Robolectric.buildActivity(ShowTextInfoActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        String text = ((TextView) info.findViewById(AppResources.Id.ShowTextInfoTextArea)).getText().toString();
        // The session text must begin with the user id set on AppSession above.
        assertTrue(text.startsWith("userId: 1001"));
    }
}
