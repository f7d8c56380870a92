/*
 * Runs a discover screen with a trending tab and a following tab that share one list view.
 * switchTab swaps the attached adapter, toggles the header panels and moves the selector bar under
 * the chosen tab. onCreateView wires the top bar and registers account, refresh and chat-unread
 * listeners, and onDestroy removes them again. The listeners only set needsRefresh flags on the
 * adapters, and refreshIfNeeded does the actual reset, and only while the fragment is visible. A
 * timestamp in lastActiveTime, restarted on resume and tab show, lets reportPageStay log how long
 * each tab was viewed.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.BaseAdPostListAdapter;
import com.torletro.beautycircle.controller.adapter.DiscoverListAdapter;
import com.torletro.beautycircle.controller.adapter.PfBasePostListAdapter;
import com.torletro.beautycircle.controller.adapter.PfFeedListAdapter;
import com.torletro.beautycircle.controller.clflurry.BCMessagePageEvent;
import com.torletro.beautycircle.controller.clflurry.CampaignEventTracker;
import com.torletro.beautycircle.controller.clflurry.FollowEvent;
import com.torletro.beautycircle.controller.clflurry.LoginStateEvent;
import com.torletro.beautycircle.controller.clflurry.TabTrackEvent;
import com.torletro.beautycircle.controller.clflurry.TagShowEvent;
import com.torletro.beautycircle.model.CampaignGroup;
import com.torletro.beautycircle.model.NotificationNew;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.NotificationApi;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.DFPAdUtility;
import com.torletro.beautycircle.utility.RefreshManager;
import com.torletro.beautycircle.view.widgetpool.common.DiscoverTabScrollView;
import com.torletro.beautycircle.view.widgetpool.common.SlideShowView;
import com.torletro.beautycircle.view.widgetpool.common.TrendingTagScrollView;
import com.torletro.beautycircle.view.widgetpool.common.behavior.SmoothScrollBehavior;
import com.torletro.you.chat.ChatManager;
import com.torletro.beautycircle.model.UserInfo;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.ClickThrottle;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.Guards;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.StringUtils;
import com.pf.common.utility.ToastUtils;

public class PfDiscoverFragment extends BasePostListFragment {
    /**
     * Static, so it survives fragment recreation and is shared by every instance. switchTab writes
     * it as its last step, so during a switch it still names the tab being left.
     */
    public static Intents.TabMode currentTab = Intents.TabMode.TRENDING_MODE;
    /**
     * When set, setVisibleOnce applies exactly one visibility change and then clears it.
     */
    private static boolean pendingVisibilityOnce;
    /**
     * One throttle is shared by every top-bar button, so rapid taps across different buttons are
     * debounced together.
     */
    private final ClickThrottle clickDebouncer = new ClickThrottle();
    public long firstLoadTime;
    public long lastRefreshTime;
    protected DiscoverTabScrollView discoverTabScrollView;
    protected TrendingTagScrollView trendingTagScrollView;
    /**
     * Guards onTabChanged so the notification state is fetched only on the first tab show; account
     * changes fetch it again through accountListener.
     */
    boolean notificationLoaded;
    private PfFeedListAdapter feedAdapter;
    private DiscoverListAdapter discoverAdapter;
    /**
     * Stays true until the end of the first onResume. Tag-show events are suppressed in onResume
     * and onTabChanged while it is true.
     */
    private boolean firstResume = true;
    /**
     * Mirrors the last setMenuVisibility value; onResume passes it to switchTab as shouldLog, so
     * tab events are logged only while the menu is visible.
     */
    private boolean menuVisible;
    /**
     * Null until showAdRunnable runs. onResume schedules that runnable only while this is still
     * null, so the ad utility is created at most once per instance.
     */
    private DFPAdUtility adUtility;
    private View discoverHeaderInner;
    private ViewGroup adContainer;
    /**
     * Cached campaign data; loadCampaign reuses it while it holds campaigns, and refreshIfNeeded
     * sets it to null to force a new fetch.
     */
    private CampaignGroup campaignGroup;
    private SlideShowView slideShowView;
    private View trendingButton;
    private View followingButton;
    private View searchButton;
    private View messageButton;
    private View followingAlert;
    private View messageAlert;
    /**
     * Start of the current stay period in epoch milliseconds; stays 0 until the first onResume or
     * onTabChanged, which makes reportPageStay report a stay of 0.
     */
    private long lastActiveTime;
    private View toolBarSelector;
    private View trendingText;
    private View followingText;

    /**
     * Returns 0 whenever the active adapter is not a PfBasePostListAdapter, including when it is
     * null, because instanceof is false for null.
     */
    public long getLatestPostId() {
        if (listAdapter instanceof PfBasePostListAdapter) {
            return ((PfBasePostListAdapter) listAdapter).latestPostId;
        }
        return 0;
    }

    /**
     * Same fallback to 0 as getLatestPostId; reportPageStay sends this value with each stay event.
     */
    public long getOldestPostId() {
        if (listAdapter instanceof PfBasePostListAdapter) {
            return ((PfBasePostListAdapter) listAdapter).oldestPostId;
        }
        return 0;
    }

    /**
     * Does nothing unless the view is non-null and the pending flag is set. Because the flag is
     * cleared after one use, any later call is a no-op until the flag is set again.
     */
    public static void setVisibleOnce(final View view, boolean visible) {
        if (view != null && pendingVisibilityOnce) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            pendingVisibilityOnce = false;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the container only supplies layout
        // params and the fragment framework adds the view itself.
        final View view = inflater.inflate(AppResources.LayoutRes.bc_fragment_pf_discover, container, false);

        listView = (ViewGroup) view.findViewById(AppResources.IdRes.bc_list_view);

        final View topbar = view.findViewById(AppResources.IdRes.bc_discover_top_bar);

        // search
        searchButton = topbar.findViewById(AppResources.IdRes.bc_home_search_btn);
        // onTabChanged re-applies this same config check, so a config change is reflected the next
        // time the tab is shown.
        searchButton.setVisibility(ConfigLoader.isSearchEnabled() ? View.VISIBLE : View.GONE);
        searchButton.setOnClickListener(clickDebouncer.throttle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.openSearch(getActivity(), true);
                // The event carries the page type of whichever tab is current at the moment of the
                // click.
                new FollowEvent("click", currentTab.pageType, "search_btn", false, 0L);
            }
        }));

        // message
        messageButton = topbar.findViewById(AppResources.IdRes.bc_home_message_btn);
        // INVISIBLE rather than GONE keeps the button's space, so the neighbouring top-bar items
        // do not shift when messaging is turned off.
        messageButton.setVisibility(ConfigLoader.isMessageEnabled() ? View.VISIBLE : View.INVISIBLE);
        messageButton.setOnClickListener(clickDebouncer.throttle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user must log in first, and the messages screen opens only in
                // onSuccess. Failure or cancel shows only a debug toast, so the user stays on this
                // screen.
                if (AccountManager.getUserInfo() == null) {
                    CampaignEventTracker.logPage("message_page");
                    AccountManager.login(getActivity(), DrawableUtils.getString(AppResources.StringRes.bc_promote_register_title_messages), new AccountManager.LoginCallback() {
                        @Override
                        public void onSuccess(String accountToken) {
                            openMessages();
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showDebugLong("Get AccountToken Fail");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showDebugLong("Get AccountToken Cancel");
                        }
                    });
                } else {
                    openMessages();
                }
            }
        }));

        // message alert
        messageAlert = topbar.findViewById(AppResources.IdRes.bc_alert_message);
        // The alert starts hidden and is shown only later, by loadNotificationState or
        // chatUnreadListener, from the unread count.
        messageAlert.setVisibility(View.GONE);

        // trending/following button
        trendingButton = topbar.findViewById(AppResources.IdRes.bc_home_trending);
        trendingButton.setOnClickListener(clickDebouncer.throttle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tab buttons pass forced and shouldLog as true, so a tap always logs and a
                // newly created trending adapter is reset at once.
                switchTab(Intents.TabMode.TRENDING_MODE, true, true);
                // Runs after switchTab so the jump and fling act on the adapter that was just
                // attached.
                scrollListToTop();
            }

        }));
        followingButton = topbar.findViewById(AppResources.IdRes.bc_home_following);
        followingButton.setOnClickListener(clickDebouncer.throttle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(Intents.TabMode.FOLLOW_MODE, true, true);
                scrollListToTop();
            }
        }));

        // following alert
        followingAlert = topbar.findViewById(AppResources.IdRes.bc_alert_following);
        // Starts hidden; loadNotificationState shows it when the fetched notification reports a
        // new feed, and switchTab hides it again on entering the following tab.
        followingAlert.setVisibility(View.GONE);

        //Tool bar selector
        toolBarSelector = topbar.findViewById(AppResources.IdRes.DiscoverToolBarSelector);
        //Tab text
        trendingText = topbar.findViewById(AppResources.IdRes.bc_home_trending_text);
        followingText = topbar.findViewById(AppResources.IdRes.bc_home_following_text);

        // The cast inside the click handler assumes the host activity is a BaseActivity whenever
        // the home button is enabled.
        if (PackageUtils.isHomeButtonEnabled()) {
            ImageView homeButton = (ImageView) topbar.findViewById(AppResources.IdRes.bc_top_bar_home);
            homeButton.setVisibility(View.VISIBLE);
            homeButton.setOnClickListener(clickDebouncer.throttle(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity fragmentActivity = getActivity();
                    // Checks the activity is still alive, since a throttled click may be delivered
                    // after the activity has started finishing.
                    if (Guards.isAlive(fragmentActivity)) {
                        ((BaseActivity) fragmentActivity).navigateHome();
                    }
                }
            }));
        }

        final View addPostButton = topbar.findViewById(AppResources.IdRes.top_bar_btn_add_post);
        // The add-post button is optional in this layout, so it is wired only when present.
        if (addPostButton != null) {
            addPostButton.setOnClickListener(clickDebouncer.throttle(addPostListener));
        }

        addHeaderFooter(inflater, view, AppResources.LayoutRes.bc_view_header_discover, AppResources.LayoutRes.bc_view_footer);

        final ViewGroup headerLayout = (ViewGroup) view.findViewById(AppResources.IdRes.bc_pf_header_layout);
        // The tab header is inflated into the header layout and added explicitly, so its measured
        // height is part of headerLayout's height.
        final View headerTab = inflater.inflate(AppResources.LayoutRes.bc_view_header_discover_tab, headerLayout, false);

        headerLayout.addView(headerTab);

        SmoothScrollBehavior behavior = SmoothScrollBehavior.attach(listView);
        // The listener stays registered and runs on every global layout. Header panels are shown
        // and hidden by switchTab, so the behavior's header height must follow each change rather
        // than be read once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                behavior.setHeaderHeight(headerLayout.getMeasuredHeight());
            }
        });
        discoverTabScrollView = (DiscoverTabScrollView) headerTab.findViewById(AppResources.IdRes.bc_discover_tab_panel);
        // Both tag panels are bound to the activity before switchTab changes their visibility;
        // refreshListener binds the discover panel again later.
        discoverTabScrollView.bindActivity(getActivity());
        trendingTagScrollView = (TrendingTagScrollView) headerTab.findViewById(AppResources.IdRes.bc_trending_tag_panel);
        trendingTagScrollView.bindActivity(getActivity());
        // These three views are looked up from rootView, not from the newly inflated view.
        discoverHeaderInner = rootView.findViewById(AppResources.IdRes.bc_discover_header_inner);
        adContainer = (ViewGroup) rootView.findViewById(AppResources.IdRes.bc_discover_ad_container);
        slideShowView = (SlideShowView) rootView.findViewById(AppResources.IdRes.bc_discover_ad_panel);
        // The ad container stays hidden here; the ad itself is created later by showAdRunnable,
        // posted from onResume.
        adContainer.setVisibility(View.GONE);

        configureView(view, false, PackageUtils.isYmk(), false);

        // Each registration here has a matching removal in onDestroy. Anything added here without
        // a removal would keep this fragment reachable from the static managers.
        AccountManager.addAccountListener(accountListener);
        RefreshManager.newPostEvent.register(newPostListener);
        RefreshManager.followEvent.register(followListener);
        RefreshManager.refreshEvent.register(refreshListener);
        RefreshManager.messageEvent.register(messageVisibilityListener);
        ChatManager.getInstance().addUnreadListener(chatUnreadListener);

        // Runs after the listeners are registered, so refresh or account events fired during the
        // initial load reach this fragment.
        initData();
        return view;
    }

    private void openMessages() {
        // Logs a login-state event only when there is no account token.
        reportLoginState();
        Intents.openMessages(getActivity(), AccountManager.getUserInfo());
        new BCMessagePageEvent(BCMessagePageEvent.Operation.show);
    }

    /**
     * The cast assumes listView is a RecyclerView. The jump to position 0 moves the list itself;
     * the nested scroll is started so the upward fling, at the device's maximum velocity, is also
     * dispatched to nested-scrolling parents.
     */
    private void scrollListToTop() {
        // Jump to the top, then fling upward
        RecyclerView recyclerView = (RecyclerView) listView;
        recyclerView.scrollToPosition(0);
        recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        recyclerView.fling(0, -ViewConfiguration.get(getActivity()).getScaledMaximumFlingVelocity());
        recyclerView.setNestedScrollingEnabled(true);
    }

    /**
     * Both arguments are ignored. The page is always tracked against getActivity() under the name
     * of the current tab.
     */
    @Override
    public void trackPage(Activity activity, String pageName) {
        if (currentTab == Intents.TabMode.TRENDING_MODE) {
            super.trackPage(getActivity(), "trending");
        } else {
            super.trackPage(getActivity(), "following");
        }
    }

    /**
     * forced only matters when the trending adapter is first created; shouldLog controls the
     * tab-track and show events. The order matters: the stay report uses the old currentTab, and
     * currentTab is updated only after the adapters and selector are set.
     */
    protected void switchTab(final Intents.TabMode mode, final boolean forced, final boolean shouldLog) {
        if (mode != currentTab) {
            // Reports before any state changes, so the stay time and post count belong to the tab
            // being left. Re-selecting the same tab does not report.
            reportPageStay();
        }
        switch (mode) {
            case TRENDING_MODE:
                if (discoverHeaderInner != null) {
                    discoverHeaderInner.setVisibility(View.VISIBLE);
                }
                discoverTabScrollView.setVisibility(View.VISIBLE);
                trendingTagScrollView.setVisibility(ConfigLoader.isSearchEnabled() ? View.VISIBLE : View.GONE);
                // An existing adapter is re-attached and reset only if it is flagged and already
                // has content; an empty adapter is left alone.
                if (discoverAdapter != null) {
                    discoverAdapter.attach(listView);
                    if (discoverAdapter.needsRefresh && !discoverAdapter.isEmpty()) {
                        discoverAdapter.reset();
                    }
                } else {
                    discoverAdapter = new DiscoverListAdapter(getActivity(), listView, AppResources.LayoutRes.bc_view_item_discover_list, null, null, adapterListener);
                    discoverAdapter.addFooter(AppResources.LayoutRes.bc_view_pf_footer);
                    // A new trending adapter is reset only when forced. A new feed adapter, by
                    // contrast, is always reset when it is created.
                    if (forced) {
                        discoverAdapter.reset();
                    }
                }
                // listAdapter always points to the adapter of the current tab; refreshIfNeeded,
                // the post-id getters and the ad handling all act on it.
                listAdapter = discoverAdapter;

                if (shouldLog) {
                    TabTrackEvent.track("trending");
                }
                break;
            case FOLLOW_MODE:
                if (discoverHeaderInner != null) {
                    discoverHeaderInner.setVisibility(View.GONE);
                }
                discoverTabScrollView.setVisibility(View.GONE);
                trendingTagScrollView.setVisibility(View.GONE);
                if (feedAdapter != null) {
                    feedAdapter.attach(listView);
                    if (feedAdapter.needsRefresh && !feedAdapter.isEmpty()) {
                        feedAdapter.reset();
                    }
                } else {
                    feedAdapter = new PfFeedListAdapter(getActivity(), listView, AppResources.LayoutRes.bc_view_item_following_post, adapterListener, false);
                    feedAdapter.addFooter(AppResources.LayoutRes.bc_view_footer);
                    feedAdapter.reset();
                }
                listAdapter = feedAdapter;

                if (shouldLog) {
                    TabTrackEvent.track("following");
                }
                // Entering the following tab clears its alert dot, treating the new feed as seen.
                followingAlert.setVisibility(View.GONE);
                break;
            // Any other mode hides the panels but leaves listAdapter and its attachment unchanged.
            default:
                if (discoverHeaderInner != null) {
                    discoverHeaderInner.setVisibility(View.GONE);
                }
                discoverTabScrollView.setVisibility(View.GONE);
                trendingTagScrollView.setVisibility(View.GONE);
                break;
        }

        // The search field of the event is null when search is turned off in config.
        if (shouldLog) {
            new FollowEvent("show", mode.pageType,
                    ConfigLoader.isSearchEnabled() ? "search_btn" : null,
                    forced, 0L);
        }

        // Pending ad state is cleared after every switch, whichever adapter is now active.
        if (listAdapter instanceof BaseAdPostListAdapter) {
            ((BaseAdPostListAdapter) listAdapter).clearAdPending();
        }
        trendingButton.setSelected(mode == Intents.TabMode.TRENDING_MODE);
        followingButton.setSelected(mode == Intents.TabMode.FOLLOW_MODE);
        // Passes only whether the following tab is selected; any mode other than FOLLOW_MODE moves
        // the selector to the trending position.
        animateTabSelector(mode == Intents.TabMode.FOLLOW_MODE);
        currentTab = mode;
        // The header is attached again after the swap so the new adapter's list shows the same
        // header view.
        attachHeader(listView, headerView);
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The callback is removed before posting, so repeated resumes within 100 ms schedule only
        // one creation. The check is skipped for the isYmk package and once an ad utility exists.
        if (adContainer != null && adUtility == null && !PackageUtils.isYmk()) {
            adContainer.removeCallbacks(showAdRunnable);
            adContainer.postDelayed(showAdRunnable, 100);
        }

        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        // A TabMode extra in the activity intent overrides the saved tab on resume.
        Intents.TabMode mode = intent != null ? (Intents.TabMode) intent.getSerializableExtra("TabMode") : null;
        if (mode != null) {
            // The extra is cleared after use, so later resumes fall back to currentTab instead of
            // forcing the same tab again.
            intent.putExtra("TabMode", (Intents.TabMode) null);
            switchTab(mode, false, menuVisible);
            if (listAdapter != null) {
                // The requested tab's adapter is flagged, so refreshIfNeeded below reloads it.
                listAdapter.needsRefresh = true;
            }
        } else {
            switchTab(currentTab, false, menuVisible);
        }

        // Tag-show events fire on every resume after the first, but only while the menu is visible
        // and the trending tab is shown.
        if (!firstResume && menuVisible && currentTab == Intents.TabMode.TRENDING_MODE) {
            for (String tag : DiscoverTabScrollView.getDisplayList()) {
                new TagShowEvent("show", tag);
            }
        }
        firstResume = false;

        if (listAdapter instanceof BaseAdPostListAdapter) {
            ((BaseAdPostListAdapter) listAdapter).clearAdPending();
        }

        // Runs after switchTab so it checks the adapter of the resumed tab.
        refreshIfNeeded();

        if (adUtility != null) {
            adUtility.resume();
        }

        attachHeader(listView, headerView);

        // Starts a new stay period; onPause or the next tab switch reports the time elapsed since
        // this moment.
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * Only logs when an adapter's shouldRefresh returns true; neither adapter's state is changed
     * here.
     */
    @Override
    public void invalidateExpiredAdapters() {
        if (discoverAdapter != null) {
            if (discoverAdapter.shouldRefresh()) {
                Log.debug("Invalidate DiscoverListAdapter by refresh expired.");
            }
        }
        if (feedAdapter != null) {
            if (feedAdapter.shouldRefresh()) {
                Log.debug("Invalidate FeedListAdapter by refresh expired.");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adUtility != null) {
            adUtility.pause();
        }
        // The stay is reported on pause only while the fragment is visible to the user.
        if (visibleToUser) {
            reportPageStay();
        }
    }

    @Override
    public void onDestroy() {
        if (discoverAdapter != null) {
            discoverAdapter.release();
        }

        // Removes every listener added in onCreateView, so the static managers drop their
        // references to this fragment.
        AccountManager.removeAccountListener(accountListener);
        RefreshManager.newPostEvent.unregister(newPostListener);
        RefreshManager.followEvent.unregister(followListener);
        RefreshManager.refreshEvent.unregister(refreshListener);
        RefreshManager.messageEvent.unregister(messageVisibilityListener);
        ChatManager.getInstance().removeUnreadListener(chatUnreadListener);

        if (adUtility != null) {
            // destroy receives the container the ad was created in.
            adUtility.destroy(adContainer);
        }

        super.onDestroy();
    }

    @Override
    public void bindBottomBar(final BottomBarFragment bottomBarFragment) {
        if (bottomBarFragment != null && listView != null) {
            // The bottom bar tracks the list's scrolling along with the header view; nothing
            // happens before the list view exists.
            bottomBarFragment.attachScrollViewWithHeader(listView, null, headerView);
        }
    }

    @Override
    public void unbindBottomBar(final BottomBarFragment bottomBarFragment) {
        if (bottomBarFragment != null && listView != null) {
            // Detaches with the same list and header pair that bindBottomBar attached.
            bottomBarFragment.detachScrollView(listView, headerView);
        }
    }

    @Override
    public void onTabChanged(final int tabId) {
        super.onTabChanged(tabId);
        // Tag-show events are skipped until the first onResume has finished.
        if (!firstResume) {
            for (String tag : DiscoverTabScrollView.getDisplayList()) {
                new TagShowEvent("show", tag);
            }
        }

        // The flag is set before the asynchronous fetch starts, so repeated tab changes never
        // start a second fetch.
        if (!notificationLoaded) {
            notificationLoaded = true;
            loadNotificationState();
        }

        // When no adapter exists yet on the trending tab, a trending adapter is created with
        // filterFollowing set and without a reset; refreshIfNeeded below decides whether to load
        // it.
        if (listAdapter == null && currentTab == Intents.TabMode.TRENDING_MODE) {
            discoverAdapter = new DiscoverListAdapter(getActivity(), listView, AppResources.LayoutRes.bc_view_item_discover_list, null, null, adapterListener);
            discoverAdapter.addFooter(AppResources.LayoutRes.bc_view_pf_footer);
            listAdapter = discoverAdapter;
            discoverAdapter.filterFollowing = true;
        }

        if (discoverAdapter != null) {
            // Cleared so that reportPageStay reports ad state only for ads shown since this tab
            // became visible.
            discoverAdapter.adInserted = false;
        }
        if (feedAdapter != null) {
            feedAdapter.onTabShown();
        }
        // Called after the adapter may have been created above, so a just-built adapter can load
        // at once.
        refreshIfNeeded();
        if (adUtility != null) {
            adUtility.setActive(true);
        }
        if (searchButton != null) {
            searchButton.setVisibility(ConfigLoader.isSearchEnabled() ? View.VISIBLE : View.GONE);
        }
        if (currentTab == Intents.TabMode.TRENDING_MODE) {
            TabTrackEvent.track("trending");
        } else {
            TabTrackEvent.track("following");
        }
        // Restarts the stay timer, so time spent on other tabs is not counted toward this page.
        lastActiveTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 48138 with RESULT_OK and a data URI opens the picked image. Request code
        // 48148 redraws both lists. Any other code is handled only by super.
        switch (requestCode) {
            case 48138: {
                // A cancelled result or missing data stops here, so no image screen opens.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                Uri uri = data.getData();
                Log.debug("[PickFromGallery]", uri);
                if (uri != null) {
                    Intents.openPickedImage(getActivity(), uri.toString());
                }
                break;
            }
            case 48148: {
                // Redraw list items after returning
                if (discoverAdapter != null) {
                    // Both adapters are redrawn, not just the active one, since either may show
                    // items affected by the returned screen.
                    discoverAdapter.notifyDataSetChanged();
                }
                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }

                break;
            }
        }
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        if (feedAdapter != null) {
            // Only marks the feed adapter; the refresh itself is left to that adapter.
            feedAdapter.refreshOnVisible = true;
        }
    }

    private final Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread through the ad container's postDelayed and stores the result,
            // which also stops onResume from scheduling it again.
            adUtility = DFPAdUtility.create(DFPAdUtility.DFPAdUnitId.MAIN, adContainer, getActivity());
        }
    };

    private final AdapterEventListener adapterListener = new BaseFragment.DefaultAdapter();

    /**
     * Runs on login, logout and account switches. An empty or null token hides every alert;
     * otherwise the notification state is fetched again. Both adapters are flagged and reloaded
     * either way.
     */
    private final AccountManager.AccountChangeListener accountListener = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo user) {
            String token = AccountManager.getAccountToken();
            if (token == null || token.isEmpty()) {
                resetAccountUi();
            } else {
                loadNotificationState();
            }

            if (discoverAdapter != null) {
                discoverAdapter.needsRefresh = true;
                discoverAdapter.reload();
            }
            if (feedAdapter != null) {
                feedAdapter.needsRefresh = true;
                feedAdapter.reload();
            }
            // The list is reset only when the fragment is both visible and resumed; otherwise
            // onResume or onTabChanged handles the flag later.
            if (visibleToUser && isResumed()) {
                PfDiscoverFragment.this.refreshIfNeeded();
            }
            // Pending feed posts belong to the previous account, so they are dropped.
            if (feedAdapter != null && feedAdapter.pendingPosts != null) {
                feedAdapter.pendingPosts.clear();
            }
        }
    };

    /**
     * Only flags both adapters; the actual reload happens later in refreshIfNeeded or switchTab,
     * so a new post does not reset a hidden list.
     */
    private final RefreshManager.RefreshListener newPostListener = new RefreshManager.RefreshListener() {
        @Override
        public void onRefresh(Bundle bundle) {
            Log.debug("OnNewPost");
            if (discoverAdapter != null) {
                discoverAdapter.needsRefresh = true;
            }
            if (feedAdapter != null) {
                feedAdapter.needsRefresh = true;
            }
        }
    };

    private final RefreshManager.RefreshListener followListener = new RefreshManager.RefreshListener() {
        @Override
        public void onRefresh(Bundle bundle) {
            if (discoverAdapter != null) {
                discoverAdapter.needsRefresh = true;
            }
            if (feedAdapter != null) {
                feedAdapter.needsRefresh = true;
            }
            // A null bundle only flags the adapters; no follow change is recorded.
            if (bundle == null) {
                return;
            }

            // Bundle getters return false and 0 for missing keys, so a bundle without these keys
            // records user 0 as unfollowed.
            boolean followed = bundle.getBoolean("followFlag");
            long userId = bundle.getLong("userId");
            if (feedAdapter != null) {
                feedAdapter.setFollowChanged(true);
                // The change is recorded before the redraw and follow-state update below, so both
                // see the new state.
                feedAdapter.recordFollowChange(Long.valueOf(userId), Boolean.valueOf(followed));
            }

            if (feedAdapter != null) {
                feedAdapter.notifyDataSetChanged();
                feedAdapter.updateFollowState(userId, followed);
            }
        }
    };

    private final RefreshManager.RefreshListener refreshListener = new RefreshManager.RefreshListener() {
        @Override
        public void onRefresh(Bundle bundle) {
            // Rebinds the discover tab panel to the current activity, which may be null if the
            // fragment is detached.
            discoverTabScrollView.bindActivity(getActivity());
        }
    };

    private final RefreshManager.RefreshListener messageVisibilityListener = new RefreshManager.RefreshListener() {
        @Override
        public void onRefresh(final Bundle bundle) {
            Activity activity = getActivity();
            if (activity != null) {
                // The visibility change is posted to the main thread because the refresh event may
                // arrive on another thread; nothing happens when the fragment is detached.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageButton.setVisibility(ConfigLoader.isMessageEnabled() ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
        }
    };

    private final ChatManager.ChatUnreadListener chatUnreadListener = new ChatManager.ChatUnreadListener() {
        @Override
        public void onUnreadChanged() {
            // Returns early when messaging is off or no user is signed in, leaving the alert and
            // badge as they were.
            if (!ConfigLoader.isMessageEnabled() || AccountManager.getUserInfo() == null) {
                return;
            }

            final int unread = ChatManager.getInstance().getUnreadCount();
            Log.debug("U unread count=", unread);
            if (messageAlert == null) {
                return;
            }
            // Posted to the alert view, so the update runs on the UI thread even when the unread
            // callback does not. For example, 3 unread shows the alert and the home-tab badge; 0
            // hides both.
            messageAlert.post(new Runnable() {
                @Override
                public void run() {
                    if (unread > 0) {
                        messageAlert.setVisibility(View.VISIBLE);
                        updateHomeTabBadge(true);
                    } else {
                        messageAlert.setVisibility(View.GONE);
                        updateHomeTabBadge(false);
                    }
                }
            });
        }
    };

    /**
     * Clears the home-tab badge and both alerts; called when the account token becomes empty.
     */
    private void resetAccountUi() {
        updateHomeTabBadge(false);
        if (followingAlert != null) {
            followingAlert.setVisibility(View.GONE);
        }
        if (messageAlert != null) {
            messageAlert.setVisibility(View.GONE);
        }
    }

    /**
     * A cached group that holds campaigns is reused and shown only when the slideshow reports it
     * is ready. Otherwise the group is fetched under a key that depends on the package, and a
     * failed fetch loads the slideshow with null.
     */
    private void loadCampaign(final SlideShowView slideShow) {
        if (slideShow == null) {
            return;
        }
        if (campaignGroup != null && campaignGroup.campaigns != null && !campaignGroup.campaigns.isEmpty()) {
            if (slideShow.isReady()) {
                slideShow.load(getActivity(), campaignGroup);
            }
            return;
        }

        CampaignGroup.load(PackageUtils.isYmk() ? "discover_ymk" : "discover")
                .setCallback(new PromisedTask.PromisedTaskCallback<CampaignGroup>() {
                    @Override
                    public void onSuccess(CampaignGroup result) {
                        onCampaignLoaded(result);
                    }

                    public void onCampaignLoaded(final CampaignGroup result) {
                        // The result is cached before loading, so later calls reuse it until
                        // refreshIfNeeded clears it.
                        campaignGroup = result;
                        slideShow.load(getActivity(), campaignGroup);
                    }

                    @Override
                    public void onFailure(int errCode) {
                        slideShow.load(getActivity(), null);
                    }
                });
    }

    /**
     * Acts only with an adapter and while visible to the user. A flagged or stale list is reset,
     * and the campaign cache is cleared so the slideshow is fetched again along with the list.
     */
    private void refreshIfNeeded() {
        if (listAdapter != null && visibleToUser) {
            if (listAdapter.needsRefresh || listAdapter.isStale()) {
                listAdapter.setRefreshing(false);
                listAdapter.reset();
                campaignGroup = null;
                loadCampaign(slideShowView);
            }
        }
    }

    /**
     * The selector is scaled to the wider of the two tab texts and centred under the chosen tab.
     * For example, a selector width of 100, a following text of 80, a trending text of 60 and a
     * container at left 200 with width 160 give a scale of 0.8, a centre of 280 and a translation
     * of 240, so the bar spans 240 to 320.
     */
    private void animateTabSelector(final boolean isFollowMode) {
        if (toolBarSelector != null && trendingText != null && followingText != null) {
            //Only execute this method when the views are inflated and layouted.
            int toolBarWidth = toolBarSelector.getWidth();
            int followingTabTextWidth = followingText.getWidth();
            //It's possible that the layout pass hasn't run that's why we get 0 for text width.
            if (followingTabTextWidth == 0) {
                // Each retry listener removes itself, so a single later layout pass triggers
                // exactly one new attempt.
                followingText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(final View v,
                                               final int left,
                                               final int top,
                                               final int right,
                                               final int bottom,
                                               final int oldLeft,
                                               final int oldTop,
                                               final int oldRight,
                                               final int oldBottom) {
                        //To prevent the calling of this from causing the onLayoutChange invoke again
                        v.removeOnLayoutChangeListener(this);
                        //re-run the method
                        animateTabSelector(isFollowMode);
                    }
                });
                return;
            }
            int trendingTabTextWidth = trendingText.getWidth();
            int tabTextWidth;
            if (trendingTabTextWidth == 0) {
                trendingText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(final View v,
                                               final int left,
                                               final int top,
                                               final int right,
                                               final int bottom,
                                               final int oldLeft,
                                               final int oldTop,
                                               final int oldRight,
                                               final int oldBottom) {
                        //To prevent the calling of this from causing the onLayoutChange invoke again
                        v.removeOnLayoutChangeListener(this);
                        //re-run the method
                        animateTabSelector(isFollowMode);
                    }
                });
                return;
            }
            if (toolBarWidth == 0) {
                toolBarSelector.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v,
                                               int left,
                                               int top,
                                               int right,
                                               int bottom,
                                               int oldLeft,
                                               int oldTop,
                                               int oldRight,
                                               int oldBottom) {
                        //To prevent the calling of this from causing the onLayoutChange invoke again
                        v.removeOnLayoutChangeListener(this);
                        //re-run the method
                        animateTabSelector(isFollowMode);
                    }
                });
                return;
            }
            // The wider text sets the width, so the bar keeps the same size under both tabs.
            tabTextWidth = Math.max(followingTabTextWidth, trendingTabTextWidth);
            View buttonContainer = (View) (isFollowMode ? followingText.getParent() : trendingText.getParent());
            float xOffset = buttonContainer.getLeft() + (buttonContainer.getWidth() / 2.0f);
            float newScaleX = tabTextWidth / (float) toolBarWidth;
            float newTranslateX = xOffset - tabTextWidth / 2.0f;
            // Cancels any running slide so the new one starts from the selector's current
            // position.
            toolBarSelector.animate().cancel();
            // With the pivot at the left edge, scaling shrinks the bar toward its left side, which
            // is why the translation is the centre minus half the text width.
            toolBarSelector.setPivotX(0);
            toolBarSelector.setScaleX(newScaleX);
            // A visible selector slides over 200 ms; a hidden one is placed directly and then
            // shown, so it never slides in from its default position.
            if (toolBarSelector.getVisibility() == View.VISIBLE) {
                toolBarSelector.animate().translationX(newTranslateX).setDuration(200).start();
            } else {
                toolBarSelector.setScaleX(newScaleX);
                toolBarSelector.setTranslationX(newTranslateX);
                toolBarSelector.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The fetch runs in the background only with a non-empty token and a signed-in user; an
     * exception is logged and yields null.
     */
    private void loadNotificationState() {
        new PromisedTask<Void, Void, NotificationNew>() {
            @Override
            protected NotificationNew doInBackground(Void param) {
                String token = AccountManager.getAccountToken();
                if (token != null && !token.isEmpty()) {
                    try {
                        UserInfo user = AccountManager.getUserInfo();
                        if (user != null) {
                            return NotificationApi.fetch(user.id, false, true, false).waitForResult();
                        }
                    } catch (Exception e) {
                        Log.error("PfPageDiscoverFragment", "", e);
                    }
                }
                return null;
            }
        }.execute(null).setCallback(new PromisedTask.PromisedTaskCallback<NotificationNew>() {
            @Override
            protected void onSuccess(NotificationNew result) {
                onNotificationLoaded(result);
            }

            protected void onNotificationLoaded(NotificationNew nn) {
                if (nn != null) {
                    // A null result leaves the following alert as it was.
                    followingAlert.setVisibility(nn.newFeed ? View.VISIBLE : View.GONE);
                }
                if (messageAlert != null && AccountManager.getUserInfo() != null) {
                    // The message alert uses the chat unread count, taken as 0 when messaging is
                    // off, so the alert is hidden in that case.
                    int unread = ConfigLoader.isMessageEnabled() ? ChatManager.getInstance().getUnreadCount() : 0;
                    messageAlert.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void reportPageStay() {
        String page = null;
        int numberOfLoadedPost = 0;
        // Stays 0 and false unless the current tab has an adapter, as checked below.
        Boolean isAdsFetched = false;

        // page stays null if currentTab is null.
        if (currentTab != null) {
            page = currentTab.pageType;
        }

        long active = System.currentTimeMillis();
        // For example, lastActiveTime 10,000 and now 25,000 report 15,000. It is 0 when no start
        // time was recorded.
        long stayMillis = lastActiveTime > 0 ? (active - lastActiveTime) : 0;
        // Resets the start time so the next report covers only the time after this one.
        lastActiveTime = active;

        // The post count and ad flag come from the adapter of the current tab.
        if (currentTab == Intents.TabMode.FOLLOW_MODE && feedAdapter != null) {
            numberOfLoadedPost = feedAdapter.getPostCount();
            isAdsFetched = feedAdapter.adInserted;
        } else if (currentTab == Intents.TabMode.TRENDING_MODE && discoverAdapter != null) {
            numberOfLoadedPost = discoverAdapter.getPostCount();
            isAdsFetched = discoverAdapter.adInserted;
        }

        new FollowEvent(null,
                page,
                null,
                false,
                getOldestPostId(),
                stayMillis,
                numberOfLoadedPost,
                isAdsFetched);

        // In the following tab, one extra event is sent for each entry in the feed adapter's
        // followStates, keyed by user id.
        if (currentTab == Intents.TabMode.FOLLOW_MODE && feedAdapter != null) {
            for (int i = 0; i < feedAdapter.followStates.size(); i++) {
                new FollowEvent("following",
                        String.valueOf(feedAdapter.followStates.keyAt(i)),
                        feedAdapter.followStates.valueAt(i));
            }
        }
    }

    private void reportLoginState() {
        // Logs an event only for a signed-out state; a signed-in user produces no event.
        if (StringUtils.isEmpty(AccountManager.getAccountToken())) {
            new LoginStateEvent(false);
        }
    }

    /**
     * Finds the bottom bar by its container id; nothing happens when the fragment is detached or
     * no bottom bar is found.
     */
    private void updateHomeTabBadge(boolean flag) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BottomBarFragment f = (BottomBarFragment) activity.getSupportFragmentManager().findFragmentById(AppResources.IdRes.fragment_bottombar_panel);
            if (f != null) {
                f.setTabAlert(flag, BottomBarFragment.Tab.Home);
            }
        }
    }
}
