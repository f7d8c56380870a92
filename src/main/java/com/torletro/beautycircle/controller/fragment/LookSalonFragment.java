/*
 * Drives a post list whose header switches between makeup ("YMK") and nail ("YCN") looks. Picking
 * a tab sets salonType and the LookSalonAdapter's type, reloads the list, moves the tab indicator,
 * loads a campaign slideshow and fetches brand users again. The fetched brands fill both a
 * horizontal header strip and a popup grid. Tapping a brand records a show event and opens that
 * brand's Me page in Look mode. An account-change listener, added in onCreateView and removed in
 * onDestroy, only marks the list for refresh; onResume does the reload when that flag or the
 * adapter's expiry check asks for it.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.TextView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.BrandAdapter;
import com.torletro.beautycircle.controller.adapter.LookSalonAdapter;
import com.torletro.beautycircle.controller.adapter.SalonAdapterCallback;
import com.torletro.beautycircle.controller.clflurry.CampaignEventTracker;
import com.torletro.beautycircle.controller.clflurry.ShowEventTracker;
import com.torletro.beautycircle.model.CampaignGroup;
import com.torletro.beautycircle.model.MeTabItem;
import com.torletro.beautycircle.model.network.NetworkCommon;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.view.widgetpool.common.SlideShowView;
import com.torletro.beautycircle.view.widgetpool.common.behavior.SmoothScrollBehavior;
import com.torletro.beautycircle.model.UserInfo;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;
import java.util.List;

import w.AdapterView;
import w.HorizontalGridView;

public class LookSalonFragment extends BasePostListFragment {

    /**
     * Read from the launching intent's "tab" extra and overwritten by the tab clicks. "nail"
     * selects the nail tab; any other value, null included, selects makeup. It is passed on to the
     * Me page when a brand is tapped.
     */
    public String initialTab;
    /**
     * Holds "YMK" or "YCN" once onCreateView has set it. loadBrands sends it as the single
     * salon-type filter, so it must be set before the first loadBrands call.
     */
    public String salonType;

    /**
     * Set to true only when a proposal campaign group loads for a signed-out user. It is reported
     * as the banner flag of show events and is never set back to false here.
     */
    private boolean campaignLoaded = false;

    /**
     * These header views stay null when headerView is null, and updateTabIndicator then does
     * nothing.
     */
    private View toolBarSelector;
    private TextView makeupTextView;
    private TextView nailsTextView;
    private SlideShowView adPanel;

    private HorizontalGridView brandsList;
    private BrandAdapter headerBrandAdapter;
    private GridView userGridView;
    private ViewGroup userGridPopup;
    private BrandAdapter userGridAdapter;

    /**
     * Only flags the adapter; the reload itself waits for the next onResume.
     */
    private final AccountManager.AccountChangeListener accountListener = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo newInfo) {
            Log.debug();
            if (listAdapter != null) {
                listAdapter.needsRefresh = true;
            }
        }
    };

    private final AdapterEventListener adapterListener = new DefaultAdapter();
    /**
     * Handles clicks on the horizontal header strip, which uses the w.AdapterView listener type.
     * Each item view's tag holds its UserInfo, and views without a tag are ignored. Any salon type
     * other than "YMK" is tracked as "YCN".
     */
    private final AdapterView.OnItemClickListener headerItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            UserInfo userInfo = (UserInfo) view.getTag();
            if (userInfo != null) {
                if ("YMK".equals(((LookSalonAdapter) listAdapter).getSalonType())) {
                    new ShowEventTracker("brand", "YMK", 0L, false, userInfo.id);
                } else {
                    new ShowEventTracker("brand", "YCN", 0L, false, userInfo.id);
                }
                Intents.openMePage(getActivity(), userInfo.id, MeTabItem.MeListMode.Look, initialTab);
            }
        }
    };
    /**
     * Same behaviour as headerItemClickListener, but for the popup GridView, which needs the
     * android.widget listener type.
     */
    private final android.widget.AdapterView.OnItemClickListener gridItemClickListener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
            UserInfo userInfo = (UserInfo) view.getTag();
            if (userInfo != null) {
                if ("YMK".equals(((LookSalonAdapter) listAdapter).getSalonType())) {
                    new ShowEventTracker("brand", "YMK", 0L, false, userInfo.id);
                } else {
                    new ShowEventTracker("brand", "YCN", 0L, false, userInfo.id);
                }
                Intents.openMePage(getActivity(), userInfo.id, MeTabItem.MeListMode.Look, initialTab);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.bc_fragment_pf_general, container, false);
        Activity activity = getActivity();
        Intent intent = (activity != null) ? activity.getIntent() : null;
        // With no activity or no intent, initialTab stays null and the code below falls through to
        // the makeup tab.
        initialTab = (intent != null) ? intent.getStringExtra("tab") : null;

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setTopBarTitle(AppResources.StringRes.bc_discovery_look);
        }

        addHeaderFooter(inflater, view, AppResources.LayoutRes.bc_view_header_look_salon, AppResources.LayoutRes.bc_view_footer);
        // The header panel lies over the list, as on the discover page: the list starts below it.
        final SmoothScrollBehavior behavior = SmoothScrollBehavior.attach(listView);
        // Global layout can fire many times. Each time, the header's current measured height goes
        // to the scroll behavior, so the list offset follows header size changes such as the brand
        // section being shown or hidden.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                behavior.setHeaderHeight(headerView.getMeasuredHeight());
            }
        });

        if (headerView != null) {
            adPanel = (SlideShowView) headerView.findViewById(AppResources.IdRes.bc_look_salon_ad_panel);
            toolBarSelector = headerView.findViewById(AppResources.IdRes.SalonToolBarSelector);
            makeupTextView = (TextView) headerView.findViewById(AppResources.IdRes.bc_looks_makeup_text);
            headerView.findViewById(AppResources.IdRes.bc_look_tab_makeup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tracker logs the salon id the adapter held before the switch. Only after
                    // that does the adapter's type change and the list reload.
                    initialTab = "makeup";
                    if (listAdapter instanceof LookSalonAdapter) {
                        new ShowEventTracker("show", "YMK", ((LookSalonAdapter) listAdapter).salonId, campaignLoaded, 0L);
                        salonType = "YMK";
                        ((LookSalonAdapter) listAdapter).setSalonType("YMK");
                        listAdapter.reload();
                        updateTabIndicator(false);
                    }
                    // Both tabs use the proposal id "LookSalonMKD"; they differ only in the
                    // fallback campaign key.
                    loadCampaignAd(getActivity(), adPanel, "ymk_look", "LookSalonMKD");
                    loadBrands();
                }
            });
            nailsTextView = (TextView) headerView.findViewById(AppResources.IdRes.bc_looks_nails_text);
            headerView.findViewById(AppResources.IdRes.bc_look_tab_nails).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initialTab = "nail";
                    if (listAdapter instanceof LookSalonAdapter) {
                        new ShowEventTracker("show", "YCN", ((LookSalonAdapter) listAdapter).salonId, campaignLoaded, 0L);
                        salonType = "YCN";
                        ((LookSalonAdapter) listAdapter).setSalonType("YCN");
                        listAdapter.reload();
                        updateTabIndicator(true);
                    }
                    loadCampaignAd(getActivity(), adPanel, "ycn_look", "LookSalonMKD");
                    loadBrands();
                }
            });
            // Hiding the switch panel leaves the user on whichever tab initialTab selected, with
            // no way to change it.
            if (PackageUtils.isTabSwitchHidden()) {
                headerView.findViewById(AppResources.IdRes.bc_switch_tab_panel).setVisibility(View.GONE);
            }

            brandsList = (HorizontalGridView) headerView.findViewById(AppResources.IdRes.bc_looks_brands_list);
            headerBrandAdapter = new BrandAdapter(
                    getActivity(), AppResources.LayoutRes.bc_view_item_publications, AppResources.IdRes.bc_publications_name);
            brandsList.setAdapter(headerBrandAdapter);
            headerBrandAdapter.setUserListType(NetworkUser.UserListType.BRAND);
        }

        // The list adapter is created after the header because it is handed to headerBrandAdapter
        // as its salon callback. That cast throws ClassCastException if LookSalonAdapter does not
        // implement SalonAdapterCallback.
        listAdapter = new LookSalonAdapter(getActivity(), listView, AppResources.LayoutRes.bc_view_item_discover_list, adapterListener);
        listAdapter.addFooter(AppResources.LayoutRes.bc_view_pf_footer);
        if (headerBrandAdapter != null) {
            headerBrandAdapter.setSalonCallback((SalonAdapterCallback) listAdapter);
        }

        // Example: tab="nail" gives salonType "YCN", the nail indicator and the "ycn_look"
        // fallback. tab="makeup", any other value or no extra gives "YMK" and "ymk_look".
        if ("nail".equals(initialTab)) {
            salonType = "YCN";
            ((LookSalonAdapter) listAdapter).setSalonType("YCN");
            updateTabIndicator(true);
            loadCampaignAd(getActivity(), adPanel, "ycn_look", "LookSalonMKD");
        } else {
            salonType = "YMK";
            ((LookSalonAdapter) listAdapter).setSalonType("YMK");
            updateTabIndicator(false);
            loadCampaignAd(getActivity(), adPanel, "ymk_look", "LookSalonMKD");
        }

        listAdapter.setLoadingEnabled(false);
        listAdapter.reload();

        // The popup sits in the fragment root rather than the header. A tap on its background
        // closes it through toggleUserGrid(false).
        userGridPopup = (ViewGroup) view.findViewById(AppResources.IdRes.bc_user_grid_popup);
        userGridPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleUserGrid(false);
            }
        });
        userGridView = (GridView) userGridPopup.findViewById(AppResources.IdRes.bc_user_grid_view);
        userGridAdapter = new BrandAdapter(
                getActivity(), AppResources.LayoutRes.bc_view_item_publications, AppResources.IdRes.bc_publications_name);
        userGridView.setAdapter(userGridAdapter);
        userGridAdapter.setUserListType(NetworkUser.UserListType.BRAND);

        // This runs after salonType was set above, so the first brand fetch filters by the initial
        // tab.
        loadBrands();

        configureView(view, true,  false, false);
        initListSpacing(view, 0, true);

        // Paired with removeListener in onDestroy, so the listener does not outlive the fragment.
        AccountManager.addListener(accountListener);
        initData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listAdapter != null) {
            // The banner flag is forced to true for signed-out users, even before any campaign has
            // loaded. Signed-in users report campaignLoaded as it stands.
            boolean banner = campaignLoaded;
            if (AccountManager.getAccountToken() == null) {
                banner = true;
            }
            if ("YMK".equals(((LookSalonAdapter) listAdapter).getSalonType())) {
                new ShowEventTracker("show", "YMK", 0L, banner, 0L);
            } else {
                new ShowEventTracker("show", "YCN", 0L, banner, 0L);
            }

            // Expiry and account changes both end up in needsRefresh, so one reload covers either
            // cause.
            if (listAdapter.shouldRefresh()) {
                listAdapter.needsRefresh = true;
                Log.debug("Set ForcedRefresh by refresh expired.");
            }
            if (listAdapter.needsRefresh) {
                listAdapter.reload();
            }
        }
    }

    @Override
    public void onDestroy() {
        AccountManager.removeListener(accountListener);
        super.onDestroy();
    }

    /**
     * Returns 0 when there is no adapter or it is not a LookSalonAdapter.
     */
    public long getSalonId() {
        if (this.listAdapter instanceof LookSalonAdapter) {
            return ((LookSalonAdapter) this.listAdapter).salonId;
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 48148 only redraws the current rows and does not reload them; other codes
        // do nothing here.
        switch (requestCode) {
            case 48148:
                if (listAdapter != null) listAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * null toggles based on the popup's current visibility, true opens it and false closes it.
     * Opening refreshes the grid adapter before showing the popup; closing refreshes the header
     * strip's adapter.
     */
    private void toggleUserGrid(Boolean boolOpen) {
        if (boolOpen == null) {
            boolOpen = userGridPopup.getVisibility() != View.VISIBLE;
        }
        if (Boolean.TRUE.equals(boolOpen)) {
            userGridAdapter.notifyDataSetChanged();
            userGridPopup.setVisibility(View.VISIBLE);
        } else {
            headerBrandAdapter.notifyDataSetChanged();
            userGridPopup.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when this press closed an open popup, and false when the popup was already
     * hidden.
     */
    public boolean onBackPressed() {
        if (userGridPopup.getVisibility() == View.VISIBLE) {
            toggleUserGrid(false);
            return true;
        }
        return false;
    }

    /**
     * Update the indicator of the selected tab. Will run multiple times if the layout is not ready.
     * @param isNails true if selecting the nail tab
     */
    private void updateTabIndicator(final boolean isNails) {
        // When any of the three views is missing, as happens without a header, nothing is done.
        if (toolBarSelector == null || makeupTextView == null || nailsTextView == null)
        {
            return;
        }

        int selectorWidth = toolBarSelector.getWidth();
        int nailsTextWidth = nailsTextView.getWidth();
        // Each zero width adds a one-shot layout listener that removes itself and calls this
        // method again once that view is laid out. The checks run in the order nails, makeup,
        // selector, so each retry may stop at the next view still unmeasured.
        if (nailsTextWidth == 0) {
            // Layout is not ready, rerun when changed
            nailsTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.removeOnLayoutChangeListener(this);
                    updateTabIndicator(isNails);
                }
            });
            return;
        }
        int makeupTextWidth = makeupTextView.getWidth();
        if (makeupTextWidth == 0) {
            // Layout is not ready, rerun when changed
            makeupTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.removeOnLayoutChangeListener(this);
                    updateTabIndicator(isNails);
                }
            });
            return;
        }
        if (selectorWidth == 0) {
            // Layout is not ready, rerun when changed
            toolBarSelector.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.removeOnLayoutChangeListener(this);
                    updateTabIndicator(isNails);
                }
            });
            return;
        }

        // The wider label sets the width for both tabs, so the indicator keeps one size whichever
        // tab is selected.
        int textWidth = Math.max(nailsTextWidth, makeupTextWidth);

        // Make the selector the size of the selected text
        View selectedButton = (View) (isNails ? nailsTextView : makeupTextView).getParent();
        // With the pivot at 0 the scale stretches the selector from its left edge: text 120 px on
        // a 60 px selector gives scale 2.0. startX centres that width under the selected label's
        // parent: left 300, width 200 and text 120 give 300 + 100 - 60 = 340.
        float scale = (float) textWidth / selectorWidth;
        float startX = selectedButton.getLeft() + selectedButton.getWidth() / 2.0F - textWidth / 2.0F;

        makeupTextView.setSelected(!isNails);
        nailsTextView.setSelected(isNails);
        // Cancelling first stops a slide still running from an earlier switch before the new scale
        // and target are applied.
        toolBarSelector.animate().cancel();
        toolBarSelector.setPivotX(0);
        toolBarSelector.setScaleX(scale);
        // Once the indicator is visible, tab switches slide it over 200 ms. On its first showing
        // it jumps straight into place and then becomes visible, so it never slides in from 0.
        if (toolBarSelector.getVisibility() == View.VISIBLE) {
            toolBarSelector.animate().translationX(startX).setDuration(200).start();
        } else {
            toolBarSelector.setScaleX(scale);
            toolBarSelector.setTranslationX(startX);
            toolBarSelector.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Signed-out users get the proposal group first and fall back to campaignKey when that fails
     * or returns null. Signed-in users go straight to campaignKey.
     */
    private void loadCampaignAd(final Activity activity, final SlideShowView slideShow, final String campaignKey, final String proposalId) {
        if (AccountManager.getAccountToken() == null) {
            CampaignGroup.load(proposalId).then(new PromisedTask.PromisedTaskCallback() {
                @Override
                public void onDone(Object object) {
                    onCampaignGroup((CampaignGroup) object);
                }

                // A null group goes through onError, so it takes the same fallback path as a
                // failed load.
                public void onCampaignGroup(CampaignGroup campaignGroup) {
                    if (campaignGroup == null) {
                        onError(-Integer.MAX_VALUE);
                    } else {
                        slideShow.load(activity, campaignGroup);
                        CampaignEventTracker.trackShow("mkd");
                        campaignLoaded = true;
                        slideShow.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(int code) {
                    // Starts the fallback request and then clears the slideshow at once; the
                    // fallback's callback runs later and may fill it again.
                    showCampaignAd(activity, slideShow, campaignKey);
                    slideShow.load(activity, null);
                }
            });
        } else {
            showCampaignAd(activity, slideShow, campaignKey);
        }
    }

    /**
     * On success the group is shown and the panel made visible. On error the slideshow is loaded
     * with null and its visibility is left as it was.
     */
    private void showCampaignAd(final Activity activity, final SlideShowView slideShow, final String campaignKey) {
        if (slideShow == null) {
            return;
        }
        CampaignGroup.load(campaignKey).then(new PromisedTask.PromisedTaskCallback() {
            @Override
            public void onDone(Object object) {
                onCampaignGroup((CampaignGroup) object);
            }

            public void onCampaignGroup(CampaignGroup campaignGroup) {
                slideShow.load(activity, campaignGroup);
                slideShow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int code) {
                slideShow.load(activity, null);
            }
        });
    }

    /**
     * Requests users of type "Brand" filtered by the current salonType, passing the signed-in user
     * id. headerBrandAdapter gets the same salon type before the request goes out.
     */
    private void loadBrands() {
        ArrayList<String> typeItems = new ArrayList<>();
        typeItems.add("Brand");
        ArrayList<String> salonTypes = new ArrayList<>();
        salonTypes.add(salonType);
        headerBrandAdapter.salonType = salonType;

        NetworkUser.listUsers(typeItems, salonTypes, AccountManager.getUserId(), 0, 999)
            .then(new PromisedTask.PromisedTaskCallback() {
                @Override
                protected void onDone(Object object) {
                    NetworkCommon.ListResponse<UserInfo> listResponse = (NetworkCommon.ListResponse<UserInfo>) object;
                    onBrandsLoaded(listResponse);
                }

                protected void onBrandsLoaded(NetworkCommon.ListResponse<UserInfo> listResponse) {
                    // A missing response or result list goes to fail instead of populateBrands, so
                    // the brands already shown stay as they are.
                    if (listResponse == null || listResponse.results == null) {
                        fail(-2147483645);
                    } else {
                        ArrayList<UserInfo> responseList = listResponse.results;

                        populateBrands(responseList);
                    }
                }
            });
    }

    private void populateBrands(List<UserInfo> brands) {
        int brandCount = brands.size();

        if (headerView == null) {
            Log.e("mHeaderView null");
            return;
        }

        View brandOuter = headerView.findViewById(AppResources.IdRes.bc_looks_brands_outer);
        // An empty list hides the whole brand section and leaves both adapters unchanged, so the
        // popup grid keeps its older brands.
        if (brandCount == 0) {
            if (brandOuter != null) {
                brandOuter.setVisibility(View.GONE);
            }
            Log.info("No data, hide the Brands view.");
            return;
        }

        // clear then addAll replaces the contents instead of appending, so repeated tab switches
        // do not duplicate brands.
        headerBrandAdapter.clear();
        headerBrandAdapter.addAll(brands);

        brandsList.setOnItemClickListener(headerItemClickListener);

        userGridAdapter.clear();
        userGridAdapter.addAll(brands);
        userGridAdapter.setUserListType(NetworkUser.UserListType.BRAND);
        // Only the popup grid is sorted by display name; the header strip keeps the order the
        // response returned.
        userGridAdapter.sort(UserInfo.comparatorOfDisplayName);
        userGridView.setOnItemClickListener(gridItemClickListener);

        if (brandOuter != null) {
            brandOuter.setVisibility(View.VISIBLE);
            View brandHeader = brandOuter.findViewById(AppResources.IdRes.bc_looks_brands_header);
            View brandAll = brandOuter.findViewById(AppResources.IdRes.bc_looks_brands_see_all);
            // With five or more brands, the header opens or closes the popup grid and the see-all
            // marker shows. With one to four, the header click is removed and the marker hidden;
            // four brands, for example, leave only the horizontal strip.
            if (brandCount >= 5) {
                brandHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleUserGrid(null);
                    }
                });
                if (brandAll != null) brandAll.setVisibility(View.VISIBLE);
            } else {
                brandHeader.setOnClickListener(null);
                if (brandAll != null) brandAll.setVisibility(View.GONE);
            }
        }
    }
}
