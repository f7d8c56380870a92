/*
 * Hosts one fragment per bottom-bar tab in fragment_main_panel. A tab switch goes through
 * canSelectTab, which hides the current page, adds or shows the new one with the tab's name as its
 * tag, and commits at once. The page is then told which tab shows and is bound to the bottom bar:
 * right away if it is resumed, otherwise later in onPostResume through pendingShow. currentPage
 * and currentTab are the shared state that each switch reads and updates.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.BeautyCircleLib;
import com.torletro.beautycircle.controller.fragment.BaseFragment;
import com.torletro.beautycircle.controller.fragment.BottomBarFragment;
import com.pf.common.utility.Log;

/**
 * The beauty circle's main screen: the page of the selected tab above the bottom bar. Pages are
 * made on their first selection and kept (hidden) while another tab shows.
 */
public class MainActivity extends BaseFbActivity implements BottomBarFragment.OnTabSelectListener {
    /**
     * The tab to open, passed in the "TabPage" extra. Each entry names the bottom-bar tab it
     * selects.
     */
    public enum TabPage {
        DISCOVER(BottomBarFragment.Tab.Home),
        SEARCH(BottomBarFragment.Tab.Search),
        SHOP(BottomBarFragment.Tab.Shop),
        NOTIFICATIONS(BottomBarFragment.Tab.Notifications),
        ME(BottomBarFragment.Tab.Me);

        public final BottomBarFragment.Tab tab;

        TabPage(BottomBarFragment.Tab tab) {
            this.tab = tab;
        }
    }

    private BottomBarFragment bottomBar;
    /**
     * Starts at Empty, so the first selection is never taken for the current tab.
     */
    private BottomBarFragment.Tab currentTab = BottomBarFragment.Tab.Empty;
    /**
     * A page selected before the pages resumed; it is told it shows once they have.
     */
    private boolean pendingShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_main);
        // The layout holds the bottom bar, so its views exist before a tab is selected.
        bottomBar = (BottomBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_bottombar_panel);
        bottomBar.setTabListener(this);
        // With no extra, pageOf gives DISCOVER. The activity is not resumed yet, so the first
        // page's show is deferred to onPostResume.
        selectPage(pageOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent calls see the newest extras.
        setIntent(intent);
        TabPage page = pageOf(intent);
        if (page != null) {
            selectPage(page);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The flag is cleared before showing, so a later resume doesn't repeat the show.
        if (pendingShow) {
            pendingShow = false;
            showCurrentPage();
        }
    }

    private static TabPage pageOf(Intent intent) {
        TabPage page = intent == null ? null : (TabPage) intent.getSerializableExtra("TabPage");
        // A null intent or a missing extra falls back to DISCOVER.
        return page != null ? page : TabPage.DISCOVER;
    }

    public BottomBarFragment getBottomBarFragment() {
        return bottomBar;
    }

    public void selectPage(TabPage page) {
        // The page is switched first; the bar moves to the tab only when canSelectTab agreed.
        if (page != null && canSelectTab(page.tab)) {
            bottomBar.selectTab(page.tab, false);
        }
    }

    /**
     * Shows the page of the tab; a tab without a page is refused.
     */
    @Override
    public boolean canSelectTab(BottomBarFragment.Tab tab) {
        Class<? extends BaseFragment> pageClass = pageClassOf(tab);
        if (pageClass == null) {
            return false;
        }
        // Reselecting the current tab is accepted without any transaction or page callbacks.
        if (tab == currentTab) {
            return true;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentPage instanceof BaseFragment) {
            BaseFragment old = (BaseFragment) currentPage;
            old.onTabHidden();
            old.unbindBottomBar(bottomBar);
            transaction.hide(old);
        }
        // Pages are found again by the tag tab.name(), such as "Search", so a tab has at most one
        // page in the manager.
        BaseFragment page = (BaseFragment) fm.findFragmentByTag(tab.name());
        boolean shownBefore = page != null;
        if (page == null) {
            try {
                // newInstance needs a public no-argument constructor; if it throws, the selection
                // is refused.
                page = pageClass.newInstance();
            } catch (Exception e) {
                Log.e("MainActivity", "page of " + tab, e);
                return false;
            }
            transaction.add(R.id.fragment_main_panel, page, tab.name());
        } else {
            transaction.show(page);
        }
        // commitNow applies the hide, add and show synchronously, so the isResumed check below
        // sees the new page.
        transaction.commitNow();
        currentPage = page;
        currentTab = tab;
        if (shownBefore) {
            // Only a page that existed before gets onBecomeVisible.
            page.onBecomeVisible();
        }
        if (page.isResumed()) {
            showCurrentPage();
        } else {
            pendingShow = true;
        }
        return true;
    }

    private void showCurrentPage() {
        BaseFragment page = (BaseFragment) currentPage;
        // The page receives the tab's enum ordinal.
        page.onTabChanged(currentTab.ordinal());
        page.bindBottomBar(bottomBar);
    }

    private static Class<? extends BaseFragment> pageClassOf(BottomBarFragment.Tab tab) {
        // Empty, and any tab not listed, map to null, which canSelectTab refuses.
        switch (tab) {
            case Home:
                return BeautyCircleLib.getFirstFragmentClass();
            case Search:
                return BeautyCircleLib.getPageSearchFragmentClass();
            case Shop:
                return BeautyCircleLib.getWallFragmentClass();
            case Notifications:
                return BeautyCircleLib.getMessageFragmentClass();
            case Me:
                return BeautyCircleLib.getProfileFragmentClass();
            default:
                return null;
        }
    }

    /**
     * The developer screen (server mode, ids, logs), opened by three long presses on the sign-in
     * panel's welcome text.
     */
    public void showDebugMenu() {
        startActivity(new Intent(this, DeveloperActivity.class));
    }
}
