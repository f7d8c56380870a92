/*
 * Turns an incoming link into navigation: onCreate drops intents without data, handleIntent runs
 * the GDPR consent step, routeIntent waits for ConfigLoader when needed, and processIntent hands
 * the link URI to handleUri. handleUri records the URI and its source with SourceTracker, then
 * picks one branch by the parsed host and calls an opener in Intents, LiveLauncher or
 * AccountManager. Most branches return true so the activity finishes at once. The post,
 * challenge-upgrade and signed-in redirect branches return false and leave finishing to later
 * callbacks or dialogs. Two static fields let other code see which URIs were handled and whether a
 * chat was opened from a message link.
 */
package com.torletro.beautycircle.controller.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torletro.beautycircle.AppResources.Strings;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BcUtils;
import com.torletro.beautycircle.BeautyCircleLib;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.clflurry.CampaignEventTracker;
import com.torletro.beautycircle.controller.clflurry.FollowEvent;
import com.torletro.beautycircle.controller.clflurry.JoinNowEvent;
import com.torletro.beautycircle.controller.clflurry.MessageLogger;
import com.torletro.beautycircle.controller.clflurry.PushLogger;
import com.torletro.beautycircle.controller.clflurry.RecommendLogger;
import com.torletro.beautycircle.model.CompletePost;
import com.torletro.beautycircle.model.MeTabItem;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.NetworkEvent;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.DialogUtils;
import com.torletro.beautycircle.utility.LiveConst;
import com.torletro.beautycircle.utility.LiveLauncher;
import com.torletro.beautycircle.utility.LoginGuard;
import com.torletro.beautycircle.utility.post.PostUtils;
import com.torletro.you.database.Group;
import com.renvivel.analytics.SourceTracker;
import com.renvivel.utility.UriParser;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.CollectionUtils;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.Guards;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.StringUtils;
import com.pf.common.utility.ToastUtils;
import com.pf.common.PfCommon;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.AlertDialog;
import app.utility.GdprUtils;

/**
 * Works as a short-lived trampoline: it shows no screen of its own, and every path ends in
 * finish(), either directly in processIntent or later in a callback or dialog listener.
 */
public class DeepLinkActivity extends BaseActivity {
    /**
     * Static and shared across instances. handleUri and recordUri append to it, and
     * getProcessedUris hands out this same list rather than a copy, so callers see later
     * additions.
     */
    private static final ArrayList<Uri> processedUris = new ArrayList<>();
    /**
     * Reset to false at the start of every handleUri call. It becomes true only when a
     * message-link launcher actually opens a chat, which can happen later if the launcher was
     * queued on ConfigLoader.
     */
    private static boolean messageLaunched = false;

    public static boolean isMessageLaunched() {
        return messageLaunched;
    }

    /**
     * Returns the live static list, so changes made through the returned reference affect what
     * handleUri and recordUri append to.
     */
    public static List<Uri> getProcessedUris() {
        return processedUris;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These inherited flags are cleared before any early finish, so the base class handles
        // this activity the same way whether or not it routes anything.
        trackPageView = false;
        checkLoginState = false;
        final Intent intent = getIntent();

        // Only getData() is checked here. An intent that carries a "DeepLink" extra but has no
        // data finishes without ever reaching processIntent.
        if (null == intent || null == intent.getData()) {
            finish();
            return;
        }

        handleIntent(intent);
    }

    private void handleIntent(final Intent intent) {
        // Both the consent runnable (wrapped by LoginGuard) and the non-blocking listener route
        // the same intent. The link is handled once consent is resolved on either path.
        GdprUtils.showConsent(this, LoginGuard.wrap(this, new Runnable() {
            @Override
            public void run() {
                routeIntent(intent);
            }
        }), new GdprUtils.NonBlockListener() {
            @Override
            public void onNonBlock() {
                routeIntent(intent);
            }
        });
    }

    private void routeIntent(final Intent intent) {
        // Waits for configuration before processing because branches such as the shop host read
        // ConfigLoader state. When config is already ready, processing is synchronous.
        if (ConfigLoader.isReady()) {
            processIntent(intent);
        } else {
            ConfigLoader.load().then(new PromisedTask.PromisedTaskCallback() {
                @Override
                protected void onResult(Object data) {
                    onConfigLoaded((ConfigLoader) data);
                }

                protected void onConfigLoaded(ConfigLoader result) {
                    processIntent(intent);
                }

                // A failed config load still processes the intent, so a link is never dropped just
                // because configuration could not be fetched.
                @Override
                protected void onError(int errCode) {
                    super.onError(errCode);
                    processIntent(intent);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleIntent, because handleUri and its callbacks read
        // getIntent() for referrerCampaign, Group, msrId and ForceHideRelatedPost. Without it they
        // would read the first intent's extras.
        setIntent(intent);
        handleIntent(intent);
    }

    private void processIntent(Intent intent) {
        // A "DeepLink" string extra takes priority over the intent data URI. The data URI is used
        // only when the extra is absent.
        final String deepLink = intent.getStringExtra("DeepLink");

        boolean finishActivity = true;
        if (deepLink == null) {
            finishActivity = handleUri(intent.getData());
        } else {
            // If the extra cannot be parsed, the exception is only logged and finishActivity stays
            // true, so the activity simply closes.
            try {
                finishActivity = handleUri(Uri.parse(deepLink));
            } catch (Exception e) {
                Log.e(e);
            }

        }

        // handleUri returns false for branches that finish the activity themselves later.
        // Finishing here would close it before their async results or dialogs arrive.
        if (finishActivity) {
            finish();
        }
    }

    /**
     * Lets other code add a URI to the shared processed list without routing it.
     */
    public static void recordUri(String uri) {
        // Uri.parse throws NullPointerException for a null string. That case is swallowed, so a
        // null input adds nothing to the list.
        try {
            final Uri parsedUri = Uri.parse(uri);
            processedUris.add(parsedUri);
        } catch (NullPointerException ignore) {
        }
    }

    // Returns whether this activity should finish after the link is handled.
    private boolean handleUri(Uri linkUri) {
        // sourceType and sourceId are reassigned below. Anonymous classes therefore cannot capture
        // them directly, which is why the mycoin branch copies sourceId and openPost receives them
        // as parameters.
        Uri uri = linkUri;
        boolean finishActivity = true;
        Log.d("processIntentUri:", uri);

        final UriParser.ParsedUri parsedUri = UriParser.parse(uri);

        // The URI is recorded before any routing, so it appears in processedUris even when its
        // host is null or matches no branch.
        processedUris.add(uri);

        // Source type lookup order is "SourceType", then lowercase "sourceType", then a pending
        // push-notification source. For example, a link with neither parameter while a
        // "push_notification" source is pending gets type "Push_Notification" and the pending
        // source id.
        String sourceType = uri.getQueryParameter("SourceType");
        String sourceId = uri.getQueryParameter("SourceId");
        if (sourceType == null) sourceType = uri.getQueryParameter("sourceType");
        if (sourceType == null && SourceTracker.hasPendingSource() && "push_notification".equals(SourceTracker.getPendingSourceType())) {
            sourceType = "Push_Notification";
            sourceId = SourceTracker.getPendingSourceId();
        }

        // The pending flag is cleared right after use, so a pending push source is applied to at
        // most one link.
        SourceTracker.setSourceType(sourceType);
        SourceTracker.setSourceId(sourceId);
        SourceTracker.setPending(false);

        String affiliateType = uri.getQueryParameter("affiliateType");
        String campaign = uri.getQueryParameter("campaign");

        // Read from the activity's current intent, not from the link URI, so it comes from whoever
        // launched this activity.
        String referrerCampaign = getIntent().getStringExtra("referrerCampaign");
        boolean isRedirect = uri.getBooleanQueryParameter("ReDirectMode", false);

        BaseActivity.setSourceCampaign(sourceType, campaign);
        logSource(uri, sourceType, sourceId);

        messageLaunched = false;
        Log.d("host=", parsedUri.host, ", id=", parsedUri.id);
        // The do/while(false) lets a branch use break to skip all remaining matching and fall
        // straight to the return with its finishActivity value.
        do {
            // A URI with no host routes nowhere and the activity finishes.
            if (null == parsedUri.host) {
                Log.e("host is null");
                break;
            }

            if (parsedUri.host.equals(getString(Strings.bc_host_main))) {
                Intents.openMain(this, "");

            } else if (parsedUri.host.equals(getString(Strings.bc_host_feed))) {
                Intents.openFeed(this, Intents.TabMode.FOLLOW_MODE);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_discover))) {
                String tabName = uri.getQueryParameter("defaultType");
                String initialSubTabName = uri.getQueryParameter("tab");
                // The Long id is unboxed for the comparison with 1, so the null check must come
                // first. An id of null or 1 opens the default Discover tab when "defaultType" is
                // given, and the trending feed otherwise.
                if (!(parsedUri.id == null || parsedUri.id == 1)) {
                    Intents.openDiscover(this, "", parsedUri.id, tabName, false, true, false, sourceType, initialSubTabName, referrerCampaign);
                } else {
                    if (tabName != null) {
                        Intents.openDiscover(this, "", -1L, tabName, false, false, false, sourceType, initialSubTabName, referrerCampaign);
                    } else {
                        Intents.openFeed(this, Intents.TabMode.TRENDING_MODE);
                    }

                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_post))) {

                String nonSubFallback = uri.getQueryParameter("nonsubfallback");
                // If the library consumes the "nonsubfallback" link, the post is not loaded and
                // the activity finishes normally.
                if (BeautyCircleLib.getInstance().handleLink(this, nonSubFallback)) {
                    finishActivity = true;
                    break;
                }

                // A missing id becomes -1 rather than null, so openPost's null guard does not stop
                // this path and the query runs with -1.
                final Long postId = parsedUri.id != null ? parsedUri.id : -1L;
                openPost(postId, sourceType, referrerCampaign, sourceId, affiliateType, uri);
                // openPost finishes the activity from its own callbacks after loading, so it must
                // not finish here.
                finishActivity = false;

            } else if (parsedUri.host.equals(DrawableUtils.getString(Strings.bc_host_shop))) {
                if (ConfigLoader.isShopEnabled()) {
                    Intents.openTabPage(this, MainActivity.TabPage.SHOP);
                } else {
                    Intents.openShop(this);
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_profile))) {

                boolean following = uri.getBooleanQueryParameter("Following", false);
                if (following)
                    new FollowEvent("click", "following", "follow_profile", false, 0L);
                // No id, or the signed-in user's own id, sends the user to the ME tab instead of a
                // profile page.
                if (parsedUri.id != null && !parsedUri.id.equals(AccountManager.getUserId())) {
                    final String tabStr = uri.getQueryParameter("tab");
                    final String initialSubTabName = uri.getQueryParameter("subtab");

                    // Tab names match case-insensitively against the enum names. An absent or
                    // unrecognised value stays Unknown, which is passed through to
                    // openUserProfile.
                    MeTabItem.MeListMode tab = MeTabItem.MeListMode.Unknown;
                    if (tabStr != null) {
                        if (tabStr.equalsIgnoreCase(MeTabItem.MeListMode.Circle.toString())) {
                            tab = MeTabItem.MeListMode.Circle;
                        } else if (tabStr.equalsIgnoreCase(MeTabItem.MeListMode.Post.toString())) {
                            tab = MeTabItem.MeListMode.Post;
                        } else if (tabStr.equalsIgnoreCase(MeTabItem.MeListMode.Like.toString())) {
                            tab = MeTabItem.MeListMode.Like;
                        } else if (tabStr.equalsIgnoreCase(MeTabItem.MeListMode.Follower.toString())) {
                            tab = MeTabItem.MeListMode.Follower;
                        } else if (tabStr.equalsIgnoreCase(MeTabItem.MeListMode.Following.toString())) {
                            tab = MeTabItem.MeListMode.Following;
                        } else if (tabStr.equalsIgnoreCase(MeTabItem.MeListMode.Products.toString())) {
                            tab = MeTabItem.MeListMode.Products;
                        } else if (tabStr.equalsIgnoreCase(MeTabItem.MeListMode.Photos.toString())) {
                            tab = MeTabItem.MeListMode.Photos;
                        } else if (tabStr.equalsIgnoreCase(MeTabItem.MeListMode.Look.toString())) {
                            tab = MeTabItem.MeListMode.Look;
                        }
                    }
                    // Only the Products tab asks the profile to show the owner's items alone.
                    final boolean isShowOwnerOnly = tab == MeTabItem.MeListMode.Products;

                    Intents.openUserProfile(this, parsedUri.id, tab, initialSubTabName, sourceType, campaign, isShowOwnerOnly);
                } else {
                    Intents.openTabPage(this, MainActivity.TabPage.ME);
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_notifications))) {
                String tabStr = uri.getQueryParameter("tab");

                // An unmatched or absent tab stays INVALID. A "messages" tab falls back to INVALID
                // when messaging is unavailable, because of the hasBCMessage condition.
                Intents.NotificationTab tab = Intents.NotificationTab.INVALID;
                if (tabStr != null) {
                    if (tabStr.equalsIgnoreCase(Intents.NotificationTab.FOLLOWING.toString())) {
                        tab = Intents.NotificationTab.FOLLOWING;
                    } else if (tabStr.equalsIgnoreCase(Intents.NotificationTab.YOU.toString())) {
                        tab = Intents.NotificationTab.YOU;
                    } else if (tabStr.equalsIgnoreCase(Intents.NotificationTab.MESSAGES.toString()) && BeautyCircleLib.hasBCMessage()) {
                        tab = Intents.NotificationTab.MESSAGES;
                    }
                }
                Intents.openNotifications(this, tab);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_create_post))) {
                Intents.openCreatePost(this);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_circle))) {
                // Absent or unparsable "uid" becomes -1. The circle id comes from the parsed path
                // id and may be null.
                Long uid = parseLongOrDefault(uri.getQueryParameter("uid"), -1L);
                Long circleId = parsedUri.id;
                Intents.openCircle(this, uid, circleId);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_resume))) {
                // Main is opened only when this is the last activity. Otherwise the activity just
                // finishes and the existing task underneath shows again.
                if (PfCommon.isLastActivity(this)) {
                    Intents.openMain(this, "");
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_event)) ||
                    parsedUri.host.equals(getString(Strings.bc_host_free_sample)) ||
                    parsedUri.host.equals(getString(Strings.bc_host_free_sample_apply))) {
                // Reuses this activity's own intent, with its data and extras, and retargets it to
                // FreeSampleActivity. Only the ReDirectMode flag is added.
                Intent newIntent = getIntent();
                newIntent.putExtra("ReDirectMode", isRedirect);
                newIntent.setClass(this, FreeSampleActivity.class);
                startActivity(newIntent);
                finishActivity = true;

            } else if (parsedUri.host.equals(getString(Strings.bc_host_free_sample_listuser))) {
                Intents.openUserList(this, NetworkUser.UserListType.EVENT_SELECTED_USER, 0L, parsedUri.id);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_free_sample_message))) {
                Intents.openFreeSampleMessage(this, parsedUri.id);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_beautyist))) {
                Intents.openUserList(this, NetworkUser.UserListType.CELEBRITIES, (Long) null, null);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_contest))) {
                if (parsedUri.id == null) {
                    Intents.openEventList(this, Intents.EventListType.CONTEST, true, null, false);
                } else {
                    boolean isFromDeepLink = uri.getBooleanQueryParameter("IsFromDeepLink", true);
                    Intents.openContest(this, parsedUri.id, sourceType, isFromDeepLink);
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_look_salon))) {
                String initTab = uri.getQueryParameter("tab");
                Intents.openLookSalon(this, initTab, true);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_search_tag))) {
                if (parsedUri.path != null) {
                    Intents.openTagSearch(this, parsedUri.path, false);
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_search))) {
                if (parsedUri.path != null) {
                    Intents.openSearch(this, false, parsedUri.path);
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_weekly_picks))) {
                Intents.openEventList(this, Intents.EventListType.WEEKLY_PICKS, true, null, false);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_bc_message))) {
                Intents.openNotifications(this, Intents.NotificationTab.MESSAGES);
                // Notifications open immediately, and the chat opens on top of them once config
                // data exists. A chat needs a "Group" extra or an "msrId" extra, and Group wins
                // when both are present.
                final Runnable launcher = new Runnable() {
                    @Override
                    public void run() {
                        PushLogger.log("push_notification");
                        // Reads getIntent() when it runs, which may be after a reload. A newer
                        // intent delivered through onNewIntent in the meantime would be the one
                        // read.
                        if (getIntent().hasExtra("Group")) {
                            messageLaunched = true;
                            Group group = new Group(getIntent().getStringExtra("Group"));
                            Intents.openChat(DeepLinkActivity.this, group, null, false);
                        } else if (getIntent().hasExtra("msrId")) {
                            messageLaunched = true;
                            String msrId = getIntent().getStringExtra("msrId");
                            Intents.openChat(DeepLinkActivity.this, null, msrId, false);
                        }
                    }
                };
                // Without config data the launcher is queued and a reload is started. The activity
                // still finishes right after, so the queued launcher runs with the finished
                // activity as its context.
                if (ConfigLoader.hasData()) {
                    launcher.run();
                } else {
                    ConfigLoader.addPendingTask(launcher);
                    MessageLogger.log("bcmessage");
                    ConfigLoader.reload();
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_messages))) {
                Intents.openNotifications(this, Intents.NotificationTab.MESSAGES);
                final Runnable launcher = new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the message branch, the chat id comes from the "MSRId" query
                        // parameter. A path of "preview" (any case) opens the chat in preview
                        // mode. No MSRId means no chat is opened.
                        String msrId = uri.getQueryParameter("MSRId");
                        boolean isPreview = "preview".equalsIgnoreCase(parsedUri.path);
                        if (msrId != null) {
                            messageLaunched = true;
                            Intents.openChat(DeepLinkActivity.this, null, msrId, isPreview);
                        }
                    }
                };
                if (ConfigLoader.hasData()) {
                    launcher.run();
                } else {
                    ConfigLoader.addPendingTask(launcher);
                    MessageLogger.log("messages");
                    ConfigLoader.reload();
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_bc_feedback))) {
                Intents.openFeedback(this, 0, EditFeedbackActivity.defaultFeedbackConfig());

            } else if (parsedUri.host.equals(getString(Strings.bc_host_horoscope))) {
                String sign = uri.getQueryParameter("sign");
                // Upper-cases the sign in the default locale. A missing sign stays null.
                sign = (sign != null) ? sign.toUpperCase() : sign;
                Intents.openHoroscope(this, sign, true);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_comment))) {
                final Long postId = parsedUri.id != null ? parsedUri.id : -1L;
                String sortStr = uri.getQueryParameter("s");
                // Sort is null when "s" is absent or not a number. For example, "s=3" passes 3.
                Long sort = parseLongOrDefault(sortStr, null);

                Intents.openComments(this, null, postId, sort, false, 2, referrerCampaign);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_signup))) {
                Intents.openSignUp(this);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_weeklystar))) {
                Intents.openUserList(this, NetworkUser.UserListType.WEEKLY_STARS, (Long) null, null);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_signup_dialog))) {
                String mkdParam = uri.getQueryParameter("mkd");
                String redirectUrl = uri.getQueryParameter("RedirectUrl");
                final String title = uri.getQueryParameter("title");

                String reDirectable = null;
                // Only the exact value "1" for "mkd" logs the join event and passes "mkd" as the
                // redirect tag to the signup dialog.
                if ("1".equals(mkdParam)) {
                    new JoinNowEvent("join_now");
                    reDirectable = "mkd";
                }
                String srcType = uri.getQueryParameter("SourceType");
                if ("shop_claim_coins".equals(srcType)) {
                    CampaignEventTracker.trackEvent("shop_claim_coins");
                }
                // A missing login token means signed out, so the signup dialog is shown, carrying
                // RedirectUrl when one is given. A signed-in user with a RedirectUrl is sent
                // straight to it. A signed-in user without one gets no navigation and the activity
                // just finishes.
                if (AccountManager.getLoginToken() == null) {
                    if (TextUtils.isEmpty(redirectUrl)) {
                        Intents.openSignUpDialog(this, reDirectable, title);
                    } else {
                        Intents.openSignUpDialogWithRedirect(this, reDirectable, title, redirectUrl);
                    }
                } else if (!TextUtils.isEmpty(redirectUrl)) {
                    // Keeps the activity alive after opening the redirect, so finishing is left to
                    // whatever handles the action URI.
                    Intents.openActionUri(this, Uri.parse(redirectUrl));
                    finishActivity = false;
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_product))) {
                String guid = uri.getQueryParameter("itemGuid");
                String skuIdStr = uri.getQueryParameter("bcSkuId");
                final Long skuId = parseLongOrDefault(skuIdStr, -1L);
                // A missing, unparsable or non-positive bcSkuId (default -1) opens nothing.
                if (skuId > 0L) {
                    Intents.openProduct(this, skuId, guid, false, null, sourceType, sourceId);
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_engagement_list))) {
                final String title = uri.getQueryParameter("Title");
                if (title != null) {
                    // The title is compared with localised resource strings. Only an exact match
                    // logs the corresponding follow event, and the list opens whatever the title
                    // is.
                    if (title.equals(getString(Strings.bc_countpattern_like_count_title))) {
                        new FollowEvent("click", "following", "follow_like", false, 0L);
                    } else if (title.equals(getString(Strings.bc_countpattern_comment_count_title))) {
                        new FollowEvent("click", "following", "follow_comment", false, 0L);
                    } else if (title.equals(getString(Strings.bc_countpattern_circle_count_title))) {
                        new FollowEvent("click", "following", "follow_circlein", false, 0L);
                    }
                }
                Intents.openEngagementList(this, parsedUri.params, title);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_live))) {
                // The "DeepLink" default applies only to the openLive call. SourceTracker and
                // logSource already received the original value.
                if (TextUtils.isEmpty(sourceType)) {
                    sourceType = "DeepLink";
                }
                if (parsedUri.id != null) {
                    long liveId = parsedUri.id;
                    Intents.openLive(this, liveId, sourceType);
                }

            } else if (parsedUri.host.equals(getString(Strings.bc_host_live_schedule))) {
                Intents.openLiveSchedule(this);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_live_show_schedule))) {
                final String brandUserId = uri.getQueryParameter("brandUserId");
                // The non-null default lets the Long result unbox safely. A missing or unparsable
                // brand id becomes 0. This branch reads "brandUserId" while the EPG branch below
                // reads "BRAND_USER_ID".
                final long brandId = parseLongOrDefault(brandUserId, 0L);
                Intents.openLiveEpg(this, LiveConst.LiveEpgMode.Epg, brandId);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_live_epg))) {
                final String brandUserId = uri.getQueryParameter("BRAND_USER_ID");
                final long brandId = parseLongOrDefault(brandUserId, 0L);
                Intents.openLiveEpg(this, LiveConst.LiveEpgMode.Epg, brandId);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_live_onair))) {
                LiveLauncher.fetchLiveInfo(new ArrayList<String>(), this);

            } else if (parsedUri.host.equals(getString(Strings.bc_host_special_event))) {
                final String localeStr = uri.getQueryParameter("locale");
                String typeNameStr = uri.getQueryParameter("typeName");
                Intents.openEventPage(this, parsedUri.id, localeStr, false, null, uri, sourceId, typeNameStr);
            } else if (parsedUri.host.equals(getString(Strings.bc_host_shop_list))) {
                final String localeStr = uri.getQueryParameter("locale");
                Intents.openEventPage(this, parsedUri.id, localeStr, true, sourceType, uri, sourceId, null);
            } else if (parsedUri.host.equals(getString(Strings.bc_host_upgrade))) {
                PackageUtils.openMarket(this, PfCommon.getContext().getPackageName(), "BeautyCircle", "suggest_update_app");

            } else if (parsedUri.host.equals(getString(Strings.bc_host_follow_us))) {
                BcUtils.openFacebookPage(this);

            } else if (parsedUri.host.equals(getString(Strings.ycs_host_launcher))) {
                Intents.openMain(this, "");

            } else if (parsedUri.host.equals(getString(Strings.bc_host_login))) {
                AccountManager.login(parsedUri.path);

            } else if (parsedUri.host.equals(DrawableUtils.getString(Strings.bc_host_mycoin))) {
                // A final copy is needed because sourceId is reassigned above and cannot be
                // captured by the anonymous callback. The replay opens only after a token is
                // obtained.
                final String sourceId2 = sourceId;
                AccountManager.requestAccountToken(this, DrawableUtils.getString(Strings.bc_live_coin_title), new AccountManager.TokenCallback() {
                    @Override
                    public void onSuccess(String token) {
                        LiveLauncher.openReplay(DeepLinkActivity.this, sourceId2);
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showDebugLong("getAccountToken Fail");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showDebugLong("getAccountToken Cancel");
                    }
                });
            } else if (parsedUri.host.equals(getString(Strings.bc_host_action))) {
                // Looks at the first path segment to tell challenge actions apart from general
                // action links.
                String firstPathSegment = null;
                List<String> slugs = uri.getPathSegments();
                if (slugs != null && !slugs.isEmpty()) {
                    firstPathSegment = slugs.get(0);
                }

                if (getString(Strings.bc_host_challenge).equals(firstPathSegment)) {
                    String ver = uri.getQueryParameter("ver");
                    // Opens the challenge only for versions up to 3. For example, ver=2 opens it,
                    // while ver=4, a non-numeric ver (parsed as Long.MAX_VALUE) or a missing ver
                    // shows the upgrade dialog.
                    if (!StringUtils.isEmpty(ver) && 3 >= parseLongOrDefault(ver, Long.MAX_VALUE)) {
                        openChallenge(uri);
                        finishActivity = false;
                        break;
                    } else {
                        // The link's scheme is passed so the upgrade dialog can look up the
                        // package that owns it. finishActivity is false because the dialog's
                        // dismiss listener finishes the activity.
                        String scheme = uri.getScheme();
                        finishActivity = false;
                        showUpgradeDialog(scheme);
                        break;
                    }
                }

                Uri actionUri = Uri.parse(uri.toString().replaceFirst("bc", ""));
                Intents.openActionUri(this, actionUri);
            } else if (parsedUri.host.equals(getString(Strings.bc_host_action_redirect))) {
                // Unlike the action branch, the URI is passed on unchanged.
                Intents.openActionUri(this, uri);
            } else if (parsedUri.host.equals(getString(Strings.bc_host_challenge))) {
                // Event and submission ids are null when absent or not numeric. The target may be
                // null.
                Long eventId = parseLongOrDefault(uri.getQueryParameter("id"), (Long) null);
                String target = uri.getQueryParameter("target");
                Long submitId = parseLongOrDefault(uri.getQueryParameter("submissionId"), (Long) null);

                // No event id opens the challenge list. Otherwise the link is built from the event
                // id, target and submission id.
                if (eventId == null) {
                    Intents.openChallengePage(this, NetworkEvent.challengeListLink(), null, null, null);
                } else {
                    Intents.openChallengePage(this, NetworkEvent.challengeLink(eventId, target, submitId), null, null, null);
                }
            }

        } while (false);

        // Branches that neither set the flag nor break keep the initial true, so the activity
        // finishes right after dispatch.
        return finishActivity;
    }

    /**
     * The dialog is the only thing keeping this activity open on this path, so finish() is tied to
     * dismissal. Both buttons end up dismissing it.
     */
    private void showUpgradeDialog(final String scheme) {
        new AlertDialog.Builder(this)
                .useDefaultStyle()
                .setMessage(Strings.bc_feature_not_support_and_upgrade_app)
                .setNegativeButton(Strings.bc_dialog_button_cancel, null)
                .setPositiveButton(Strings.bc_get_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page of the package that handles the link's scheme, not
                        // necessarily this app's own package.
                        PackageUtils.openMarket(DeepLinkActivity.this, PackageUtils.packageNameOfScheme(scheme), null, null);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Loads the post before routing, so the choice between live, detail and fallback screens can
     * depend on the post's content. The activity stays open until one of the callbacks below
     * finishes it.
     */
    private void openPost(Long postId, final String sourceType, final String referrerCampaign, final String sourceId, final String affiliateType, final Uri uri) {
        if (null == postId) {
            return;
        }
        // Skips the whole load when the activity is already finishing or destroyed, so no dialog
        // is shown on a dead window.
        if (!Guards.forActivity(this).isAlive()) {
            return;
        }
        // Not cancelable, so the user waits until a callback dismisses it. Each callback checks
        // isShowing before dismissing.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(Strings.bc_waiting_text));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Shared by both the direct query chain and the fallback chain below. Either one can
        // deliver the post or the error.
        final PromisedTask.PromisedTaskCallback callback = new PromisedTask.PromisedTaskCallback() {
            @Override
            protected void onResult(Object data) {
                onPostLoaded((Post) data);
            }

            protected void onPostLoaded(Post post) {
                if (!Guards.forActivity(DeepLinkActivity.this).isAlive()) {
                    return;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                try {
                    // A post tagged as a started live stream with a live id goes straight to the
                    // live screen instead of the post detail.
                    if (post.tags != null && post.tags.liveTag != null && "Started".equals(post.tags.liveTag.status) && post.tags.liveTag.liveId != null) {
                        if ("Message".equals(sourceType)) {
                            RecommendLogger.log("Recommend_msg");
                        }
                        LiveLauncher.openLiveById(DeepLinkActivity.this, post.tags.liveTag.liveId);
                        DeepLinkActivity.this.finish();
                    } else {
                        // Only viewable posts open the detail screen. Any other outcome, including
                        // an exception while reading the tags, calls reportError.
                        if (PostUtils.isViewable(post)) {
                            Intents.openPostDetail(DeepLinkActivity.this, post, "DeepLink");
                            DeepLinkActivity.this.finish();
                            return;
                        } else {
                            reportError(-2147483644);
                        }
                    }
                } catch (Throwable ignore) {
                    reportError(-2147483644);
                }
            }

            @Override
            protected void onError(int errCode) {
                // Every callback re-checks that the activity is alive, because it may have been
                // destroyed while the query ran.
                if (!Guards.forActivity(DeepLinkActivity.this).isAlive()) {
                    return;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Codes 524 and 465 show their dialogs and return without finishing. Any other
                // error falls back to openPostById and finishes.
                if (errCode == 524) {
                    DialogUtils.showNoPermissionDialog(DeepLinkActivity.this, true);
                    return;
                } else if (errCode == 465) {
                    DialogUtils.showAccountTerminatedDialog(DeepLinkActivity.this);
                    return;
                }
                // Read from the current intent, so the related-posts flag comes from the launching
                // intent, not the link URI.
                final boolean hide = getIntent().getBooleanExtra("ForceHideRelatedPost", false);
                // The affiliate type, when present, takes the place of sourceId in this call.
                Intents.openPostById(DeepLinkActivity.this, postId, true, 0, sourceType, referrerCampaign, sourceType, affiliateType != null ? affiliateType : sourceId, uri, hide);
                DeepLinkActivity.this.finish();
            }
        };

        // Step one queries the post by id. A null result cancels the chain and reports an error
        // instead of passing null on.
        PromisedTask<?, ?, Post> callbackTask = Post.query(postId).then(
                new PromisedTask<Post, Void, Post>() {
                    @Override
                    protected Post process(Post post) {
                        if (null == post) {
                            cancel();
                            reportError(-2147483645);
                            post = null;
                        }
                        return post;
                    }

                    // On a failed first query the complete-post query is tried. Its main post, or
                    // null, goes through the same callback.
                    @Override
                    protected void onError(int errCode) {
                        NetworkPost.queryCompletePost(null, postId, null).then(new PromisedTask<CompletePost, Void, Post>() {
                            @Override
                            protected Post process(CompletePost completePost) {
                                return (null == completePost) ? null : completePost.mainPost;
                            }
                        }).then(callback);
                    }
                }
        );

        // The callback is attached to the first chain here, while the fallback attaches it
        // separately inside onError.
        callbackTask.then(callback);
    }

    /**
     * Only reached for action links with ver up to 3. The event id comes from the link's
     * "SourceId" parameter, not from the path.
     */
    private void openChallenge(final Uri uri) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(Strings.bc_waiting_text));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Long eventId = parseLongOrDefault(uri.getQueryParameter("SourceId"), null);

        // No numeric SourceId means no lookup: the "bc"-stripped URI is opened as an action and
        // the activity finishes at once.
        if (eventId == null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Uri challengeUri = Uri.parse(uri.toString().replaceFirst("bc", ""));
            Intents.openActionUri(this, challengeUri);
            finish();
            return;
        }

        // process passes the result through unchanged. All routing decisions happen in onSuccess.
        NetworkEvent.queryChallengeInfo(eventId).then(new PromisedTask<NetworkEvent.ChallengeInfoResult, Object, NetworkEvent.ChallengeInfoResult>() {
            @Override
            protected NetworkEvent.ChallengeInfoResult process(NetworkEvent.ChallengeInfoResult v) {
                return v;
            }

            @Override
            protected synchronized void onSuccess(NetworkEvent.ChallengeInfoResult result) {
                if (!Guards.forActivity(DeepLinkActivity.this).isAlive()) {
                    return;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Expiry is checked first, so an expired challenge only shows a toast even if it
                // has samples. A null result, or one with no samples, opens the stripped action
                // URI. Otherwise the samples screen gets the original URI string.
                if (null != result && result.isExpired()) {
                    ToastUtils.showResId(Strings.challenge_submit_expired);
                } else if (null == result || null == result.result || CollectionUtils.isEmpty(result.result.sample)) {

                    Uri challengeUri = Uri.parse(uri.toString().replaceFirst("bc", ""));
                    Intents.openActionUri(DeepLinkActivity.this, challengeUri);
                } else {
                    Intents.openChallengeSamples(DeepLinkActivity.this, uri.toString(), result.result.sample);
                }
                // Finishes after any of the three outcomes, because handleUri returned false for
                // this path.
                DeepLinkActivity.this.finish();
            }

            @Override
            protected void onError(int errCode) {
                if (!Guards.forActivity(DeepLinkActivity.this).isAlive()) {
                    return;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed lookup degrades to the same stripped action URI as the no-samples case.
                Uri challengeUri = Uri.parse(uri.toString().replaceFirst("bc", ""));
                Intents.openActionUri(DeepLinkActivity.this, challengeUri);
                DeepLinkActivity.this.finish();
            }
        });
    }

    /**
     * Static, and its sourceType parameter is a local copy, so the "deeplink" default here changes
     * neither SourceTracker's stored type nor the caller's value.
     */
    private static void logSource(Uri uri, String sourceType, String sourceId) {
        // Links marked LinkedFromNotification=true are not logged here at all.
        if (!uri.getBooleanQueryParameter("LinkedFromNotification", false)) {
            // Note the lowercase "deeplink" default here, unlike the "DeepLink" default in the
            // live branch.
            if (TextUtils.isEmpty(sourceType)) {
                sourceType = "deeplink";
            }
            SourceTracker.logSource(sourceType, sourceId);
            LiveLauncher.openUrl(sourceId, sourceType);
        }
    }

    /**
     * Never throws. Null or empty input and unparsable text, such as "abc" or a value beyond the
     * long range, return the default, while "42" returns 42. Callers that unbox the result pass a
     * non-null default.
     */
    private static Long parseLongOrDefault(String longStr, Long defaultLong) {
        try {
            // The empty check keeps null and "" from reaching parseLong, so only real parse
            // failures are logged.
            if (!StringUtils.isEmpty(longStr)) {
                return Long.parseLong(longStr);
            }
        } catch (Throwable e) {
            Log.e("DeepLinkActivity", "parseLong failed, longStr =" + longStr + ", e:" + e.toString());
        }
        return defaultLong;
    }
}
