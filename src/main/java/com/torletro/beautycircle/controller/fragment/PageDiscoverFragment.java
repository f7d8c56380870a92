/*
 * Builds the discover home page as a multi-column list whose header rows hold a top bar with a
 * trending/following switch, an optional share-look panel, an ad or slideshow header and a
 * category tab strip. onCreateView inflates and wires these views and registers account, post,
 * follow and tab listeners. Those listeners mostly just set forceRefresh on the two adapters.
 * onResume, onPageSelected and switchTab later act on that flag through refreshIfStale or a
 * flagged reattach. Each tab's adapter is created lazily and kept, so switching tabs reattaches
 * loaded data to the shared listView. The static currentTabMode and smartBannerVisible outlive any
 * one fragment instance.
 */
package com.torletro.beautycircle.controller.fragment;

import static com.torletro.beautycircle.BeautyCircleResources.id.DiscoverToolBarSelector;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_discover_ad_container;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_discover_ad_panel;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_discover_header_inner;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_discover_tab_panel;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_home_following;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_home_following_text;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_home_trending;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_home_trending_text;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_list_view;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_share_look_camera;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_share_look_panel;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_share_look_thumbnail;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_smart_banner;
import static com.torletro.beautycircle.BeautyCircleResources.id.bc_smart_banner_close;
import static com.torletro.beautycircle.BeautyCircleResources.id.discover_avatar;
import static com.torletro.beautycircle.BeautyCircleResources.id.search_btn;
import static com.torletro.beautycircle.BeautyCircleResources.id.top_bar_btn_add_post;
import static com.torletro.beautycircle.BeautyCircleResources.id.top_bar_right_get_in_icon;
import static com.torletro.beautycircle.BeautyCircleResources.layout.bc_fragment_page_discover;
import static com.torletro.beautycircle.BeautyCircleResources.layout.bc_view_footer;
import static com.torletro.beautycircle.BeautyCircleResources.layout.bc_view_header_discover;
import static com.torletro.beautycircle.BeautyCircleResources.layout.bc_view_header_discover_share_look;
import static com.torletro.beautycircle.BeautyCircleResources.layout.bc_view_header_discover_tab;
import static com.torletro.beautycircle.BeautyCircleResources.layout.bc_view_header_discover_top_bar;
import static com.torletro.beautycircle.BeautyCircleResources.layout.bc_view_item_discover_list;
import static com.torletro.beautycircle.BeautyCircleResources.string.bc_host_discover;
import static com.torletro.beautycircle.BeautyCircleResources.string.bc_host_feed;
import static com.torletro.beautycircle.BeautyCircleResources.string.bc_scheme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;
import com.torletro.beautycircle.controller.adapter.DiscoverBaseAdapter;
import com.torletro.beautycircle.controller.adapter.FollowDiscoverAdapter;
import com.torletro.beautycircle.controller.adapter.TrendingDiscoverAdapter;
import com.torletro.beautycircle.controller.analytics.BeautyHomeEvent;
import com.torletro.beautycircle.controller.analytics.CreatePostFromUsageEvent;
import com.torletro.beautycircle.controller.analytics.DiscoverFeaturedClick;
import com.torletro.beautycircle.controller.analytics.DownloadBannerEvent;
import com.torletro.beautycircle.model.CampaignGroup;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.DFPAdUtility;
import com.torletro.beautycircle.utility.DialogUtils;
import com.torletro.beautycircle.utility.ListenerHub;
import com.torletro.beautycircle.view.widgetpool.common.CLMultiColumnListView;
import com.torletro.beautycircle.view.widgetpool.common.DiscoverTabScrollView;
import com.torletro.beautycircle.view.widgetpool.common.SlideShowView;
import com.renvivel.analytics.EventTracker;
import com.renvivel.utility.AppInstallUtils;
import com.renvivel.utility.AppLog;
import com.renvivel.utility.FilePathUtils;
import com.renvivel.utility.NetworkTask;

import java.io.File;

/**
 * Relies on adapter, listView, headerView, toTopButton and selected inherited from
 * RefreshableFragment. switchTab and onPageSelected reassign adapter, so whichever tab adapter is
 * attached is the one that refresh, resume and the getters act on.
 */
public class PageDiscoverFragment extends RefreshableFragment {
    private FollowDiscoverAdapter followAdapter;
    /**
     * Static, so the last tab chosen in any instance is what onResume restores when the activity
     * intent carries no TabMode extra.
     */
    public static TabMode currentTabMode = TabMode.TRENDING_MODE;
    private TrendingDiscoverAdapter trendingAdapter;
    private SlideShowView slideShow;
    private CampaignGroup campaignGroup;
    private ViewGroup adContainer;
    private View headerInner;
    private View toolBarSelector;

    /**
     * True until the end of the first onResume. Until then neither onResume nor onPageSelected
     * sends the featured-tab "show" events.
     */
    private boolean firstResume = true;
    /**
     * Mirrors setMenuVisibility and is passed to switchTab as shouldLog, so tab "show" events are
     * only sent while this page's menu is visible.
     */
    private boolean menuVisible = false;
    private DFPAdUtility adUtility = null;
    private DiscoverTabScrollView tabScrollView = null;
    private LinearLayout headerLayout = null;
    private LinearLayout contentLayout = null;
    private LinearLayout footerLayout = null;
    /**
     * Static flag set in onCreateView and cleared by the close button or by the first
     * setBannerVisibility call after the banner was shown.
     */
    private static boolean smartBannerVisible = false;
    private View smartBanner = null;
    private View shareLookThumbnail = null;
    private ImageView avatarView = null;
    private View trendingButton = null;
    private View followingButton = null;
    public long loadedTime = 0;
    public long refreshTime = 0;
    private View trendingText = null;
    private View followingText = null;
    /**
     * Written just before the camera fallback is launched and read back in onActivityResult for
     * request 48139. It must therefore still hold the same path when that result arrives.
     */
    private String cameraPhotoPath = null;

    /**
     * Reads the time from the attached adapter rather than the public loadedTime field. It returns
     * 0 when no adapter is set or the adapter is not a DiscoverBaseAdapter.
     */
    public long getLoadedTime() {
        if(this.adapter instanceof DiscoverBaseAdapter){
            return ((DiscoverBaseAdapter)this.adapter).loadedTime;
        }
        return 0;
    }

    /**
     * Same lookup as getLoadedTime, but for the adapter's refreshTime.
     */
    public long getRefreshTime() {
        if(this.adapter instanceof DiscoverBaseAdapter){
            return ((DiscoverBaseAdapter)this.adapter).refreshTime;
        }
        return 0;
    }

    public enum TabMode {
        TRENDING_MODE,
        FOLLOW_MODE
    }

    /**
     * Runs the account token flow first, and only on success fires a VIEW intent for the pickphoto
     * URI. Failure and cancel are only logged, so nothing opens without a token.
     */
    private View.OnClickListener shareLookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //Get AccessToken
            AccountManager.getAccountToken(Globals.foregroundActivity, new AccountManager.AccountLoginCallback() {
                @Override
                public void onSuccess(String accountToken) {
                    Uri uri = Uri.parse("ymk://pickphoto?target=BCPost");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    EventTracker.send(new BeautyHomeEvent("click", "trending", "share_your_look", false, 0));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // No activity handles the URI, so the built-in gallery picker is used
                        // instead. Its result comes back to onActivityResult under request code
                        // 48138.
                        DialogUtils.pickFromGallery(PageDiscoverFragment.this.getActivity(), null, 48138);
                    }
                }

                @Override
                public void onFail() {
                    Globals.log("getAccountToken Fail");
                }

                @Override
                public void onCancel() {
                    Globals.log("getAccountToken Cancel");
                }
            }, null, 0);
        }
    };

    /**
     * Same token-gated flow as shareLookClickListener, but it uses the takephoto URI and a camera
     * fallback.
     */
    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //Get AccessToken
            AccountManager.getAccountToken(Globals.foregroundActivity, new AccountManager.AccountLoginCallback() {
                @Override
                public void onSuccess(String accountToken) {
                    Uri uri = Uri.parse("ymk://takephoto?target=BCPost");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    EventTracker.send(new BeautyHomeEvent("click", "trending", "makeup_cam", false, 0));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // A fresh file path is made for every fallback launch because the camera
                        // writes its photo there, and the 48139 result handler scans and opens
                        // that same path.
                        cameraPhotoPath = FilePathUtils.newCameraFilePath(getContext());
                        DialogUtils.pickFromCamera(PageDiscoverFragment.this.getActivity(), null, 48139, cameraPhotoPath);
                    }
                }

                @Override
                public void onFail() {
                    Globals.log("getAccountToken Fail");
                }

                @Override
                public void onCancel() {
                    Globals.log("getAccountToken Cancel");
                }
            }, null, 0);
        }
    };

    /**
     * Only acts when the banner exists and the static flag is still set, and it then clears the
     * flag. For example, the first refreshData after the banner was shown keeps it VISIBLE and
     * sets the flag to false. Later calls do nothing until onCreateView sets the flag again.
     */
    public static void setBannerVisibility(View smartBanner, boolean visible) {
        if (smartBanner != null && smartBannerVisible) {
            if (visible) {
                smartBanner.setVisibility(View.VISIBLE);
            } else {
                smartBanner.setVisibility(View.GONE);
            }
            smartBannerVisible = false;
        }
    }

    /**
     * Hiding the banner and clearing the flag stops later setBannerVisibility calls from touching
     * it. The cancel event is sent even when the banner view is null.
     */
    public View.OnClickListener smartBannerCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (smartBanner != null) {
                smartBanner.setVisibility(View.GONE);
                smartBannerVisible = false;
            }
            EventTracker.send(new DownloadBannerEvent("cancel", Globals.sourceTag));
        }
    };

    /**
     * Opens the store listing for the given package with the app's referrer source and the
     * "smart_banner" tag, and leaves the banner visible.
     */
    public View.OnClickListener smartBannerGetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTracker.send(new DownloadBannerEvent("get", Globals.sourceTag));
            AppInstallUtils.openStore(getActivity(), "com.renvivel.beautycircle", Globals.referrerSource, "smart_banner");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(bc_fragment_page_discover, container, false);
        smartBanner = rootView.findViewById(bc_smart_banner);
        // The banner logic is skipped entirely when the layout has no banner or Globals disables
        // it. When suppressed, the resolver is given true regardless of the install check;
        // otherwise it is given the result of AppInstallUtils.isInstalled.
        if (smartBanner != null && !Globals.isSmartBannerDisabled()) {
            if (Globals.isSmartBannerSuppressed()) {
                smartBannerVisible = Globals.resolveSmartBannerVisibility(true);
            } else {
                smartBannerVisible = Globals.resolveSmartBannerVisibility(AppInstallUtils.isInstalled(getContext(), "com.renvivel.beautycircle"));
            }
            if (smartBannerVisible) {
                EventTracker.send(new DownloadBannerEvent("show", Globals.sourceTag));
                smartBanner.setVisibility(View.VISIBLE);
                View closeButton = rootView.findViewById(bc_smart_banner_close);
                if (closeButton != null) {
                    closeButton.setOnClickListener(smartBannerCloseListener);
                }
                View installButton = rootView.findViewById(top_bar_right_get_in_icon);
                if (installButton != null) {
                    installButton.setOnClickListener(smartBannerGetListener);
                }
            } else {
                smartBanner.setVisibility(View.GONE);
            }
        }
        // The layout must provide a CLMultiColumnListView here, because every header is added
        // through that cast.
        listView = (ViewGroup) rootView.findViewById(bc_list_view);
        View topBanner = ((CLMultiColumnListView) listView).addHeaderLayout(bc_view_header_discover_top_bar, "Top Bar", 3, 3);
        // The share-look header exists only in embedded mode, so the share-look panel, camera,
        // thumbnail and avatar lookups further down depend on it.
        if (Globals.isEmbedded()) {
            ((CLMultiColumnListView) listView).addHeaderLayout(bc_view_header_discover_share_look, "Share Look", 1, 2);
        }
        // The search, trending and following views are used without null checks, so the top-bar
        // layout must contain all three.
        View searchBtn = topBanner.findViewById(search_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openSearch(getActivity(), true, null, false);
            }
        });

        trendingButton = topBanner.findViewById(bc_home_trending);
        trendingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user tap passes forceRefresh and shouldLog as true, so a newly created
                // trending adapter loads at once and a "show" event is sent.
                switchTab(TabMode.TRENDING_MODE, true, true);
            }
        });
        followingButton = topBanner.findViewById(bc_home_following);
        followingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TabMode.FOLLOW_MODE, true, true);
            }
        });
        // The selector and both tab labels are only used by alignTabIndicator, which does nothing
        // while any of them is null.
        toolBarSelector = topBanner.findViewById(DiscoverToolBarSelector);

        trendingText = topBanner.findViewById(bc_home_trending_text);
        followingText = topBanner.findViewById(bc_home_following_text);

        View addPost = topBanner.findViewById(top_bar_btn_add_post);
        if (addPost != null) {
            addPost.setOnClickListener(createPostClickListener);
        }

        initListView(inflater, rootView, Integer.valueOf(bc_view_header_discover), Integer.valueOf(bc_view_footer));
        View tabPanel = ((CLMultiColumnListView) listView).addHeaderLayout(bc_view_header_discover_tab, "Tab", 2, 1);

        // Tabs load once here and again whenever discoverTabEvent fires through tabReloadListener.
        tabScrollView = (DiscoverTabScrollView) tabPanel.findViewById(bc_discover_tab_panel);

        tabScrollView.loadTabs(this.getActivity());

        View headerView = this.headerView;
        headerInner = headerView.findViewById(bc_discover_header_inner);
        adContainer = (ViewGroup) headerView.findViewById(bc_discover_ad_container);
        // Outside embedded mode, a slideshow and a DFP ad are set up. In embedded mode, slideShow
        // and adUtility stay null, so loadCampaign returns early and every ad lifecycle call is
        // skipped.
        if (!Globals.isEmbedded()) {
            slideShow = (SlideShowView) headerView.findViewById(bc_discover_ad_panel);
            adUtility = DFPAdUtility.create(DFPAdUtility.DFPAdUnitId.MAIN, adContainer, getActivity());
        } else {
            adContainer.setVisibility(View.GONE);
            listView.findViewById(bc_share_look_panel).setOnClickListener(shareLookClickListener);
            listView.findViewById(bc_share_look_camera).setOnClickListener(cameraClickListener);
        }
        // These lookups return null when the share-look header was not added, and updateAvatar
        // checks for that.
        shareLookThumbnail = listView.findViewById(bc_share_look_thumbnail);
        avatarView = (ImageView) listView.findViewById(discover_avatar);

        this.setupPage(rootView, false, true, true, "home");

        // These four registrations are removed in onDestroy, so the listeners stay active for the
        // whole fragment lifetime.
        AccountManager.addAccountListener(accountListener);
        ListenerHub.newPostEvent.addListener(newPostListener);
        ListenerHub.followChangeEvent.addListener(followChangeListener);
        ListenerHub.discoverTabEvent.addListener(tabReloadListener);

        setupRefresh();
        return rootView;
    }

    /**
     * Shows the thumbnail only while an account token exists, and then loads the current user's
     * avatar URL. It does nothing when the share-look views are absent.
     */
    private void updateAvatar() {
        if (shareLookThumbnail != null && avatarView != null) {
            String token = AccountManager.getCurrentToken();
            shareLookThumbnail.setVisibility(token != null ? View.VISIBLE : View.GONE);
            if (token != null) {
                UserInfo user = AccountManager.getCurrentUser();
                if (user != null) {
                    avatarView.setImageURI(user.avatarUrl);
                }
            }
        }
    }

    /**
     * A single callback instance is shared by both tab adapters.
     */
    private BaseModelListAdapter.AdapterListener itemCallback = new FragmentCallbacks.ListCallback();

    /**
     * Attaches the adapter for tabMode to the shared listView and makes it the active adapter. An
     * existing adapter is refreshed only if flagged and not already loading, which avoids a second
     * concurrent load. A new trending adapter loads only when forceRefresh is passed, but a new
     * follow adapter always loads. For example, the first tap on Following creates and loads the
     * follow adapter, hides the header and tab strip, and moves the indicator under Following.
     */
    private void switchTab(TabMode tabMode, boolean forceRefresh, boolean shouldLog) {
        boolean followMode;
        if (tabMode == TabMode.TRENDING_MODE) {
            if (headerInner != null) {
                headerInner.setVisibility(View.VISIBLE);
            }
            tabScrollView.setVisibility(View.VISIBLE);
            if (trendingAdapter != null) {
                trendingAdapter.attachTo(listView);
                if (trendingAdapter.forceRefresh && !trendingAdapter.isLoading()) {
                    trendingAdapter.refresh();
                }
            } else {
                trendingAdapter = new TrendingDiscoverAdapter(getActivity(), listView, bc_view_item_discover_list, null, null, itemCallback);
                if (forceRefresh) {
                    trendingAdapter.refresh();
                }
            }
            adapter = trendingAdapter;
            if (shouldLog) {
                EventTracker.send(new BeautyHomeEvent("show", "trending", null, forceRefresh, 0));
            }
            followMode = false;
        } else {
            // The following feed has no ad header or category tabs, so both are hidden while it is
            // shown.
            if (headerInner != null) {
                headerInner.setVisibility(View.GONE);
            }
            tabScrollView.setVisibility(View.GONE);
            if (followAdapter != null) {
                followAdapter.attachTo(listView);
                if (followAdapter.forceRefresh && !followAdapter.isLoading()) {
                    followAdapter.refresh();
                }
            } else {
                followAdapter = new FollowDiscoverAdapter(getActivity(), listView, bc_view_item_discover_list, itemCallback);
                followAdapter.refresh();
            }
            adapter = followAdapter;
            if (shouldLog) {
                EventTracker.send(new BeautyHomeEvent("show", "following", null, forceRefresh, 0));
            }
            followMode = tabMode == TabMode.FOLLOW_MODE;
        }
        // Both buttons are updated on every call, so exactly one of them is selected for either
        // mode.
        trendingButton.setSelected(tabMode == TabMode.TRENDING_MODE);
        followingButton.setSelected(tabMode == TabMode.FOLLOW_MODE);

        alignTabIndicator(followMode);

        currentTabMode = tabMode;

        // The list contents have just changed, so the to-top button's visibility is recomputed
        // against the new adapter.
        this.updateToTopButtonVisibility(listView, toTopButton);
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        menuVisible = visible;
    }

    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = getActivity();
        Intent intent = activity.getIntent();
        // A TabMode extra in the activity intent overrides the remembered tab. It is cleared
        // straight away, so later resumes fall back to currentTabMode.
        TabMode tabMode = (TabMode) intent.getSerializableExtra("TabMode");
        if (tabMode != null) {
            intent.putExtra("TabMode", (TabMode) null);
            switchTab(tabMode, false, menuVisible);
            // The flag is set after switchTab has already run, so this resume does not reload the
            // list. The next refreshIfStale or switchTab will reload it.
            adapter.forceRefresh = true;
        } else {
            switchTab(currentTabMode, false, menuVisible);
        }
        // Featured-tab "show" events are sent only on later resumes, while the page is visible and
        // on the trending tab.
        if (!firstResume && menuVisible && currentTabMode == TabMode.TRENDING_MODE) {
            for (String tabName : DiscoverTabScrollView.tabNames) {
                EventTracker.send(new DiscoverFeaturedClick("show", tabName));
            }
        }
        firstResume = false;
        // An expired adapter is only flagged here, and the actual reload is left to
        // refreshIfStale.
        if (adapter != null && adapter.isRefreshExpired()) {
            adapter.forceRefresh = true;
            AppLog.debug("Set ForcedRefresh by refresh expired.");
        }
        if (adUtility != null) {
            adUtility.resume();
        }
        this.updateToTopButtonVisibility(listView, toTopButton);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adUtility != null) {
            adUtility.pause();
        }
    }

    /**
     * Flags both adapters on any account change. It reloads at once only when this page is
     * selected and resumed; otherwise the flag waits for onPageSelected or the next switchTab.
     */
    private AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        @Override
        public void onAccountChanged(UserInfo user) {
            AppLog.debug();
            if (trendingAdapter != null) {
                trendingAdapter.forceRefresh = true;
            }
            if (followAdapter != null) {
                followAdapter.forceRefresh = true;
            }
            if (PageDiscoverFragment.this.selected && PageDiscoverFragment.this.isResumed()) {
                PageDiscoverFragment.this.refreshIfStale();
            }
        }
    };

    /**
     * Only flags the adapters. The reload happens later, when refreshIfStale or a flagged reattach
     * in switchTab runs.
     */
    private ListenerHub.Listener newPostListener = new ListenerHub.Listener() {
        @Override
        public void onNotified() {
            AppLog.debug("OnNewPost");
            if (trendingAdapter != null) {
                trendingAdapter.forceRefresh = true;
            }
            if (followAdapter != null) {
                followAdapter.forceRefresh = true;
            }
        }
    };

    /**
     * Same deferred invalidation as newPostListener, triggered by follow changes.
     */
    private ListenerHub.Listener followChangeListener = new ListenerHub.Listener() {
        @Override
        public void onNotified() {
            AppLog.debug("FollowChange");
            if (trendingAdapter != null) {
                trendingAdapter.forceRefresh = true;
            }
            if (followAdapter != null) {
                followAdapter.forceRefresh = true;
            }
        }
    };

    private ListenerHub.Listener tabReloadListener = new ListenerHub.Listener() {
        @Override
        public void onNotified() {
            // tabScrollView is assigned in onCreateView before this listener is registered, so it
            // is set whenever this listener can fire.
            tabScrollView.loadTabs(PageDiscoverFragment.this.getActivity());
        }
    };

    /**
     * Listeners are removed here rather than when the view is destroyed, so they outlive the view
     * until the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        AccountManager.removeAccountListener(accountListener);
        ListenerHub.newPostEvent.removeListener(newPostListener);
        ListenerHub.followChangeEvent.removeListener(followChangeListener);
        ListenerHub.discoverTabEvent.removeListener(tabReloadListener);
        if (adUtility != null) {
            adUtility.destroy((View) adContainer);
        }
        super.onDestroy();
    }

    /**
     * Adds the "home" usage event on top of the superclass post creation.
     */
    @Override
    public void createPost() {
        super.createPost();
        EventTracker.send(new CreatePostFromUsageEvent("home"));
    }

    @Override
    public void onBottomBarShown(BottomBarFragment bar) {
        if (bar != null && listView != null) {
            // The banner is bound together with the list and to-top button but is not passed to
            // unbindScrollViews. It may be null when the layout has no banner.
            bar.bindScrollViews(this.listView, this.toTopButton, this.smartBanner);
        }
    }

    @Override
    public void onBottomBarHidden(BottomBarFragment bar) {
        if (bar != null && listView != null) {
            bar.unbindScrollViews(listView, toTopButton);
        }
    }

    /**
     * Sends the featured-tab events unless the first resume has not happened yet. If no adapter
     * exists, it creates the trending adapter with initialLoad set and then lets refreshIfStale
     * decide whether to load.
     */
    @Override
    public void onPageSelected(int index) {
        super.onPageSelected(index);
        if (!firstResume) {
            for (String tabName : DiscoverTabScrollView.tabNames) {
                EventTracker.send(new DiscoverFeaturedClick("show", tabName));
            }
        }
        if (adapter == null) {
            trendingAdapter = new TrendingDiscoverAdapter(getActivity(), listView, bc_view_item_discover_list, null, null, itemCallback);
            adapter = trendingAdapter;
            trendingAdapter.initialLoad = true;
        }

        refreshIfStale();

        if (adUtility != null) {
            adUtility.setVisibleToUser(true);
        }
    }

    /**
     * Handles results for the request codes used by the listeners and dialogs. Results with other
     * request codes are ignored here after the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 48138:
                // The gallery result must carry data; a cancelled pick or a null intent does
                // nothing.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    Uri uri = intent.getData();
                    AppLog.debug("[PickFromGallery]", uri);
                    Navigator.openPostEditor(getActivity(), uri.toString());
                }
                break;
            case 48139:
                if (resultCode == Activity.RESULT_OK) {
                    // The new photo file is scanned into the media store first, and then its file
                    // URI is handed to the post editor. Both steps use the cameraPhotoPath saved
                    // at launch.
                    MediaScannerConnection.scanFile(getContext(), new String[]{cameraPhotoPath}, null, null);
                    Uri uri = Uri.fromFile(new File(cameraPhotoPath));
                    AppLog.debug("[PickFromCamera]", uri);
                    Navigator.openPostEditor(getActivity(), uri.toString());
                }
                break;
            case 48168:
                if (resultCode == Activity.RESULT_OK) {
                    DialogUtils.dismissDialog();
                }
                break;
            case 48148:
                // The adapters are notified regardless of resultCode, so both lists redraw
                // whatever the result.
                if (trendingAdapter != null) {
                    trendingAdapter.notifyDataSetChanged();
                }
                if (followAdapter != null) {
                    followAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // After every refresh, the banner is applied once and its flag is cleared (see
        // setBannerVisibility).
        setBannerVisibility(smartBanner, true);
    }

    public static String buildTabUrl(TabMode tabMode) {
        Resources res = Globals.getInstance().getResources();
        return res.getString(bc_scheme) + "://" + ((TabMode.FOLLOW_MODE == tabMode) ? res.getString(bc_host_feed) : res.getString(bc_host_discover)) + "/";
    }

    /**
     * Does nothing without a slideshow, as in embedded mode. It queries the "discover" group when
     * no non-empty group is cached; otherwise it reuses the cached group only if the slideshow
     * asks for one. On a network error, the slideshow is given null.
     */
    private void loadCampaign(final SlideShowView slideShow) {
        if (slideShow == null) {
            return;
        }
        if (campaignGroup == null || campaignGroup.campaigns == null || campaignGroup.campaigns.isEmpty()) {
            CampaignGroup.query("discover").done(new NetworkTask.Callback() {
                @Override
                public void onDone(Object result) {
                    onCampaignGroup((CampaignGroup) result);
                }

                public void onCampaignGroup(CampaignGroup object) {
                    campaignGroup = object;
                    slideShow.setCampaignGroup(campaignGroup);
                }

                @Override
                public void onError(int error) {
                    slideShow.setCampaignGroup(null);
                }
            });
        } else if(slideShow.needsCampaignGroup()){
            slideShow.setCampaignGroup(campaignGroup);
        }
    }

    /**
     * Reloads when the adapter is flagged or reports needsRefresh. It resets the list, starts a
     * refresh and drops the cached campaign group so loadCampaign queries again. The avatar is
     * updated whenever an adapter exists, even without a reload.
     */
    private void refreshIfStale() {
        if (adapter != null) {
            if (adapter != null && (adapter.forceRefresh || adapter.needsRefresh())) {
                adapter.reset(false);
                adapter.refresh();
                campaignGroup = null;
                loadCampaign(slideShow);
            }
            updateAvatar();
        }
    }

    /**
     * Moves the selector bar under the active tab label once all three views have been measured.
     * Each zero width registers a one-shot layout listener that removes itself and retries. A
     * retry can defer again on the next zero width, so the checks run in order: following label,
     * then trending label, then selector.
     */
    private void alignTabIndicator(final boolean followMode) {
        if (toolBarSelector != null && trendingText != null && followingText != null) {
            int selectorWidth = toolBarSelector.getWidth();
            int followingTextWidth = followingText.getWidth();
            // Views not measured yet: retry once their layout is done
            if (followingTextWidth == 0) {
                followingText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        alignTabIndicator(followMode);
                    }
                });
            } else {
                int trendingTextWidth = trendingText.getWidth();
                if (trendingTextWidth == 0) {
                    trendingText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            v.removeOnLayoutChangeListener(this);
                            alignTabIndicator(followMode);
                        }
                    });
                } else if (selectorWidth == 0) {
                    toolBarSelector.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            v.removeOnLayoutChangeListener(this);
                            alignTabIndicator(followMode);
                        }
                    });
                } else {
                    // The selector is sized to the wider label, so it keeps the same width on both
                    // tabs.
                    int width = Math.max(followingTextWidth, trendingTextWidth);
                    // Worked example: followingTextWidth = 120, trendingTextWidth = 100,
                    // selectorWidth = 60 gives width = 120
                    // and scale = 2.0. With the pivot at 0 the scaled indicator spans offset to
                    // offset + 120. A target at left 300 with width 200 gives offset = 300 + 100 -
                    // 60 = 340, so the indicator covers 340..460 and is centred on 400.
                    View target = (View) (followMode ? followingText : trendingText).getParent();
                    float scale = (float) width / selectorWidth;
                    int offset = target.getLeft() + target.getWidth() / 2 - width / 2;
                    // Cancelling first stops an earlier slide from finishing after this one and
                    // leaving the bar at the old tab.
                    toolBarSelector.animate().cancel();
                    // With the pivot at the left edge, scaling grows the bar rightward from its
                    // left edge, which is why offset can be used directly as the left position.
                    toolBarSelector.setPivotX(0);
                    toolBarSelector.setScaleX(scale);
                    if (toolBarSelector.getVisibility() == View.VISIBLE) {
                        toolBarSelector.animate().translationX(offset).setDuration(200).start();
                    } else {
                        toolBarSelector.setScaleX(scale);
                        toolBarSelector.setTranslationX(offset);
                        toolBarSelector.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
