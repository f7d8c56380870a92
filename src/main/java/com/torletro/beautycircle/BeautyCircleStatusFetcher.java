package com.torletro.beautycircle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.torletro.beautycircle.model.NotificationNew;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkNotification;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * The beauty circle's status as the host app shows it: the count of the signed-in user's unread
 * notifications and the photo of the latest one. Runs off the main thread.
 */
public class BeautyCircleStatusFetcher {
    private static final String TAG = "BeautyCircleStatusFetcher";

    /**
     * A count of 0 and no photo while signed out or when the server can't be reached.
     */
    public static Pair<Integer, Bitmap> fetch(Context context) {
        UserInfo user = AccountManager.getCurrentUserInfo();
        if (user == null || user.id == null) {
            return new Pair<Integer, Bitmap>(0, null);
        }
        try {
            NotificationNew status = NetworkNotification.getNotificationNew(user.id, false, false, true).waitForResult();
            if (status == null) {
                return new Pair<Integer, Bitmap>(0, null);
            }
            Bitmap photo = null;
            if (status.file != null && status.file.fileUri != null) {
                InputStream in = new URL(status.file.fileUri.toString()).openStream();
                try {
                    photo = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
            return new Pair<Integer, Bitmap>((int) (status.countYou + status.countFriend), photo);
        } catch (Exception e) {
            Log.d(TAG, "fetch", e);
            return new Pair<Integer, Bitmap>(0, null);
        }
    }

    /**
     * Shows the badge of the user's type, or hides the view for a type that has none.
     */
    public static void setUserTypeIcon(ImageView view, String userType) {
        int icon = NetworkUser.getBadgeIcon(userType, null);
        if (icon == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(icon);
            view.setVisibility(View.VISIBLE);
        }
    }
}
