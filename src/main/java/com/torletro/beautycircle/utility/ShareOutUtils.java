package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.controller.adapter.ShareAdapter;
import com.torletro.beautycircle.model.Event;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.you.UModuleFacade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares a link of the beauty circle to other apps, through the page's BaseFbActivity, or a post
 * to a chat room.
 */
public class ShareOutUtils {
    public interface ShareCallback {
        /**
         * The link went to the app of packageName (null: the user's choice of app).
         */
        void onShared(String packageName);
    }

    /**
     * What a share shows: title, text, picture and link, and where it was started from; the post
     * when one is shared.
     */
    public static class ShareInfo {
        public String title;
        public String description;
        public Uri image;
        public Uri link;
        public String extraInfo;
        public String sourceType;
        public ShareCallback shareCallback;
        public Post post;

        /**
         * A beauty buzz: its text, picture and page.
         */
        public static ShareInfo fromBeautyBuzzInfo(Event.BeautyBuzzInfo buzz) {
            ShareInfo info = new ShareInfo();
            info.title = buzz.description;
            info.description = buzz.description;
            info.image = buzz.imgUrl;
            info.link = buzz.redirectUrl;
            return info;
        }
    }

    /**
     * A dialog of the apps of the mode to share to; picking one shares the link to it, picking
     * the message entry sends the post to a chat room.
     */
    public static void showShareDialog(final Activity activity, final ShareInfo info, ShareAdapter.ShareListMode mode,
                                       int titleRes, DialogInterface.OnDismissListener onDismiss) {
        final ShareAdapter adapter = new ShareAdapter(activity, mode);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String packageName = adapter.getItem(which);
                        if (ShareAdapter.MESSAGE.equals(packageName)) {
                            shareToMessage(activity, info.post);
                            return;
                        }
                        if (activity instanceof BaseFbActivity) {
                            shareOut((BaseFbActivity) activity, info, packageName);
                            return;
                        }
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName);
                        send.putExtra(Intent.EXTRA_SUBJECT, info.title);
                        send.putExtra(Intent.EXTRA_TEXT, info.link != null ? info.link.toString() : info.description);
                        activity.startActivity(send);
                        if (info.shareCallback != null) {
                            info.shareCallback.onShared(packageName);
                        }
                    }
                })
                .create();
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }

    /**
     * The post goes to the chat's share page as the JSON of the chat's post message, after a
     * sign-in when signed out (the chat starts with the beauty circle's sign-in).
     */
    private static void shareToMessage(final Activity activity, final Post post) {
        AccountManager.requireLogin(activity, new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
                JSONObject json = new JSONObject();
                try {
                    json.put("postId", String.valueOf(post.postId)).put("postTitle", post.content).put("postType", post.postType)
                            .put("postThumbnail", post.getThumbnailUri() != null ? post.getThumbnailUri().toString() : null);
                } catch (JSONException e) {
                    return;
                }
                UModuleFacade.sharePost(activity, json.toString());
            }
        });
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
