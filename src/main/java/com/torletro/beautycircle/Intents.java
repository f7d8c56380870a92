package com.torletro.beautycircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvivel.ycn.R;
import java.util.ArrayList;

import com.torletro.beautycircle.controller.activity.BeautyProfileActivity;
import com.torletro.beautycircle.controller.activity.ChangePasswordActivity;
import com.torletro.beautycircle.controller.activity.CropImageActivity;
import com.torletro.beautycircle.controller.activity.EditProfileActivity;
import com.torletro.beautycircle.controller.activity.EmailSubscriptionActivity;
import com.torletro.beautycircle.controller.activity.EmailVerifyActivity;
import com.torletro.beautycircle.controller.activity.FreeSampleListActivity;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.activity.PostListActivity;
import com.torletro.beautycircle.controller.activity.SearchActivity;
import com.torletro.beautycircle.controller.activity.ShareInActivity;
import com.torletro.beautycircle.controller.activity.VideoAutoplaySettingActivity;
import com.torletro.beautycircle.controller.activity.WebViewerActivity;
import com.torletro.beautycircle.model.MeTabItem;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkFeedback;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.LiveConst;
import com.torletro.beautycircle.utility.LiveLauncher;
import com.pf.common.utility.Log;
import com.torletro.you.activity.ChatDialogActivity;
import com.torletro.you.activity.ChatListActivity;
import com.torletro.you.database.Group;

/**
 * Intents of the beauty-circle screens: each open call builds the intent of one screen and starts
 * it. Navigator holds the call forms the host app and the older pages use.
 */
public class Intents {
    /**
     * Feed shown on the discover page; pageType is the name the analytics events carry.
     */
    public enum TabMode {
        TRENDING_MODE("trending"),
        FOLLOW_MODE("following"),
        SHOP_MODE("shop");

        public final String pageType;

        TabMode(String pageType) {
            this.pageType = pageType;
        }
    }

    public enum NotificationTab {
        INVALID,
        YOU,
        FOLLOWING,
        MESSAGES
    }

    public enum EventListType {
        FREE_SAMPLE,
        WEEKLY_PICKS,
        HOROSCOPE,
        CONTEST
    }

    /**
     * Edits one profile field (EditProfileActivity's field codes); the result comes back as 48129.
     */
    public static void startEditProfileActivity(Activity activity, int field) {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        intent.putExtra("EditField", field);
        activity.startActivityForResult(intent, 48129);
    }

    /**
     * The beauty profile page (the caller's page number rides along); the result comes back as
     * 48141, with 48256 once the profile was saved.
     */
    public static void startBeautyProfileActivity(Activity activity, int page) {
        Intent intent = new Intent(activity, BeautyProfileActivity.class);
        intent.putExtra("BeautyProfilePage", page);
        activity.startActivityForResult(intent, 48141);
    }

    public static void startChangePasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }

    public static void startEmailSubscriptionActivity(Activity activity) {
        Intent intent = new Intent(activity, EmailSubscriptionActivity.class);
        activity.startActivity(intent);
    }

    public static void startVideoAutoplaySettingActivity(Activity activity) {
        Intent intent = new Intent(activity, VideoAutoplaySettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The email verification page; source names the page that asked.
     */
    public static void startEmailVerifyActivity(Activity activity, String source) {
        Intent intent = new Intent(activity, EmailVerifyActivity.class);
        intent.putExtra("Source", source);
        activity.startActivity(intent);
    }

    /**
     * A web page in the app's viewer; type tells the viewer's caller (1 a document, 5 the account
     * deletion).
     */
    public static void startWebViewActivity(Activity activity, String url, int type) {
        Intent intent = new Intent(activity, WebViewerActivity.class);
        intent.putExtra("RedirectUrl", url);
        intent.putExtra("WebViewType", type);
        activity.startActivity(intent);
    }

    /**
     * Shows an image in the device's viewer.
     */
    public static void openImage(Activity activity, Uri imageUri, String source, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(imageUri, "image/*");
        activity.startActivity(intent);
    }

    /**
     * Crops the photos with the settings given; the crop comes back as requestCode.
     */
    public static void startCropImageActivity(Activity activity, ArrayList<Uri> uris, CropImageActivity.CropSettings settings, int requestCode) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putParcelableArrayListExtra("ImageUris", uris);
        intent.putExtra("CropSettings", settings);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The look salon; tab "nail" opens its nails tab, any other its makeup tab.
     */
    public static void openLookSalon(Context context, String tab, boolean backToBC) {
        Intent intent = new Intent(context, PostListActivity.class);
        intent.putExtra("postListType", PostListActivity.PostListType.LOOK_SALON);
        intent.putExtra("tab", tab);
        intent.putExtra("BackToBC", backToBC);
        context.startActivity(intent);
    }

    /**
     * A user's page: the user's posts (a brand's looks).
     */
    public static void openMePage(Activity activity, Long userId, MeTabItem.MeListMode mode, String tab) {
        Intent intent = new Intent(activity, PostListActivity.class);
        intent.putExtra("postListType", PostListActivity.PostListType.USER);
        intent.putExtra("UserId", userId);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }

    public static void openMain(Activity activity, MainActivity.TabPage page, TabMode mode) {
        Intent intent = new Intent(activity, BeautyCircleLib.getMainActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (page != null) {
            intent.putExtra("TabPage", page);
        }
        if (mode != null) {
            intent.putExtra("TabMode", mode);
        }
        activity.startActivity(intent);
    }

    public static void openTabPage(Activity activity, MainActivity.TabPage page) {
        openMain(activity, page, null);
    }

    public static void openDiscover(Activity activity, TabMode mode) {
        openMain(activity, MainActivity.TabPage.DISCOVER, mode);
    }

    public static void openNotifications(Activity activity, NotificationTab tab) {
        openMain(activity, MainActivity.TabPage.NOTIFICATIONS, null);
    }

    public static void openSearch(Activity activity, boolean showKeyboard) {
        openSearch(activity, showKeyboard, null);
    }

    /**
     * The search results of a keyword; without one, the search landing page.
     */
    public static void openSearch(Activity activity, boolean showKeyboard, String keyword) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            openMain(activity, MainActivity.TabPage.SEARCH, null);
            return;
        }
        Intent intent = new Intent(activity, BeautyCircleLib.getSearchActivityClass());
        intent.putExtra("SearchKeyword", keyword);
        intent.putExtra("ShowKeyboard", showKeyboard);
        activity.startActivity(intent);
    }

    /**
     * Messages are the chat's; signed in, its chat list opens.
     */
    public static void openMessages(Activity activity, UserInfo user) {
        if (activity == null || user == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(activity, Class.forName("com.torletro.you.activity.ChatListActivity")));
        } catch (ClassNotFoundException e) {
            Log.w("Intents", "openMessages", e);
        }
    }

    /**
     * A picked image goes to the post editor, which the share page hosts.
     */
    public static void openPickedImage(Activity activity, String imageUri) {
        openUri(activity, imageUri, null, null);
    }

    /**
     * The post editor for a photo shared in from another screen; with a request code its result
     * comes back to the activity.
     */
    public static void startShareInActivity(Activity activity, Integer requestCode, ShareInActivity.ShareInParam param) {
        Intent intent = new Intent(activity, ShareInActivity.class);
        intent.putExtra(ShareInActivity.EXTRA_PARAM, param);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openLink(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("Intents", "openLink " + uri, e);
        }
    }

    /**
     * Shows a page in the host app's web viewer under the title; topBarStyle picks its bar, a
     * non-zero promotionPageId names the promotion page shown, hideTopBar hides the bar.
     */
    public static void startWebViewer(Activity activity, String url, int topBarStyle, long promotionPageId, String title, boolean hideTopBar) {
        Intent intent = new Intent().setClassName(activity, "com.pf.youcamnail.activity.WebViewerExActivity")
                .putExtra("RedirectUrl", url).putExtra("Title", title).putExtra("TopBarStyle", topBarStyle)
                .putExtra("HideTopBar", hideTopBar);
        if (promotionPageId != 0L) {
            intent.putExtra("PromotionPageID", String.valueOf(promotionPageId));
        }
        activity.startActivity(intent);
    }

    /**
     * Opens a link; the source and the page name the caller for the opened screen.
     */
    public static boolean openUri(Activity activity, String uri, String source, String page) {
        if (activity == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        openLink(activity, Uri.parse(uri));
        return true;
    }

    public static boolean openUri(Activity activity, Uri uri, String source, String page) {
        return uri != null && openUri(activity, uri.toString(), source, page);
    }

    /**
     * The posts of a hashtag; with backToBC the top bar's home button returns to the main page.
     */
    public static void openTagSearch(Activity activity, String hashTag, boolean backToBC) {
        Intent intent = new Intent(activity, PostListActivity.class);
        intent.putExtra("postListType", PostListActivity.PostListType.HASH_TAG);
        intent.putExtra("hashTag", hashTag);
        intent.putExtra("BackToBC", backToBC);
        activity.startActivity(intent);
    }

    public static void openMain(Activity activity, String source) {
        openMain(activity, MainActivity.TabPage.DISCOVER, null);
    }

    public static void openFeed(Activity activity, TabMode mode) {
        openDiscover(activity, mode);
    }

    public static void openShop(Activity activity) {
        Navigator.openStore(activity);
    }

    public static void openCreatePost(Activity activity) {
        Navigator.openCreatePost(activity);
    }

    /**
     * The sign-in for a new account.
     */
    public static void openSignUp(Activity activity) {
        AccountManager.login(activity, 0, new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
            }
        });
    }

    /**
     * An app action link (scheme://action/...): the app's screen that handles it opens.
     */
    public static void openActionUri(Activity activity, Uri uri) {
        openLink(activity, uri);
    }

    public static void openLive(Activity activity, long liveId, String source) {
        LiveLauncher.openLiveById(activity, liveId);
    }

    public static void openLiveEpg(Activity activity, LiveConst.LiveEpgMode mode, long id) {
        LiveLauncher.openEpg(activity, mode, id);
    }

    /**
     * A product's page; formerPage names the page it was opened from.
     */
    public static void openProduct(Activity activity, Long skuId, String itemGuid, boolean fromYmk, String formerPage,
                                   String sourceType, String sourceId) {
        Navigator.openProductPage(activity, skuId, itemGuid, fromYmk, sourceType, sourceId, formerPage);
    }

    /**
     * The list of events of a type (the horoscopes, or the free samples and other events).
     */
    public static void openEventList(Activity activity, EventListType type, boolean backToBC, String title, boolean fromNotification) {
        Intent intent = new Intent(activity, FreeSampleListActivity.class);
        intent.putExtra("eventListType", type);
        activity.startActivity(intent);
    }
    /**
     * Posts of a circle type (the search page under the type), or with no type the posts of the
     * default type named.
     */
    public static void openDiscover(Activity activity, String name, Long circleTypeId, String defaultType,
                                    boolean showKeyboard, boolean fromTag, boolean backToBC, String sourceType,
                                    String initialSubTab, String referrerCampaign) {
        Navigator.openCircleType(activity, name, circleTypeId, defaultType, showKeyboard, fromTag, backToBC, sourceType);
    }

    /**
     * Another user's page: the sources have no page of another user's profile, so the user's
     * posts open (their liked posts for the Like tab).
     */
    public static void openUserProfile(Activity activity, Long userId, MeTabItem.MeListMode tab, String initialSubTab,
                                       String sourceType, String campaign, boolean showOwnerOnly) {
        if (tab == MeTabItem.MeListMode.Like) {
            Navigator.openLikedPosts(activity, userId);
            return;
        }
        openMePage(activity, userId, tab, initialSubTab);
    }

    /**
     * The circle page is not part of these sources: the request is only logged.
     */
    public static void openCircle(Activity activity, Long userId, Long circleId) {
        Log.w("Intents", "openCircle " + circleId + ": no circle page in the app");
    }

    public static void openUserList(Activity activity, NetworkUser.UserListType type, Long userId, Long id) {
        Navigator.openUserList(activity, type, userId, id);
    }

    /**
     * The free sample message page is not part of these sources: the request is only logged.
     */
    public static void openFreeSampleMessage(Activity activity, Long eventId) {
        Log.w("Intents", "openFreeSampleMessage " + eventId + ": no free sample message page in the app");
    }

    /**
     * A contest is a beauty buzz event: its page loads the event by id.
     */
    public static void openContest(Activity activity, Long eventId, String sourceType, boolean fromDeepLink) {
        Intent intent = new Intent().setClassName(activity, "com.torletro.beautycircle.controller.activity.BeautyBuzzActivity");
        intent.putExtra("eventId", eventId != null ? eventId : -1L);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("IsFromDeepLink", fromDeepLink);
        activity.startActivity(intent);
    }

    /**
     * A chat: the group's dialog, or without a group the chat list of the messages.
     */
    public static void openChat(Activity activity, Group group, String msrId, boolean isPreview) {
        Intent intent;
        if (group != null) {
            intent = new Intent(activity, ChatDialogActivity.class);
            intent.putExtra("Group", group);
        } else {
            intent = new Intent(activity, ChatListActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * The feedback form with the given settings (the host app's feedback layouts; a non-zero
     * editLayout replaces the form's).
     */
    public static void openFeedback(Activity activity, int editLayout, NetworkFeedback.FeedbackConfig config) {
        Navigator.openFeedback(activity, config, editLayout != 0 ? editLayout : R.layout.activity_edit_feedback,
                R.layout.activity_preview_feedback);
    }

    /**
     * The feedback form that RateUsDialog opens after a rating of one to three stars, with the
     * given settings (see openFeedback). The form has no rating field; the dialog logs the rating.
     */
    public static void startEditFeedbackActivity(Activity activity, int editLayout,
                                                 NetworkFeedback.FeedbackConfig config, int rating) {
        openFeedback(activity, editLayout, config);
    }

    /**
     * The horoscope page (the horoscope events): today's horoscope opens on the sign (one of
     * HoroscopeUtils.SIGNS; without one, on the user's sign) over the list of horoscopes.
     */
    public static void openHoroscope(Activity activity, String sign, boolean backToBC) {
        Intent intent = new Intent(activity, FreeSampleListActivity.class);
        intent.putExtra("eventListType", EventListType.HOROSCOPE);
        intent.putExtra("sign", sign);
        activity.startActivity(intent);
    }

    /**
     * A post's comments: the post opens, as a tapped post of the lists does.
     */
    public static void openComments(Activity activity, Post post, Long postId, Long sort, boolean showKeyboard,
                                    int source, String referrerCampaign) {
        Navigator.openPost(activity, post != null ? post.postId : postId, true, 0, null, referrerCampaign);
    }

    /**
     * The sign-up: the sign-in flow; a redirect link opens once signed in.
     */
    public static void openSignUpDialog(Activity activity, String reDirectable, String title) {
        openSignUp(activity);
    }

    public static void openSignUpDialogWithRedirect(final Activity activity, String reDirectable, String title,
                                                    final String redirectUrl) {
        AccountManager.login(activity, 0, new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
                openActionUri(activity, Uri.parse(redirectUrl));
            }
        });
    }

    /**
     * The engagement list (likers, commenters) is not part of these sources: only logged.
     */
    public static void openEngagementList(Activity activity, String params, String title) {
        Log.w("Intents", "openEngagementList " + params + ": no engagement list page in the app");
    }

    public static void openLiveSchedule(Activity activity) {
        LiveLauncher.openEpg(activity, LiveConst.LiveEpgMode.Epg, 0L);
    }

    /**
     * The special event and shop list pages are not part of these sources: only logged.
     */
    public static void openEventPage(Activity activity, Long eventId, String locale, boolean shopList, String sourceType,
                                     Uri uri, String sourceId, String typeName) {
        Log.w("Intents", "openEventPage " + eventId + ": no special event page in the app");
    }

    /**
     * A challenge's web page in the web viewer.
     */
    public static void openChallengePage(Activity activity, String link, String title, String sourceType, String sourceId) {
        if (link == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewerActivity.class);
        intent.putExtra("RedirectUrl", link);
        activity.startActivity(intent);
    }

    /**
     * A challenge's samples: the challenge link opens.
     */
    public static void openChallengeSamples(Activity activity, String uri, java.util.ArrayList<String> samples) {
        openActionUri(activity, Uri.parse(uri.replaceFirst("bc", "")));
    }

    /**
     * A loaded post: its look link opens, as Navigator.openPost does for a post by id.
     */
    public static void openPostDetail(Activity activity, Post post, String source) {
        if (post != null && !TextUtils.isEmpty(post.extLookUrl)) {
            openUri(activity, post.extLookUrl, source, "post");
        }
    }

    public static void openPostDetail(Activity activity, long postId, boolean showComments, int commentIndex,
                                      String sourceType, String referrer, String source) {
        Navigator.openPost(activity, postId, showComments, commentIndex, sourceType, referrer);
    }

    public static void viewPost(Activity activity, Long postId, boolean showComments, int commentIndex,
                                String sourceType, String referrer, String source) {
        Navigator.openPost(activity, postId, showComments, commentIndex, sourceType, referrer);
    }

    public static void openPostById(Activity activity, Long postId, boolean showComments, int commentIndex,
                                    String sourceType, String referrerCampaign, String source, String affiliate,
                                    Uri uri, boolean hideRelatedPost) {
        Navigator.openPost(activity, postId, showComments, commentIndex, sourceType, referrerCampaign);
    }
}
