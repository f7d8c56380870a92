package com.torletro.beautycircle.utility;

import android.net.Uri;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.model.UserInfo;

/**
 * Shares a link of the beauty circle to other apps, through the page's BaseFbActivity.
 */
public class ShareOutUtils {
    public interface ShareCallback {
        /**
         * The link went to the app of packageName (null: the user's choice of app).
         */
        void onShared(String packageName);
    }

    /**
     * What a share shows: title, text, picture and link, and where it was started from.
     */
    public static class ShareInfo {
        public String title;
        public String description;
        public Uri image;
        public Uri link;
        public String extraInfo;
        public String sourceType;
        public ShareCallback shareCallback;
    }

    /**
     * The invitation to the app: its text, and the app's store page as the link.
     */
    public static ShareInfo getInviteShareInfo() {
        ShareInfo info = new ShareInfo();
        info.title = Globals.getAppContext().getString(R.string.bc_invite_title);
        info.description = Globals.getAppContext().getString(R.string.bc_invite_message);
        info.link = Uri.parse("market://details?id=" + Globals.getAppContext().getPackageName());
        info.sourceType = "invite";
        return info;
    }

    /**
     * Invites friends on behalf of the user; source names the page it was started from.
     */
    public static void shareOut(BaseFbActivity activity, UserInfo user, String source) {
        ShareInfo info = getInviteShareInfo();
        info.extraInfo = user != null ? user.displayName : null;
        info.sourceType = source;
        shareOut(activity, info, null);
    }

    /**
     * Shares the link to the app of packageName, or to the app the user picks when it is null.
     */
    public static void shareOut(BaseFbActivity activity, ShareInfo info, String packageName) {
        if (activity == null || info == null) {
            return;
        }
        activity.shareLink(info.title, info.description, info.image != null ? info.image.toString() : null,
                info.link != null ? info.link.toString() : null, packageName, info.sourceType, -1L);
        if (info.shareCallback != null) {
            info.shareCallback.onShared(packageName);
        }
    }
}
