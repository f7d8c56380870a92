/*
 * Routes a tap on a notification. It opens the deep link carried in the intent and falls back to
 * the app's resume link if that launch fails. Without a link, it opens the main screen on the
 * notifications tab. It then reports the open with the notification's event type and finishes.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.analytics.NotificationOpenEvent;
import com.renvivel.analytics.EventTracker;
import com.renvivel.utility.AppInstallUtils;
import com.renvivel.utility.AppLog;

public class BCNotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHandlingEnabled = false;
        boolean isDeepLinkSuccess = false;
        Intent intent = getIntent();
        // A null intent and a missing or empty extra both lead to the notifications-tab branch
        // below.
        String deepLinkString = intent != null ? intent.getStringExtra("DeepLink") : null;
        if (deepLinkString != null && !deepLinkString.isEmpty()) {
            AppLog.debug("DeepLink : " + deepLinkString);
            try {
                Uri deepLinkUri = Uri.parse(deepLinkString);
                isDeepLinkSuccess = AppInstallUtils.launchDeepLink(this, deepLinkUri, "BeautyCircle", "notification");
                if (!isDeepLinkSuccess) {
                    // use default deep link
                    String url = this.getString(BeautyCircleResources.StringIds2.bc_scheme)
                            + "://" + this.getString(BeautyCircleResources.StringIds2.bc_host_resume);
                    deepLinkUri = Uri.parse(url);
                    AppInstallUtils.launchDeepLink(this, deepLinkUri, "BeautyCircle", "notification");
                }
            } catch (Exception e) {
                AppLog.error(e);
                e.printStackTrace();
                // Any exception from parsing or launching opens the main activity with no tab
                // chosen, as a null TabPage.
                Navigator.goToMainActivity(this, (MainActivity.TabPage) null);
            }
        } else {
            AppLog.debug("No deep link");
            Navigator.goToMainActivity(this, MainActivity.TabPage.NOTIFICATIONS);
        }

        String eventType = intent != null ? intent.getStringExtra("EventType") : null;

        // Sent on every path, including the failure path, with a null event type when the extra is
        // absent.
        EventTracker.send(new NotificationOpenEvent(eventType));

        // Finishing here keeps this activity off the back stack once it has handed off.
        finish();
    }
}
