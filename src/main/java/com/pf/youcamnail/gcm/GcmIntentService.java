/*
 * Handles incoming push intents on the IntentService worker thread: it classifies each push,
 * reports a received event, and posts a notification only when no filter applies. The checks run
 * in a fixed order (missing extras, brand mode, an Nid not newer than the stored one, a
 * non-message GCM type, then two external handlers), and the first match decides the reason. The
 * Nid check saves a newer Nid as a side effect, so a repeated or older Nid is dropped later. Each
 * notification opens DeepLinkActivity with the push's link, or the notice page when there is none,
 * and carries the iid, Nid and provider extras. A static counter supplies both notification ids
 * and PendingIntent request codes.
 */
package com.pf.youcamnail.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.torletro.beautycircle.BeautyCirclePushHandler;
import com.torletro.you.YouPushHandler;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.renvivel.ycn.R;
import com.pf.common.PfCommon;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.DeepLinkActivity;
import com.pf.youcamnail.clflurry.FlurryReporter;
import com.pf.youcamnail.clflurry.YCNPushNotificationReceivedEvent;
import com.pf.youcamnail.push.PushListener;
import com.pf.youcamnail.utility.AppPreferences;
import com.pf.youcamnail.utility.BrandSettings;

public class GcmIntentService extends IntentService {
    private static final String TAG = "GcmIntentService";
    /**
     * Last id handed out. It is static, so every instance in the process shares it, and it starts
     * again from 0 when the process restarts.
     */
    private static int sNotificationId = 0;
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.debug(TAG, "GcmIntentService::onHandleIntent in");

        // Classifying first lets the report carry the reason. The check may also save the Nid or
        // let an external handler post its own notification.
        PushListener.FilteredReason reason = checkFilteredReason(intent);
        Log.debug(TAG, "PushListener.FilteredReason reason=" + reason.name());
        // Extras are null only when the reason is FORMAT_ERROR, and this bundle is read only when
        // the reason is NONE, so it is non-null where it is used.
        Bundle bundle = intent.getExtras();
        YCNPushNotificationReceivedEvent event = new YCNPushNotificationReceivedEvent.Builder()
                .setIid(getIid(intent))
                .setNid(getNid(intent))
                .setProvider(YCNPushNotificationReceivedEvent.Provider.GOOGLE)
                .setReason(reason.name())
                .build();
        // Sent for every push, filtered or not. A missing iid or Nid is reported as an empty
        // string.
        FlurryReporter.report(event);

        if (reason == PushListener.FilteredReason.NONE) {
            // A missing key gives an empty string, so a notification is still posted with a blank
            // title or text.
            String title = bundle.getString("Title", "");
            String message = bundle.getString("Msg", "");
            String tickerText = bundle.getString("TickerText", "");

            showNotification(title, message, tickerText, intent);
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);

        Log.debug(TAG, "GcmIntentService::onHandleIntent out");
    }

    private void showNotification(String title, String message, String tickerText, Intent intent) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String link = getDeepLink(intent);
        // An absent Link extra comes back as an empty string, which sends the tap to the notice
        // page.
        if (TextUtils.isEmpty(link)) {
            link = "ycn://notice_page";
        }
        Intent deepLinkIntent = new Intent(this, DeepLinkActivity.class).setData(Uri.parse(link));
        deepLinkIntent.putExtra("iid", getIid(intent));
        deepLinkIntent.putExtra("Nid", getNid(intent));
        deepLinkIntent.putExtra("Provider", YCNPushNotificationReceivedEvent.Provider.GOOGLE.getValue());
        // Intents that match by filterEquals ignore extras, so each notification uses its own id as
        // the request code to keep its own PendingIntent with its own iid and Nid.
        int notificationId = nextNotificationId();
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId,
                deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, PackageUtils.NotificationChannelConfig.DEFAULT.id)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setAutoCancel(true)
                        .setLights(Globals.getInstance().getApplicationContext().getResources().getColor(R.color.bottom_tool_bar_highlight_text_color), 1000, 1000)
                        .setColor(Globals.getInstance().getApplicationContext().getResources().getColor(R.color.bottom_tool_bar_highlight_text_color))
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .setTicker(tickerText);

        mBuilder.setContentIntent(contentIntent);
        PfCommon.createDefaultNotificationChannel();
        // The same id is the request code, so a later notification reusing this id after the
        // counter wraps replaces both this notification and its PendingIntent extras.
        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Pre-increments, so ids start at 1. When the counter reaches Integer.MAX_VALUE it resets to
     * 1, for example 2147483646 then 1, so ids stay between 1 and MAX_VALUE minus 1 and never go
     * negative.
     */
    private int nextNotificationId() {
        if (++sNotificationId == Integer.MAX_VALUE) {
            sNotificationId = 1;
        }
        return sNotificationId;
    }

    /**
     * Each getter returns the string extra, or an empty string when the extras or the key are
     * missing.
     */
    private static String getDeepLink(Intent intent) {
        return (intent.getExtras() != null && intent.getExtras().containsKey("Link")) ? intent.getExtras().getString("Link") : "";
    }

    public static String getIid(Intent intent) {
        return (intent.getExtras() != null && intent.getExtras().containsKey("iid")) ? intent.getExtras().getString("iid") : "";
    }

    public static String getNid(Intent intent) {
        return (intent.getExtras() != null && intent.getExtras().containsKey("Nid")) ? intent.getExtras().getString("Nid") : "";
    }

    public static String getProvider(Intent intent) {
        return (intent.getExtras() != null && intent.getExtras().containsKey("Provider")) ? intent.getExtras().getString("Provider") : "";
    }

    private PushListener.FilteredReason checkFilteredReason(Intent intent) {
        if (intent.getExtras() == null) {
            return PushListener.FilteredReason.FORMAT_ERROR;
        } else if (BrandSettings.hasBrandId()) {
            return PushListener.FilteredReason.IN_BRAND_MODE;
        } else if (!isNewerNid(getNid(intent))) {
            //Check the NId, if the NId is exist, don't process the push
            return PushListener.FilteredReason.NID_EXIST;
        }

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        // Reached only after the Nid check has already saved a newer Nid, so pushes filtered from
        // here on still advance it. The BeautyCircle handler takes a fresh id from the shared
        // counter even when it declines.
        if (!GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            return PushListener.FilteredReason.UNUSED_GCM_MESSAGE_TYPE;
        } else if (BeautyCirclePushHandler.handlePush(this, intent, nextNotificationId(), R.drawable.ic_stat_notification)) {
            return PushListener.FilteredReason.EXTERNAL_HANDLED;
        } else if (YouPushHandler.handlePush(getApplicationContext(), intent)) {
            return PushListener.FilteredReason.EXTERNAL_HANDLED;
        } else {
            return PushListener.FilteredReason.NONE;
        }
    }

    /**
     * Non-numeric or empty input parses as -1, which is never above the default stored value of 0,
     * so it is rejected. For example, with 5 stored, "6" saves 6 and returns true, and a second
     * "6" returns false.
     */
    public static boolean isNewerNid(@NonNull String NId) {
        long sNId = -1;
        try {
            sNId = Long.valueOf(NId);
        } catch (NumberFormatException ex) {
            Log.debug(TAG, "sNId is not a number! Nid=" + NId);
        }


        long curNID = AppPreferences.getMessageNId(0L);
        if (sNId <= curNID) {
            Log.debug(TAG, "Ignore this NId, because the newNId(" + sNId + ") <= curNID(" + curNID + ")");
            return false;
        }

        // Saving here means the same push delivered twice is handled only the first time.
        AppPreferences.setMessageNId(sNId);
        return true;

    }
}
