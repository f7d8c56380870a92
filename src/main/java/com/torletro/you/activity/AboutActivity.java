/*
 * Builds a developer page whose rows each open another screen. Nine rows open the log browser for
 * one log kind, one row opens the XMPP server picker, and one row shows a text summary of the
 * current session. bindLog is the shared helper for the log rows, so adding a kind takes one call
 * with its view id and enum constant.
 */
package com.torletro.you.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torletro.you.AppResources;
import com.torletro.you.AppSession;
import com.torletro.you.BaseActivity;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.utility.ULogUtility;

/**
 * The chat's about page for developers: the log of each kind, the XMPP server choice and the
 * session's details.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.u_activity_about_page);
        findViewById(AppResources.Id.AboutPageBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each call only sets a listener; no log is read until a row is tapped.
        bindLog(AppResources.Id.AboutXMPPLog, ULogUtility.LogType.XMPP);
        bindLog(AppResources.Id.AboutGcmLog, ULogUtility.LogType.GCM);
        bindLog(AppResources.Id.AboutSendPhotoLog, ULogUtility.LogType.SendPhoto);
        bindLog(AppResources.Id.AboutHeartbeatLog, ULogUtility.LogType.Heartbeat);
        bindLog(AppResources.Id.AboutNotificationLog, ULogUtility.LogType.Notification);
        bindLog(AppResources.Id.AboutDbLog, ULogUtility.LogType.DB);
        bindLog(AppResources.Id.AboutUnreadCntLog, ULogUtility.LogType.UnreadCnt);
        bindLog(AppResources.Id.AboutUmoduleLog, ULogUtility.LogType.Umodule);
        bindLog(AppResources.Id.AboutVoiceCallLog, ULogUtility.LogType.VoiceCall);
        findViewById(AppResources.Id.AboutDebugModeSelectXmppServer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, SelectXmppServerActivity.class));
            }
        });
        findViewById(AppResources.Id.AboutUserId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary is built at tap time, so it shows the user id, jid, chat server and
                // connection state as they are then, not as they were when the page opened.
                AppSession session = AppSession.getInstance();
                Intent intent = new Intent(AboutActivity.this, ShowTextInfoActivity.class);
                intent.putExtra("displayText", "userId: " + session.getUserId() + "\njid: " + session.getJid()
                        + "\nchat server: " + session.getChatServer()
                        + "\nconnected: " + ChatConnection.getInstance().isConnected() + "\n");
                startActivity(intent);
            }
        });
    }

    /**
     * type is final so the anonymous listener can capture it. The browser gets the constant's name
     * as the "type" string, for example "XMPP" for LogType.XMPP.
     */
    private void bindLog(int viewId, final ULogUtility.LogType type) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, LogBrowserActivity.class);
                intent.putExtra("type", type.name());
                startActivity(intent);
            }
        });
    }
}
