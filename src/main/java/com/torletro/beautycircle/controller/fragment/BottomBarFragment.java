/*
 * Inflates a bottom tab bar, wires a click listener to each tab view the layout contains, and
 * keeps tab selection, alert dots and the bar's vertical offset in step with the host activity and
 * with scrolling content. Scroll views registered through attachScrollView drive the list,
 * recycler and observable-scroll listeners; while the bar is not pinned these slide it and its
 * shadow down as content moves up, and animate it back once scrolling goes idle. They also show a
 * per-list tab view that scrolls that list back to the top. Alert dots come from a notification
 * fetch compared with a stored trend version, a stored Me-tab flag, and the chat unread listener.
 * Tab clicks ask the OnTabSelectListener before marking a tab selected. Listeners registered in
 * bindViews during onCreateView are removed again in onDestroyView.
 */
package com.torletro.beautycircle.controller.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BaseArcMenuActivity;
import com.torletro.beautycircle.BcPreferences;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.clflurry.FollowEvent;
import com.torletro.beautycircle.model.NotificationNew;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.NetworkNotification;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.view.widgetpool.common.ObservableScrollView;
import com.torletro.you.AppSession;
import com.torletro.you.chat.ChatManager;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.sync.FriendSyncHelper;
import com.torletro.you.sync.XmppConnectHelper;
import com.torletro.beautycircle.model.UserInfo;
import com.pf.common.android.DebugUtils;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.StringUtils;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A fragment containing the bottom bar
 */
public class BottomBarFragment extends Fragment {

    /**
     * Starts true and is not changed here, so translateBar returns at once and
     * animateRestore(false) does nothing; only a forced restore animates.
     */
    private boolean barPinned = true;
    /**
     * Run by the write-post tab click; set together with that tab's visibility through
     * setWritePost.
     */
    private Runnable writePostAction;
    /**
     * Run when the Add tab is clicked while not yet selected, before the tab listener is
     * consulted.
     */
    private Runnable addAction;
    /**
     * Run instead of addAction when the Add tab is clicked while already selected.
     */
    private Runnable addSelectedAction;
    /**
     * Set to true by the recycler scroll listener on every scroll state change; never reset here.
     */
    public boolean userScrolled;
    /**
     * Latest trend version fetched by refreshTrendAlert; the Home click stores it in preferences
     * so the dot stays hidden until a different version arrives.
     */
    private String trendVersion;
    /**
     * Set by scrollToTop for lists and recyclers so setTabVisible keeps the back-to-top tab hidden
     * during the programmatic scroll; the list listener clears it once the header rows are back in
     * view.
     */
    private boolean ignoreScroll;
    /**
     * Header passed to attachScrollViewWithHeader; scrollToTop and setTabVisible hand it to
     * PfDiscoverFragment.setVisibleOnce.
     */
    private View toolbarView;

    /**
     * Lets the host veto a tab switch; a click marks its tab selected only when canSelectTab
     * returns true, and with no listener set no click changes the selection.
     */
    public interface OnTabSelectListener {
        boolean canSelectTab(Tab tab);
    }

    /**
     * Empty has no matching tab view, so selecting it leaves every bar tab unselected in the
     * normal case.
     */
    public enum Tab {
        Empty,
        Home,
        Search,
        Shop,
        Add,
        Notifications,
        Me
    }

    /**
     * Root view returned from onCreateView; its translationY is what the scroll code moves.
     */
    private View bottomBar;
    /**
     * Looked up lazily from the activity by getShadowView and moved by the same amount as the bar.
     */
    private View shadowView;
    private View writePostTab;
    private View discoverTab;
    private View searchTab;
    private View shopTab;
    private View addTab;
    private View notificationsTab;
    private View meTab;
    /**
     * Red dot on the Home tab, shown for a new trend version or unread chats.
     */
    private View discoverAlert;
    private View notificationAlert;
    private OnTabSelectListener tabListener;
    /**
     * Static, so long presses on the Me tab are counted across every instance of this fragment;
     * clicks on the Home, Search, Shop and Add tabs reset it.
     */
    static int longClickCount = 0;

    /**
     * Maps each attached scroll view to its back-to-top tab view (which may be null).
     */
    private final TreeMap<View, View> scrollViewTabs = new TreeMap<>(new Comparator<Object>() {
        @Override
        public int compare(Object left, Object right) {
            return compareViews((View)left, (View) right);
        }

        public int compareViews(View left, View right) {
            // Keys are ordered by the difference of their hash codes, so a lookup finds the entry
            // whose key has the same hash code; a null on either side compares as equal.
            int result = 0;
            if (left != null && right != null) {
                result = left.hashCode() - right.hashCode();
            }
            return result;
        }
    });

    /**
     * A login or account switch re-runs the trend check and the chat refresh.
     */
    private final AccountManager.AccountChangeListener accountListener = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo ui) {
            refreshTrendAlert();
            refreshChatAlerts();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        bottomBar = inflater.inflate(AppResources.LayoutRes.bc_fragment_bottombar_black, container, false);
        bindViews(bottomBar);
        return bottomBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a configuration change to the shop flag is shown when the
        // screen returns.
        updateShopTabs();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registrations in bindViews; without this each recreated view would add
        // another listener that keeps referring to the old one.
        AccountManager.removeListener(accountListener);
        ChatManager.getInstance().removeUnreadListener(chatUnreadListener);
        super.onDestroyView();
    }

    /**
     * Each tab is optional in the layout, so every lookup is null-checked and a missing tab simply
     * gets no listener. The account and chat listeners are registered here, once per created view,
     * and the alert dots are refreshed at the end.
     */
    private void bindViews(View bar) {
        discoverTab = bar.findViewById(AppResources.IdRes.bottom_bar_tab_discover);
        if (discoverTab != null) {
            discoverTab.setOnClickListener(discoverClickListener);
        }
        searchTab = bar.findViewById(AppResources.IdRes.bottom_bar_tab_search);
        if (searchTab != null) {
            searchTab.setOnClickListener(searchClickListener);
        }
        shopTab = bar.findViewById(AppResources.IdRes.bottom_bar_tab_shop);
        if (shopTab != null) {
            shopTab.setOnClickListener(shopClickListener);
        }
        addTab = bar.findViewById(AppResources.IdRes.bottom_bar_tab_add);
        if (addTab != null) {
            addTab.setOnClickListener(addClickListener);
        }
        writePostTab = bar.findViewById(AppResources.IdRes.bottom_bar_tab_write_post);
        if (writePostTab != null) {
            writePostTab.setOnClickListener(writePostClickListener);
        }
        notificationsTab = bar.findViewById(AppResources.IdRes.bottom_bar_tab_notifications);
        if (notificationsTab != null) {
            notificationsTab.setOnClickListener(notificationsClickListener);
        }
        meTab = bar.findViewById(AppResources.IdRes.bottom_bar_tab_me);
        if (meTab != null) {
            meTab.setOnClickListener(meClickListener);
            // A long press on the Me tab also counts toward the hidden developer-mode toggle.
            meTab.setOnLongClickListener(devModeListener);
            // Runs before the account and chat listeners are registered; it only reads a
            // preference.
            refreshMeAlert();
        }
        AccountManager.addListener(accountListener);
        ChatManager.getInstance().addUnreadListener(chatUnreadListener);
        discoverAlert = bar.findViewById(AppResources.IdRes.bc_discover_new_alert);
        notificationAlert = bar.findViewById(AppResources.IdRes.bc_notification_new_alert);
        refreshTrendAlert();
        refreshChatAlerts();
    }

    /**
     * Counts long presses on the Me tab; on the fifth one it turns on debug mode through the host
     * activity and resets the counter to zero. Returning false leaves the long press unconsumed.
     */
    protected View.OnLongClickListener devModeListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            longClickCount++;
            if (longClickCount == 5) {
                Activity activity = getActivity();
                // If the host is not a BaseActivity nothing is switched on, but the counter is
                // still reset below.
                if (activity instanceof BaseActivity) {
                    DebugUtils.setDebugMode(true);
                    ((BaseActivity) activity).showMessage(getString(AppResources.StringRes.bc_developmode_text));
                    ((BaseActivity) activity).refreshDevelopMode();
                }
                longClickCount = 0;
            }
            return false;
        }
    };

    /**
     * Does nothing once the fragment is detached. For a logged-in session it builds a
     * FriendManager for the activity, connects the XMPP helper with it and starts a friend sync.
     */
    private void refreshChatAlerts() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FriendManager friendManager = new FriendManager(activity);
        if (AppSession.getInstance().isLoggedIn()) {
            XmppConnectHelper xmppHelper = new XmppConnectHelper();
            xmppHelper.connect(friendManager);

            FriendSyncHelper syncHelper = new FriendSyncHelper(friendManager);
            syncHelper.sync();
        }
    }

    /**
     * The task's run step reads the current account token and user and blocks on the notification
     * request with waitForResult; the done callback then decides whether the Home dot is shown.
     */
    private void refreshTrendAlert() {
        new PromisedTask<Void, Void, NotificationNew>() {
            @Override
            protected NotificationNew run(Void input) {
                String accountToken = AccountManager.getAccountToken();
                // With no token, or no current user below, the task yields null and the callback
                // leaves the dot as it is.
                if (accountToken != null && !accountToken.isEmpty()) {
                    try {
                        NotificationNew notificationNew = null;
                        final UserInfo user = AccountManager.getCurrentUserInfo();
                        if (user != null) {
                            notificationNew = NetworkNotification.getNotificationNew(user.id, false, false, true).waitForResult();
                        }
                        return notificationNew;
                    } catch (Exception e) {
                        Log.d("BottomBarFragment", "", e);
                        return  null;
                    }
                }
                return null;
            }
        }
        .execute(null)
        .done(new PromisedTask.TaskCallback() {
            @Override
            protected void onDone(Object result) {
                onResult((NotificationNew) result);
            }

            protected void onResult(NotificationNew notificationNew) {
                // A null result or an empty trendVer leaves both the dot and trendVersion
                // unchanged.
                if (notificationNew != null && !StringUtils.isNullOrEmpty(notificationNew.trendVer)) {
                    BcPreferences prefs = BcPreferences.getPrefs();
                    String oldVersion = prefs.getString("PREF_KEY_TREND_NEW_ALERT_STATUS", null);
                    trendVersion = notificationNew.trendVer;
                    // The dot shows whenever the fetched version differs from the stored one,
                    // including when nothing is stored yet; the stored value is written by the
                    // Home click.
                    boolean isVisible = !trendVersion.equals(oldVersion);
                    discoverAlert.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * The stored status defaults to 0, so the Me dot shows until the Me tab has once been
     * selected, which stores 1; any value of 1 or more hides it.
     */
    private void refreshMeAlert() {
        BcPreferences prefs = BcPreferences.getPrefs();
        int meAlertStatus = prefs.getInt("PREF_KEY_ME_NEW_ALERT_STATUS", 0);

        boolean isVisible = (meAlertStatus < 1);
        setMeAlertVisible(isVisible);
    }

    private void setMeAlertVisible(boolean isVisible) {
        if (meTab != null) {
            View alert = meTab.findViewById(AppResources.IdRes.bc_me_new_alert);
            // INVISIBLE rather than GONE keeps the dot's layout space, so hiding it does not shift
            // the tab's content.
            alert.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The action is stored even when the write-post tab is missing from the layout; it runs only
     * if that tab exists and is clicked.
     */
    public void setWritePost(boolean visible, Runnable action) {
        if (writePostTab != null) {
            writePostTab.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        writePostAction = action;
    }

    /**
     * The shadow lives in the activity's layout, not in this fragment's view, so it is looked up
     * there on first use and cached.
     */
    private View getShadowView() {
        if (shadowView == null && getActivity() != null) {
            shadowView = getActivity().findViewById(AppResources.IdRes.fragment_bottombar_shadow);
        }
        return shadowView;
    }

    /**
     * Moves the bar opposite to moveY and clamps its offset between 0 (fully shown) and its height
     * (fully hidden). With a height of 150 and offset 40, moveY -30 gives 70; moveY 60 gives -20,
     * clamped to 0.
     */
    private void translateBar(float moveY) {
        if (barPinned) return;
        if (bottomBar == null) return;
        float y = bottomBar.getTranslationY();
        y -= moveY;
        if (y < 0) {
            y = 0;
        } else if (y > bottomBar.getHeight()) {
            y = bottomBar.getHeight();
        }
        bottomBar.setTranslationY(y);
        // The shadow gets the same offset so it stays attached to the top edge of the bar.
        getShadowView().setTranslationY(y);
    }

    /**
     * Animates the bar back even when pinned, as long as it is currently moved down at all.
     */
    public void restoreBar() {
        animateRestore(true);
    }

    /**
     * With force false it gives up when the bar is pinned, already at 0, or fully hidden, so a bar
     * scrolled completely away stays hidden when scrolling stops. With force true it returns only
     * when the offset is 0 or less.
     */
    private void animateRestore(boolean force) {
        if (barPinned && !force) return;
        float y = bottomBar.getTranslationY();
        if (y <= 0 || !force && y >= bottomBar.getHeight()) return;
        // Two animators are loaded from the same resource because one instance can have only one
        // target; bar and shadow are animated separately but identically.
        Animator show = AnimatorInflater.loadAnimator(getActivity(), AppResources.AnimatorRes.bc_anim_restore_bottom_bar);
        show.setTarget(bottomBar);
        show.start();

        show = AnimatorInflater.loadAnimator(getActivity(), AppResources.AnimatorRes.bc_anim_restore_bottom_bar);
        show.setTarget(getShadowView());
        show.start();
    }

    /**
     * Maps the enum to a tab view id, looks the view up in the activity, and selects it while
     * deselecting all the others. In the main app it then tells a BaseActivity host whether the
     * Add tab became selected or deselected.
     */
    public void selectTab(Tab tab, boolean animate) {
        // Stays android.R.id.empty for Tab.Empty, which normally matches no tab, so every tab ends
        // up deselected.
        int resId = android.R.id.empty;
        if (tab == Tab.Home) resId = AppResources.IdRes.bottom_bar_tab_discover;
        else if (tab == Tab.Search) resId = AppResources.IdRes.bottom_bar_tab_search;
        else if (tab == Tab.Shop) resId = AppResources.IdRes.bottom_bar_tab_shop;
        else if (tab == Tab.Add) resId = AppResources.IdRes.bottom_bar_tab_add;
        else if (tab == Tab.Notifications) resId = AppResources.IdRes.bottom_bar_tab_notifications;
        else if (tab == Tab.Me) resId = AppResources.IdRes.bottom_bar_tab_me;

        Activity activity = getActivity();
        if (activity != null) {
            View tabView = activity.findViewById(resId);
            updateTabSelection(tabView, animate);
        }

        // Outside the main app, or with a host that is not a BaseActivity, only the visual
        // selection changes.
        if (!PackageUtils.isMainApp() || !(activity instanceof BaseActivity)) return;
        if (Tab.Add == tab) {
            ((BaseActivity) activity).onAddTabSelected();
        } else {
            ((BaseActivity) activity).onAddTabDeselected();
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        tabListener = listener;
    }

    /**
     * Compares references, so a null or unknown tabView deselects all six tabs.
     */
    private void updateTabSelection(View tabView, boolean animate) {
        applyTabSelection(discoverTab, discoverTab == tabView, animate);
        applyTabSelection(searchTab, searchTab == tabView, animate);
        applyTabSelection(shopTab, shopTab == tabView, animate);
        applyTabSelection(addTab, addTab == tabView, animate);
        applyTabSelection(notificationsTab, notificationsTab == tabView, animate);
        applyTabSelection(meTab, meTab == tabView, animate);
    }

    /**
     * Missing tabs are skipped. Only when the Home tab is selected with animate true does it
     * construct FollowEvent objects for the discover mode currently shown; trending and following
     * produce two each, the second carrying the search_btn action only when the shop is enabled.
     */
    private void applyTabSelection(View tab, boolean selected, boolean animate) {
        if (tab == null) {
            return;
        }

        tab.setSelected(selected);

        if (tab == discoverTab && selected && animate) {
            if (Intents.TabMode.TRENDING_MODE == PfDiscoverFragment.currentTab) {
                new FollowEvent("show", "trending", null, false, 0L);
                String action = ConfigLoader.isShopEnabled() ? "search_btn" : null;
                new FollowEvent("show", "trending", action, false, 0L);
            } else if (Intents.TabMode.SHOP_MODE == PfDiscoverFragment.currentTab) {
                new FollowEvent("show", "shop", null, false, 0L);
            } else {
                new FollowEvent("show", "following", null, false, 0L);
                String action = ConfigLoader.isShopEnabled() ? "search_btn" : null;
                new FollowEvent("show", "following", action, false, 0L);
            }
        }
    }

    /**
     * Registers the scroll view like attachScrollView and keeps the header for later toolbar
     * visibility calls.
     */
    public void attachScrollViewWithHeader(ViewGroup scrollView, View tab, View headerView) {
        attachScrollView(scrollView, tab);
        this.toolbarView = headerView;
    }

    /**
     * Only ListView, RecyclerView and ObservableScrollView subclasses are supported; any other
     * view returns before being recorded. A ListView's existing scroll listener is replaced, while
     * a RecyclerView keeps its other listeners.
     */
    public void attachScrollView(ViewGroup scrollView, View tab) {
        if (scrollView == null) return;
        Class cls = scrollView.getClass();
        if (ListView.class.isAssignableFrom(cls)) {
            ((ListView) scrollView).setOnScrollListener(listViewScrollListener);
        } else if (RecyclerView.class.isAssignableFrom(cls)) {
            ((RecyclerView) scrollView).addOnScrollListener(recyclerScrollListener);
        } else if (ObservableScrollView.class.isAssignableFrom(cls)) {
            ((ObservableScrollView) scrollView).setOnScrollChangeListener(observableScrollListener);
        } else return;
        // Recorded even when tab is null, so the scroll listeners still move the bar for this
        // view.
        scrollViewTabs.put(scrollView, tab);
        if (tab != null) {
            tab.setOnClickListener(tabClickListener);
            // The back-to-top tab starts hidden and appears only once the list has scrolled past
            // its header rows.
            setTabVisible(tab, false);
        }
    }

    /**
     * Mirrors attachScrollView: unsupported view types are left untouched and stay in the map.
     */
    public void detachScrollView(ViewGroup scrollView, View tab) {
        if (scrollView == null) return;
        Class cls = scrollView.getClass();
        if (ListView.class.isAssignableFrom(cls)) {
            ((ListView) scrollView).setOnScrollListener(null);
        } else if (RecyclerView.class.isAssignableFrom(cls)) {
            ((RecyclerView) scrollView).removeOnScrollListener(recyclerScrollListener);
        } else if (ObservableScrollView.class.isAssignableFrom(cls)) {
            ((ObservableScrollView) scrollView).setOnScrollChangeListener((ObservableScrollView.OnScrollChangeListener) null);
        } else return;
        scrollViewTabs.remove(scrollView);
        if (tab != null) {
            tab.setOnClickListener(null);
        }
    }

    /**
     * Any request to show is turned into a hide while ignoreScroll is set. The change happens only
     * on a real transition, so the 300 ms fade-in and the toolbar call run once each time the tab
     * is shown.
     */
    protected void setTabVisible(View tab, boolean visible) {
        if (ignoreScroll) {
            visible = false;
        }
        if (visible) {
            if (tab != null && tab.getVisibility() != View.VISIBLE) {
                tab.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(tab, "alpha", 0, 1).setDuration(300).start();
                PfDiscoverFragment.setVisibleOnce(toolbarView, false);
            }
        } else {
            if (tab != null && tab.getVisibility() != View.INVISIBLE) {
                // INVISIBLE keeps the tab's layout space; scrollToTop uses GONE instead, and both
                // count as not visible for the next show.
                tab.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * When tab is null it is looked up from the attached views. Lists and recyclers set
     * ignoreScroll so the back-to-top tab does not reappear while the programmatic scroll passes
     * over content.
     */
    protected void scrollToTop(View scrollView, View tab) {
        if (toolbarView != null) {
            PfDiscoverFragment.setVisibleOnce(toolbarView, true);
        }
        if (tab == null) {
            tab = scrollViewTabs.get(scrollView);
        }
        if (scrollView instanceof ListView) {
            ignoreScroll = true;
            if (tab != null) {
                tab.setVisibility(View.GONE);
            }
            ((ListView) scrollView).setSelection(0);
            ((ListView) scrollView).smoothScrollToPositionFromTop(0, 0);
        } else if (scrollView instanceof ObservableScrollView) {
            scrollView.scrollTo(0, 0);
        } else if (scrollView instanceof RecyclerView) {
            // Jumps to position 0, then flings upward at the device's maximum fling velocity
            // (negative y means toward the top) so any nested scrolling parent also scrolls back.
            ignoreScroll = true;
            ((RecyclerView) scrollView).scrollToPosition(0);
            ((RecyclerView) scrollView).startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            ((RecyclerView) scrollView).fling(0, -ViewConfiguration.get(getActivity()).getScaledMaximumFlingVelocity());
            ((RecyclerView) scrollView).setNestedScrollingEnabled(true);
        }
    }

    /**
     * Casts the host to BaseArcMenuActivity, so it expects that host type. Pages that are not a
     * BaseFragment are ignored, and a page whose handleScrollToTop returns true has handled the
     * request itself.
     */
    protected void scrollCurrentToTop() {
        BaseArcMenuActivity parent = (BaseArcMenuActivity) getActivity();
        if (parent == null) return;
        ArcMenuPage current = parent.getCurrentPage();
        if (!(current instanceof BaseFragment)) return;
        BaseFragment fragment = (BaseFragment) current;

        if (fragment.handleScrollToTop()) return;
        scrollToTop(fragment.scrollableView, null);
    }

    /**
     * Sets the alert indicator of the given tab visible or invisible.
     * It does nothing if the alert view does not exist or the tab is selected.
     */
    public void setTabAlert(boolean visible, Tab tab) {
        // Only Home and Notifications have alert views; for any other tab nothing happens and the
        // activity is not notified.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        if (tab == Tab.Home && discoverAlert != null && !discoverTab.isSelected()) {
            discoverAlert.setVisibility(visibility);
            notifyAlertChanged(visible, Tab.Home);
        } else if (tab == Tab.Notifications && notificationAlert != null && !notificationsTab.isSelected()) {
            notificationAlert.setVisibility(visibility);
            notifyAlertChanged(visible, Tab.Notifications);
        }
    }

    /**
     * Mirrors the dot state to a BaseActivity host; other hosts are not told.
     */
    private void notifyAlertChanged(boolean visible, Tab tab) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            if (tab == Tab.Notifications) {
                ((BaseActivity) activity).setNotificationAlert(visible);
            } else if (tab == Tab.Home) {
                ((BaseActivity) activity).setHomeAlert(visible);
            }
        }
    }

    /**
     * Click handler for back-to-top tabs. It scans every entry, so a tab shared by several scroll
     * views scrolls each of them to the top.
     */
    protected View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View tab) {
            for (Map.Entry<View, View> entry : scrollViewTabs.entrySet()) {
                if (!tab.equals(entry.getValue())) continue;
                View scrollView = entry.getKey();
                if (scrollView == null) continue;
                scrollToTop(scrollView, tab);
            }
        }
    };

    /**
     * Clicking the already-selected Home tab scrolls the current page to the top and does not
     * touch the alert.
     */
    protected View.OnClickListener discoverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            longClickCount = 0;
            if (view.isSelected()) {
                scrollCurrentToTop();
                return;
            }
            // Storing the current trendVersion marks this version as seen, so refreshTrendAlert
            // hides the dot until the server reports a different one.
            if (discoverAlert.getVisibility() == View.VISIBLE) {
                BcPreferences prefs = BcPreferences.getPrefs();
                prefs.putString("PREF_KEY_TREND_NEW_ALERT_STATUS", trendVersion);
                setTabAlert(false, Tab.Home);
            }
            // The alert is cleared even if the listener then refuses the switch.
            if (tabListener != null && tabListener.canSelectTab(Tab.Home)) {
                updateTabSelection(view, false);
            }
        }
    };

    protected View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            longClickCount = 0;
            if (tabListener != null && tabListener.canSelectTab(Tab.Search)) {
                updateTabSelection(view, false);
            }
        }
    };

    /**
     * Unlike the Home tab, a reselected Shop tab tells the current page and then still goes on to
     * ask the listener for selection.
     */
    protected View.OnClickListener shopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            longClickCount = 0;
            if (view.isSelected()) {
                BaseArcMenuActivity parent = (BaseArcMenuActivity) getActivity();
                if (parent != null) {
                    ArcMenuPage current = parent.getCurrentPage();
                    if (current instanceof BaseFragment) {
                        ((BaseFragment) current).onTabReselected();
                    }
                }
            }

            if (tabListener != null && tabListener.canSelectTab(Tab.Shop)) {
                updateTabSelection(view, false);
            }
        }
    };

    /**
     * A reselected Add tab runs addSelectedAction and stops; otherwise addAction runs first and
     * selection follows only if the listener agrees.
     */
    protected View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            longClickCount = 0;
            if (view.isSelected()) {
                if (addSelectedAction != null) {
                    addSelectedAction.run();
                }
                return;
            }

            if (addAction != null) {
                addAction.run();
            }

            if (tabListener != null && tabListener.canSelectTab(Tab.Add)) {
                updateTabSelection(view, false);
            }
        }
    };

    /**
     * Does not reset the long-press counter and does not change the tab selection.
     */
    protected View.OnClickListener writePostClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (writePostAction != null) {
                writePostAction.run();
            }
        }
    };

    /**
     * Reselecting scrolls to the top; otherwise the dot is cleared before the listener is asked,
     * so a refused switch still hides it.
     */
    protected View.OnClickListener notificationsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.isSelected()) {
                scrollCurrentToTop();
                return;
            }
            setTabAlert(false, Tab.Notifications);
            if (tabListener != null && tabListener.canSelectTab(Tab.Notifications)) {
                updateTabSelection(view, false);
            }
        }
    };

    protected View.OnClickListener meClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reselecting scrolls to the top and keeps the stored Me alert status unchanged.
            if (view.isSelected()) {
                scrollCurrentToTop();
                return;
            }
            if (tabListener != null && tabListener.canSelectTab(Tab.Me)) {
                updateTabSelection(view, false);

                //update me tab alert status to local
                BcPreferences prefs = BcPreferences.getPrefs();
                // Stored only after the switch was allowed, so a refused click leaves the Me dot
                // showing.
                prefs.putInt("PREF_KEY_ME_NEW_ALERT_STATUS", 1);
                setMeAlertVisible(false);
            }
        }
    };

    /**
     * Adapts list, recycler and observable-scroll events into one callback style. State changes
     * from lists and recyclers are converted to RecyclerView state constants and forwarded to
     * onScrollStateChanged with a null ObservableScrollView. Movement is measured from the first
     * child's position and reported through onScrollChanged with accumulated totals; subclasses
     * supply those two ObservableScrollView callbacks.
     */
    public abstract static class BaseScrollListener
            extends RecyclerView.OnScrollListener
            implements AbsListView.OnScrollListener, ObservableScrollView.OnScrollChangeListener {

        /**
         * Running totals of how far content has moved since this listener first saw a stable first
         * child; they are never reset.
         */
        private int totalDx = 0;
        private int totalDy = 0;
        private float lastChildX = 0;
        private float lastChildY = 0;
        private View firstChild = null;

        /**
         * Maps FLING to SETTLING, TOUCH_SCROLL to DRAGGING and IDLE to IDLE; any other value is
         * passed through unchanged.
         */
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            int state;
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    state = RecyclerView.SCROLL_STATE_SETTLING;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    state = RecyclerView.SCROLL_STATE_DRAGGING;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    state = RecyclerView.SCROLL_STATE_IDLE;
                    break;
                default:
                    state = scrollState;
                    break;
            }
            onScrollStateChanged((ObservableScrollView)null, state);
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            trackScrollDelta(absListView);
        }

        /**
         * RecyclerView states already use the target constants, so each known state maps to
         * itself.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            int state;
            switch (scrollState) {
                case RecyclerView.SCROLL_STATE_SETTLING:
                    state = RecyclerView.SCROLL_STATE_SETTLING;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    state = RecyclerView.SCROLL_STATE_DRAGGING;
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    state = RecyclerView.SCROLL_STATE_IDLE;
                    break;
                default:
                    state = scrollState;
                    break;
            }
            onScrollStateChanged((ObservableScrollView)null, state);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            trackScrollDelta(recyclerView);
        }

        /**
         * A delta is measured only when the same child stays first between two calls; when a
         * different view becomes first the new position just becomes the baseline. If the same
         * first child moves from y=100 to y=80, dy is 20 and totalDy grows by 20, reported with
         * the previous totals as the old values.
         */
        private void trackScrollDelta(ViewGroup view) {
            int lastDx = totalDx;
            int lastDy = totalDy;
            View lastChild = firstChild;
            float lastX = lastChildX;
            float lastY = lastChildY;

            // With no children the baseline is kept as it was, so the next call compares against
            // the last child seen.
            if (view.getChildCount() <= 0) {
                return;
            }

            firstChild = view.getChildAt(0);
            lastChildX = firstChild.getX();
            lastChildY = firstChild.getY();

            if (firstChild != lastChild) {
                return;
            }

            // Previous position minus current position, so content moving up gives a positive
            // delta; the cast drops fractional pixels.
            int dx = (int)(lastX - lastChildX);
            int dy = (int)(lastY - lastChildY);

            totalDx += dx;
            totalDy += dy;
            onScrollChanged(null, totalDx, totalDy, lastDx, lastDy);
        }
    }

    /**
     * Each registered adapter receives every event forwarded by the list and recycler listeners;
     * ordering uses the same hash-code difference as scrollViewTabs.
     */
    private final TreeSet<BaseScrollListener> scrollCallbacks = new TreeSet<>(new Comparator<BaseScrollListener>() {
        @Override
        public int compare(BaseScrollListener left, BaseScrollListener right) {
            int result = 0;
            if (left != null && right != null) {
                result = left.hashCode() - right.hashCode();
            }
            return result;
        }
    });

    /**
     * Shared by every attached ListView. It forwards events to scrollCallbacks, moves the bar
     * while a scroll is under way, restores it on idle, and toggles the list's back-to-top tab.
     */
    private final AbsListView.OnScrollListener listViewScrollListener = new AbsListView.OnScrollListener() {
        // True between a non-idle state change and the next idle one; onScroll ignores movement
        // outside that window.
        private boolean scrolling;
        // First visible position and first child y seen last; a bar move is computed only when the
        // same position is still first.
        private int lastFirstPos = -1;
        private float lastChildY = -1;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            for (BaseScrollListener callback : scrollCallbacks) {
                callback.onScrollStateChanged(absListView, scrollState);
            }

            // On idle the bar animates back unless it is pinned or fully hidden; any other state
            // records a fresh baseline from the current first child.
            if (scrollState == SCROLL_STATE_IDLE) {
                scrolling = false;
                animateRestore(false);
            } else if (absListView != null) {
                scrolling = true;
                lastFirstPos = absListView.getFirstVisiblePosition();
                View child = absListView.getChildAt(0);
                lastChildY = (child != null)? child.getY(): 0;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            for (BaseScrollListener callback : scrollCallbacks) {
                callback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            // Skips layout-driven onScroll calls made while no scroll is under way and lists with
            // nothing visible.
            if (!scrolling || visibleItemCount <= 0) {
                return;
            }

            View child = view.getChildAt(0);
            float nowY = child.getY();

            // While the first child's top is still at or below the list top, the list is at its
            // start, so neither the bar nor the back-to-top tab change.
            if (nowY >= 0) {
                return;
            }

            // The child's y change drives the bar. If the first child went from y=-10 to y=-40,
            // moveY is -30 and the bar slides 30 pixels further down.
            if (lastFirstPos == firstVisibleItem) {  // the same view
                translateBar(nowY - lastChildY);
            }

            if (scrollViewTabs.containsKey(view)) {
                View tab = scrollViewTabs.get(view);
                int headerViewNum = ((ListView) view).getHeaderViewsCount();
                // The tab shows once the first visible position is past all header rows and one
                // more item. With 2 headers it shows at position 3 and hides at 2, which also
                // clears ignoreScroll.
                boolean visible = (headerViewNum + 1 <= firstVisibleItem);
                if (!visible) ignoreScroll = false;
                setTabVisible(tab, visible);
            }

            lastFirstPos = firstVisibleItem;
            lastChildY = nowY;
        }
    };

    /**
     * Shared by every attached RecyclerView; it works like the list listener but asks the layout
     * manager for the first visible position.
     */
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        private boolean scrolling;
        private int lastFirstPos = -1;
        private float lastChildY = -1;

        // For a linear layout the first visible position is used directly. For a staggered grid
        // the smallest first position over all spans is used, so spans [4, 3] give 3. Any other
        // layout manager, or none, gives 0.
        private int firstVisibleIndex(RecyclerView recyclerView) {
            int firstItemPos;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager)layoutManager;
                firstItemPos = lm.findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager)layoutManager;
                int[] positions = sgm.findFirstVisibleItemPositions(new int[sgm.getSpanCount()]);
                int finalPos = Integer.MAX_VALUE;
                for (int pos : positions) {
                    finalPos = Math.min(finalPos, pos);
                }
                firstItemPos = finalPos;
            } else {
                firstItemPos = 0;
            }

            return firstItemPos;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            userScrolled = true;

            for (BaseScrollListener callback : scrollCallbacks) {
                callback.onScrollStateChanged(recyclerView, newState);
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrolling = false;
                animateRestore(false);
            } else if (recyclerView != null) {
                scrolling = true;
                lastFirstPos = firstVisibleIndex(recyclerView);
                View child = recyclerView.getChildAt(0);
                lastChildY = (child != null)? child.getY(): 0.0f;
            }
        }

        // Callbacks are forwarded before the scrolling check, so they also see layout-driven
        // scroll events.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
            int firstItemPos = firstVisibleIndex(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // With no layout manager the event is logged and dropped, before callbacks are
            // notified.
            if (layoutManager == null) {
                Log.d("BottomBarFragment", "[onScrolled] GridLayoutManager is null.");
                return;
            }

            int totalItemCount = layoutManager.getItemCount();
            for (BaseScrollListener callback : scrollCallbacks) {
                callback.onScrolled(recyclerView, dX, dY);
            }

            // Movement is ignored unless a scroll is under way and the adapter has items.
            if (!scrolling || totalItemCount <= 0) {
                return;
            }

            View child = recyclerView.getChildAt(0);
            float nowY = child.getY();

            if (nowY >= 0) {
                return;
            }

            // The same rule as in the list listener: the bar moves only when the same item
            // position is still first.
            if (lastFirstPos == firstVisibleIndex(recyclerView)) {  // the same view
                translateBar(nowY - lastChildY);
            }

            if (scrollViewTabs.containsKey(recyclerView)) {
                View tab = scrollViewTabs.get(recyclerView);
                // Unlike lists, the back-to-top tab shows on any upward movement past the start,
                // regardless of header rows.
                boolean visible = true;  // it is ok to move even header views are visible
                setTabVisible(tab, visible);
            }

            lastFirstPos = firstItemPos;
            lastChildY = nowY;
        }
    };

    /**
     * Shared by attached ObservableScrollViews, which report offsets directly instead of child
     * positions.
     */
    private final ObservableScrollView.OnScrollChangeListener observableScrollListener = new ObservableScrollView.OnScrollChangeListener() {

        @Override
        public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {
            // oldt - t is negative when content scrolls up; going from 100 to 130 gives -30 and
            // the bar moves 30 pixels down.
            translateBar(oldt - t);
        }

        @Override
        public void onScrollStateChanged(ObservableScrollView view, int scrollState) {
            // Compares the reported state with RecyclerView's idle constant, the same constants
            // BaseScrollListener uses.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                animateRestore(false);
            }
        }
    };

    /**
     * Shows the Home and Notifications dots whenever the unread chat count is above zero; a count
     * of zero leaves existing dots untouched.
     */
    private final ChatManager.ChatUnreadListener chatUnreadListener = new ChatManager.ChatUnreadListener() {
        @Override
        public void onUnreadCountChanged() {
            // Unread counts are ignored when chat is disabled or no user is logged in.
            if (!ConfigLoader.isChatEnabled() || AccountManager.getCurrentUserInfo() == null) {
                return;
            }
            int unreadCount = ChatManager.getInstance().getUnreadCount();
            Log.info("U unread count=", unreadCount);

            if (unreadCount > 0) {
                if (discoverAlert != null) {
                    // setTabAlert is posted through the alert views so it runs on their UI thread,
                    // where their visibility may be changed; it still does nothing for a tab that
                    // is selected.
                    discoverAlert.post(new Runnable() {
                        @Override
                        public void run() {
                            setTabAlert(true, Tab.Home);
                        }
                    });
                }

                if (notificationAlert != null) {
                    notificationAlert.post(new Runnable() {
                        @Override
                        public void run() {
                            setTabAlert(true, Tab.Notifications);
                        }
                    });
                }
            }
        }
    };

    /**
     * The Search and Shop tabs swap places: with the shop enabled Shop is shown and Search is
     * removed from the layout, otherwise the reverse.
     */
    public void updateShopTabs() {
        boolean shopEnabled = ConfigLoader.isShopEnabled();
        if (searchTab != null) {
            searchTab.setVisibility(shopEnabled ? View.GONE : View.VISIBLE);
        }
        if (shopTab != null) {
            shopTab.setVisibility(shopEnabled ? View.VISIBLE : View.GONE);
        }
    }
}
