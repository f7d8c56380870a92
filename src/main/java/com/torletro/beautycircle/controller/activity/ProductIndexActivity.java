/*
 * Builds the product home screen: a campaign banner, a row of product-type tabs, three horizontal
 * product strips (newest, popular, most tried), a brand strip, and a category list and brand menu
 * that the tabs reveal. onCreate binds views and starts asynchronous ChainedTask loads. Their
 * callbacks fill adapters and attach item click listeners, so those listeners exist only once a
 * load delivers data. Pull-to-refresh reruns the grid and brand loads with force set, reusing the
 * views and adapters bound the first time. Clicks build ProductEvent objects tagged with
 * sourceType, taken from the launching intent, and hand off to Navigator to open list, product or
 * brand pages.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.controller.adapter.CategoryAdapter;
import com.torletro.beautycircle.controller.adapter.ProductGridAdapter;
import com.torletro.beautycircle.controller.adapter.BrandAdapter;
import com.torletro.beautycircle.controller.clflurry.ProductEvent;
import com.torletro.beautycircle.controller.clflurry.ScreenTracker;
import com.torletro.beautycircle.model.Cache;
import com.torletro.beautycircle.model.CampaignGroup;
import com.torletro.beautycircle.model.MeTabItem;
import com.torletro.beautycircle.model.Sku;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.database.Databases;
import com.torletro.beautycircle.model.network.NetworkProduct;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.view.widgetpool.common.BCGridView;
import com.torletro.beautycircle.view.widgetpool.common.BiDirectionSwipeRefreshLayout;
import com.torletro.beautycircle.view.widgetpool.common.ProductTabScrollView;
import com.torletro.beautycircle.view.widgetpool.common.ProductTabScrollView.ProductTabItem;
import com.torletro.beautycircle.view.widgetpool.common.SlideShowView;
import w.AdapterView;
import w.HorizontalGridView;
import com.renvivel.model.Model;
import com.renvivel.utility.ChainedTask;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Date;

public class ProductIndexActivity extends BaseFbActivity {
    private ScrollView scrollContainer;
    private BCGridView brandMenuGrid;
    private BrandAdapter brandMenuAdapter;
    private View brandMenuPanel;
    private HorizontalGridView brandsGrid;
    private HorizontalGridView arrivedGrid;
    private HorizontalGridView popularGrid;
    private HorizontalGridView triedGrid;
    private BrandAdapter brandsAdapter;
    private ProductGridAdapter arrivedAdapter;
    private ProductGridAdapter popularAdapter;
    private ProductGridAdapter triedAdapter;
    private TextView arrivedSeeAll;
    private TextView brandsSeeAll;
    private TextView popularSeeAll;
    private TextView triedSeeAll;
    private SlideShowView bannerView;
    /**
     * Held between bindBanner calls; a group with campaigns is reused instead of being queried
     * again.
     */
    private CampaignGroup campaignGroup;
    private ProductTabScrollView tabScrollView;
    private BiDirectionSwipeRefreshLayout refreshLayout;
    private ListView categoryList;
    private CategoryAdapter categoryAdapter;
    private String sourceType;
    /**
     * Stays null until a banner group has loaded, and onResume checks it to decide whether to
     * build a banner_show event.
     */
    private String bannerCampaignId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are cleared before super.onCreate. sourceType gets its intent value only in
        // handleIntent at the end of this method, after the loads below have started, so a
        // callback that reads it sees that value only if it runs afterwards.
        sourceType = null;
        bannerCampaignId = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_prodcut_index);

        setupTopBar();
        setTopBarTitle(R.string.bc_product_review_index_title);
        this.scrollContainer = (ScrollView) findViewById(R.id.product_scroll_view_container);
        setupRefreshLayout();
        // The returned task is not kept; the tabs are filled by the task's own deliverResult.
        loadProductTabs();
        setupCategoryMenu();
        // false on the first load; the refresh listener passes true to the same methods.
        loadProductGrids(false);
        loadBrands(false);

        initFacebookSession(savedInstanceState, false);
        // Added here and removed in onDestroy, so the listener is registered only while the
        // activity exists.
        AccountManager.addAccountListener(this.accountListener);

        handleIntent(getIntent());
    }

    private void setupRefreshLayout() {
        this.refreshLayout = (BiDirectionSwipeRefreshLayout) findViewById(R.id.bc_pull_to_refresh_layout);
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            // The same colour is given for all four progress colours, so the spinner shows a
            // single colour.
            int s = R.color.bc_color_main_style;
            this.refreshLayout.setColorSchemeResources(s, s, s, s);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constructing the event is the whole action here; the object is not kept.
        if (this.bannerCampaignId != null) {
            new ProductEvent("banner_show");
        }

        // sourceType comes from the SourceType extra read in handleIntent; without that extra no
        // show event is built.
        if (this.sourceType != null) {
            new ProductEvent("show", this.sourceType);
        }
    }

    @Override
    protected void onDestroy() {
        AccountManager.removeAccountListener(this.accountListener);
        super.onDestroy();
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra sets sourceType to null, which skips the show event in onResume and
            // is passed as null in every click event.
            this.sourceType = intent.getStringExtra("SourceType");
        }
    }

    @Override
    protected boolean onBackKey() {
        // The back event is built before delegating, so it is recorded whatever the base class
        // then does.
        new ProductEvent("back", this.sourceType);
        return super.onBackKey();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d("requestCode: ",String.valueOf(requestCode), ", resultCode: ",String.valueOf(resultCode),", data: ",data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onKeywordSearch(String keyword) {
        // Null or empty keywords are dropped without opening anything.
        if (keyword == null || keyword.isEmpty())
            return;
        Log.trace(keyword);
        // The second argument, true, is the same one passed for category clicks; the keyword is
        // the only criterion given.
        Navigator.openProductList(this, true, null, null, null, keyword);
    }

    @Override
    public void onViewVisibility(View view, boolean visible) {
        Log.trace(visible);
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onRightBtnClick(View view) {
        // Goes through onBackKey so the back event is built just as for the back key.
        onBackKey();
    }

    /**
     * Fills the banner from campaignGroup. When no group with campaigns is held, it queries the
     * product_review group first and returns; a held group is pushed to the slideshow only when
     * the slideshow reports that it needs one.
     */
    private void bindBanner(final SlideShowView slideShow) {
        if (slideShow == null) {
            return;
        }

        if (campaignGroup == null || campaignGroup.campaigns == null || campaignGroup.campaigns.isEmpty()) {
            CampaignGroup.query("product_review").then(new ChainedTask.Callback<CampaignGroup>() {
                public void onGroupLoaded(CampaignGroup result) {
                    if (result == null) {
                        // A null result is turned into a task failure with an error code rather
                        // than handled here.
                        this.fail(-2147483645);
                        return;
                    }
                    campaignGroup = result;
                    slideShow.setCampaignGroup(campaignGroup);
                    slideShow.setSoure(sourceType);
                    // Recording the id is what lets onResume build banner_show on later resumes.
                    bannerCampaignId = String.valueOf(campaignGroup.id);
                    new ProductEvent("banner_show");
                }

                @Override
                public void onSuccess(CampaignGroup result) {
                    onGroupLoaded(result);
                }

                @Override
                public void onError(int from) {
                    // On failure the slideshow is given null instead of a group.
                    slideShow.setCampaignGroup(null);
                }
            });
            return;
        }

        if (slideShow.needsCampaignGroup()) {
            slideShow.setCampaignGroup(campaignGroup);
        }
    }

    /**
     * Shows the banner, then fetches the SKU types and maps each one to a tab item in a
     * ChainedTask step; deliverResult hands the list to the tab bar.
     */
    private ChainedTask<NetworkProduct.ListSkuTypeResult, Void, ArrayList<ProductTabItem>> loadProductTabs() {
        this.bannerView = (SlideShowView) findViewById(R.id.bc_product_ad_panel);
        bindBanner(this.bannerView);

        this.tabScrollView = (ProductTabScrollView) findViewById(R.id.product_tab_scroll_view);
        return Sku.listSkuTypes().then(new ChainedTask<NetworkProduct.ListSkuTypeResult, Void, ArrayList<ProductTabItem>>() {
            @Override
            protected ArrayList<ProductTabItem> compute(NetworkProduct.ListSkuTypeResult result) {
                ArrayList<ProductTabItem> tabItems = new ArrayList<>();
                // Null entries and type codes that map to Unknown are dropped, so only recognised
                // types become tabs; a null response yields a null list, not an empty one.
                if (result != null && result.results != null) {
                    for (Sku.Type type : result.results) {
                        if (type != null) {
                            ProductTabItem item = ProductTabItem.fromType(type.type);
                            if (item != ProductTabItem.Unknown) {
                                tabItems.add(item);
                            }
                        }
                    }
                } else
                    tabItems = null;
                return tabItems;
            }

            @Override
            synchronized protected void deliverResult(ArrayList<ProductTabItem> result) {
                tabScrollView.setTabItems(result);
                // The tab click listener is set only here, so tabs do nothing until the type list
                // has been delivered.
                tabScrollView.setTabClickListener(tabClickListener);
                super.deliverResult(result);
            }
        });
    }

    /**
     * Needs setupCategoryMenu and loadBrands to have run, because categoryList, categoryAdapter
     * and brandMenuPanel are used without null checks; only tabScrollView is guarded. The first
     * switch decides which panel shows, and the second logs the tab by its label.
     */
    public void selectTab(ProductTabItem item) {
        if (tabScrollView != null) {
            tabScrollView.setTabSelected(item);
            tabScrollView.scrollToPendingSelection();
        }

        switch (item) {
            case HOME:
                categoryList.setVisibility(View.GONE);
                brandMenuPanel.setVisibility(View.GONE);
                break;
            case LIPS:
            case EYES:
            case FACE:
            case HAIR:
                brandMenuPanel.setVisibility(View.GONE);
                // The categories load asynchronously. The list is sized to all its rows and made
                // visible only after they arrive.
                categoryAdapter.loadCategories(item).then(new ChainedTask.Callback<ArrayList<Sku.Category>>() {
                    @Override
                    protected void onSuccess(ArrayList<Sku.Category> result) {
                        onCategoriesLoaded(result);
                    }

                    protected void onCategoriesLoaded(ArrayList<Sku.Category> result) {
                        // With its height set to the sum of its rows, the list can show every
                        // category at once without scrolling inside its own bounds.
                        setListHeightToContent(categoryList);
                        categoryList.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case BRANDS:
                categoryList.setVisibility(View.GONE);
                brandMenuPanel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        switch(item) {
            case HOME:
                // The label comes from a string resource, so the logged tab name follows the app's
                // current locale.
                new ProductEvent("click_tab", null, getString(R.string.bc_products_tab_home), sourceType);
                break;
            case LIPS:
                new ProductEvent("click_tab", null, getString(R.string.bc_products_tab_lips), sourceType);
                break;
            case EYES:
                new ProductEvent("click_tab", null, getString(R.string.bc_products_tab_eyes), sourceType);
                break;
            case FACE:
                new ProductEvent("click_tab", null, getString(R.string.bc_products_tab_face), sourceType);
                break;
            case HAIR:
                new ProductEvent("click_tab", null, getString(R.string.bc_products_tab_hair), sourceType);
                break;
            case BRANDS:
                new ProductEvent("click_tab", null, getString(R.string.bc_products_tab_brands), sourceType);
                break;
            default:
                break;
        }
    }

    private void setupCategoryMenu() {
        this.categoryList = (ListView) findViewById(R.id.bc_product_menu_categories);
        this.categoryAdapter = new CategoryAdapter(this);
        this.categoryList.setAdapter(this.categoryAdapter);
        this.categoryList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The category's own name is logged, and the whole category object is passed to
                // the product list.
                Sku.Category category = categoryAdapter.getItem(position);
                new ProductEvent("click_filter", null, category.category, sourceType);
                Navigator.openProductList(ProductIndexActivity.this, true, null, null, category, null);
            }
        });
    }

    /**
     * Measures every row through the adapter and sets the list's layout height to their sum plus
     * one divider between each pair of rows. For example, 3 rows of 48 px with 2 px dividers give
     * 144 + 2 × 2 = 148 px.
     */
    public static void setListHeightToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;

        // The height spec of 0 below lets each row report its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;

        View itemView = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous row view is passed back as the convert view, so an adapter that
            // recycles views can reuse one view for every row.
            itemView = adapter.getView(i, itemView, listView);
            if (i == 0) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(widthSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemView.measure(widthSpec, 0);
            totalHeight += itemView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // count − 1 dividers sit between count rows.
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Each strip's grid, adapter and See-all link are bound on the first call; later calls from
     * the refresh listener only reload data into the same adapters. The See-all tag is the order
     * name that seeAllClickListener reads.
     */
    private void loadProductGrids(boolean force) {
        // Bind views and adapters only once
        if (this.arrivedGrid == null || this.arrivedAdapter == null) {
            this.arrivedGrid = (HorizontalGridView) findViewById(R.id.bc_product_arrived);
            this.arrivedAdapter = new ProductGridAdapter(this, R.layout.bc_view_item_product_grid);
            this.arrivedGrid.setAdapter(this.arrivedAdapter);
            this.arrivedSeeAll = (TextView) findViewById(R.id.bc_just_arrived_see_all);
            this.arrivedSeeAll.setTag("ARRIVED");
            this.arrivedSeeAll.setOnClickListener(seeAllClickListener);
        }
        final HorizontalGridView ref_grid = this.arrivedGrid;
        final ProductGridAdapter ref_adapter = this.arrivedAdapter;
        loadGrid("ARRIVED", ref_grid, ref_adapter, force);

        if (this.popularGrid == null || this.popularAdapter == null) {
            this.popularGrid = (HorizontalGridView) findViewById(R.id.bc_product_popular);
            this.popularAdapter = new ProductGridAdapter(this, R.layout.bc_view_item_product_grid);
            this.popularGrid.setAdapter(this.popularAdapter);
            this.popularSeeAll = (TextView) findViewById(R.id.bc_whats_popular_see_all);
            this.popularSeeAll.setTag("POPULAR");
            this.popularSeeAll.setOnClickListener(seeAllClickListener);
        }
        final HorizontalGridView ref_grid_popular = this.popularGrid;
        final ProductGridAdapter ref_adapter_popular = this.popularAdapter;
        loadGrid("POPULAR", ref_grid_popular, ref_adapter_popular, force);

        if (this.triedGrid == null || this.triedAdapter == null) {
            this.triedGrid = (HorizontalGridView) findViewById(R.id.bc_product_tried);
            this.triedAdapter = new ProductGridAdapter(this, R.layout.bc_view_item_product_grid);
            this.triedGrid.setAdapter(this.triedAdapter);
            this.triedSeeAll = (TextView) findViewById(R.id.bc_most_tried_on_see_all);
            this.triedSeeAll.setTag("TRIED");
            this.triedSeeAll.setOnClickListener(seeAllClickListener);
        }
        final HorizontalGridView ref_grid_tried = this.triedGrid;
        final ProductGridAdapter ref_adapter_tried = this.triedAdapter;
        loadGrid("TRIED", ref_grid_tried, ref_adapter_tried, force);
    }

    /**
     * Requests the first 8 SKUs (offset 0, limit 8) in the given order, with the other filters
     * null. On success the adapter's items are replaced, not appended, so a refresh does not
     * duplicate products.
     */
    private void loadGrid(final String productOrder, final HorizontalGridView grid, final ProductGridAdapter adapter, boolean force) {
        Sku.listSku(force, null, null, null, productOrder, Integer.valueOf(0), Integer.valueOf(8))
                .then(new ChainedTask.Callback<NetworkProduct.ListSkuResult>() {

                    @Override
                    protected void onSuccess(NetworkProduct.ListSkuResult result) {
                        bindProducts(result);
                    }

                    protected void bindProducts(NetworkProduct.ListSkuResult result) {
                        if (result == null || result.results == null) {
                            fail(-2147483645);
                            return;
                        }
                        adapter.clear();
                        // productItemClickListener reads an order string from each clicked view's
                        // bc_product_order tag to choose its sort event.
                        adapter.setProductOrder(productOrder);
                        adapter.addAll(result.results);
                        // Item clicks are wired only after data has arrived.
                        grid.setOnItemClickListener(productItemClickListener);
                    }
                });
    }

    /**
     * Loads the same brand users into two views: the horizontal strip, capped at 8, and the brand
     * menu grid, with no limit. The menu panel is looked up here, which is why selectTab depends
     * on this method having run.
     */
    private void loadBrands(boolean force) {
        // Bind views and adapters only once
        if (this.brandsGrid == null || this.brandsAdapter == null) {
            this.brandsGrid = (HorizontalGridView) findViewById(R.id.bc_product_brands);
            this.brandsAdapter = new BrandAdapter(this, R.layout.bc_view_item_publications_horizontal_list, R.id.bc_publications_name);
            this.brandsSeeAll = (TextView) findViewById(R.id.bc_brands_see_all);
            this.brandsSeeAll.setTag("ARRIVED");
            // This link switches to the BRANDS tab instead of opening a list.
            this.brandsSeeAll.setOnClickListener(brandsTabClickListener);
        }
        if (this.brandMenuGrid == null || this.brandMenuAdapter == null) {
            this.brandMenuPanel = findViewById(R.id.bc_product_menu_brands_panel);
            this.brandMenuGrid = (BCGridView) findViewById(R.id.bc_product_menu_brands);
            this.brandMenuAdapter = new BrandAdapter(this, R.layout.bc_view_item_brand_menu, R.id.bc_publications_name);
        }
        final HorizontalGridView ref_grid_brand = this.brandsGrid;
        final BrandAdapter ref_adapter_brand = this.brandsAdapter;
        loadBrandList(ref_grid_brand, ref_adapter_brand, Integer.valueOf(8), force);
        final BCGridView ref_grid_brand_tab = this.brandMenuGrid;
        final BrandAdapter ref_adapter_brand_tab = this.brandMenuAdapter;
        loadBrandList(ref_grid_brand_tab, ref_adapter_brand_tab, null, force);
    }

    /**
     * Sets the adapter to brand users in simple mode, attaches it to whichever grid type target
     * is, then loads the users. On success the list is cached for the signed-in user and bound; on
     * failure the cached copy, if any, is bound instead.
     */
    private void loadBrandList(final View target, final BrandAdapter adapter, final Integer limit, boolean force) {
        adapter.setUserListType(NetworkUser.UserListType.BRAND);
        adapter.setSimpleMode(true);
        // isAssignableFrom is true when the target's runtime class is the named class or one of
        // its superclasses; a target that matches neither test gets no adapter.
        boolean bc_grid = target.getClass().isAssignableFrom(BCGridView.class);
        boolean hor_grid = target.getClass().isAssignableFrom(HorizontalGridView.class);
        if (bc_grid) {
            ((BCGridView) target).setAdapter(adapter);
        } else if (hor_grid) {
            ((HorizontalGridView) target).setAdapter(adapter);
        }

        UserInfo.listBrandUser(force, Integer.valueOf(0), limit)
                .then(new ChainedTask.Callback<NetworkUser.ListUserResult>() {

                    @Override
                    protected void onSuccess(NetworkUser.ListUserResult result) {
                        onUsersLoaded(result);
                    }

                    private String cacheKey() {
                        // Keyed by account user id, so each account reads back only its own list.
                        // Both brand loads use this same key, so whichever succeeds last decides
                        // what a later failed load reads back.
                        return "NetworkUser.listBrandUser_" + AccountManager.getUserId();
                    }

                    protected void onUsersLoaded(NetworkUser.ListUserResult result) {
                        if (result == null || result.results == null) {
                            fail(-2147483645);
                            return;
                        }
                        // The results are copied into a Users object, the same type that onError
                        // parses the stored string as.
                        NetworkUser.ListFollowingResult.Users cacheData = new NetworkUser.ListFollowingResult.Users();
                        cacheData.results = result.results;
                        cacheData.totalSize = result.totalSize;

                        // Save the cache
                        Cache userListCache = new Cache();
                        userListCache.id = cacheKey();
                        userListCache.type = "NetworkUser.listByType";
                        userListCache.lastModified = new Date(System.currentTimeMillis());
                        userListCache.data = cacheData.toString();
                        Databases.getCacheDao().put(userListCache);

                        bindUsers(result.results);
                    }

                    private void bindUsers(ArrayList<UserInfo> users) {
                        if (users != null) {
                            // With fewer than 4 brands the strip's See-all link is hidden. This
                            // runs for both lists, including data read from the cache.
                            if (users.size() < 4)
                                brandsSeeAll.setVisibility(View.GONE);
                            adapter.clear();
                            adapter.addAll(users);
                            // The two grid kinds take different listener types, so the strip and
                            // the menu each get their own click handler.
                            boolean bc_grid = target.getClass().isAssignableFrom(BCGridView.class);
                            boolean hor_grid = target.getClass().isAssignableFrom(HorizontalGridView.class);
                            if (bc_grid) {
                                ((BCGridView) target).setOnItemClickListener(brandMenuClickListener);
                            } else if (hor_grid) {
                                ((HorizontalGridView) target).setOnItemClickListener(brandItemClickListener);
                            }
                        }
                    }

                    @Override
                    protected void onError(int from) {
                        // Something is bound only when a cache row exists and parses; otherwise
                        // the views keep their current contents.
                        super.onError(from);

                        // Load data from cache
                        Cache cache = Databases.getCacheDao().get(cacheKey());
                        if (cache != null) {
                            NetworkUser.ListFollowingResult.Users cacheData = Model.parse(NetworkUser.ListFollowingResult.Users.class, cache.data);
                            if (cacheData != null) {
                                bindUsers(cacheData.results);
                            }
                        }
                    }
                });
    }

    /**
     * Maps the strip's order tag to an action and a page-source pair and logs the action with the
     * clicked position; any other tag keeps the newest pair. For example, POPULAR at position 3
     * logs choose_popular with "3" and returns ps_popular, which becomes the product page's
     * source.
     */
    private String logSortEvent(String sort, int position) {

        String action = "choose_newest";
        String source = "ps_newest";

        switch (sort){
            case "ARRIVED":
                action = "choose_newest";
                source = "ps_newest";
                break;
            case "POPULAR":
                action = "choose_popular";
                source = "ps_popular";
                break;
            case "TRIED":
                action = "choose_tryon";
                source = "ps_tryon";
                break;
            default:
                break;
        }

        new ProductEvent(action,  Integer.toString(position), null, sourceType);
        return source;
    }

    /**
     * Restarts all grid and brand loads with force set and clears the spinner at once, without
     * waiting for the loads to finish.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadProductGrids(true);
            loadBrands(true);
            refreshLayout.setRefreshing(false);
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    private View.OnClickListener seeAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag set in loadProductGrids both picks the event and is passed on as the product
            // order with filter mode off; ProductListActivity titles these three orders by name.
            switch (view.getTag().toString()) {
                case "ARRIVED":
                    new ProductEvent("all_newest", sourceType);
                    break;
                case "POPULAR":
                    new ProductEvent("all_popular", sourceType);
                    break;
                case "TRIED":
                    new ProductEvent("all_tryon", sourceType);
                    break;
                default:
                    break;
            }
            Navigator.openProductList(ProductIndexActivity.this, false, view.getTag().toString(), null, null, null);
        }
    };

    /**
     * Clicks the real BRANDS tab so the same selectTab path and tab event run. The click sound is
     * turned off around performClick, then the page scrolls back to the top.
     */
    private View.OnClickListener brandsTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (tabScrollView != null) {
                View tabView = tabScrollView.findTabView(ProductTabItem.BRANDS);
                if (tabView != null) {
                    tabView.setSoundEffectsEnabled(false);
                    tabView.performClick();
                    tabView.setSoundEffectsEnabled(true);
                    if (scrollContainer != null)
                        scrollContainer.smoothScrollTo(0, 0);
                }
            }
        }
    };

    private AccountManager.AccountChangeListener accountListener
            = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo userInfo) {
            // Account changes are only traced; nothing on the screen is reloaded.
            Log.trace(new Object[0]);
        }
    };

    private Runnable noopTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    private ArrayList<String> pendingIds = new ArrayList<>();

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every view given this listener is expected to be a ProductTabView, as set on the tab
            // bar in loadProductTabs.
            ProductTabItem item = ((ProductTabScrollView.ProductTabView) view).getItem();
            selectTab(item);
        }
    };

    private AdapterView.OnItemClickListener brandItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked view's tag carries its UserInfo; a view without one is ignored.
            UserInfo user = (UserInfo) view.getTag();
            if (user != null) {
                new ProductEvent("all_all_brands", user.displayName, null, sourceType);

                // ScreenTracker.source is a static set before navigating: ps_all from the strip
                // here, ps_list from the brand menu below.
                ScreenTracker.source = "ps_all";
                Navigator.openUserPage(ProductIndexActivity.this, user.id, MeTabItem.MeListMode.Products);
            }
        }
    };

    private android.widget.AdapterView.OnItemClickListener brandMenuClickListener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            UserInfo user = (UserInfo) view.getTag();
            if (user != null) {
                new ProductEvent("click_filter", user.displayName, null, sourceType);

                ScreenTracker.source = "ps_list";
                Navigator.openUserPage(ProductIndexActivity.this, user.id, MeTabItem.MeListMode.Products);
            }
        }
    };

    private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The sort event is logged before the null check, so a click on a view without a SKU
            // is still logged but opens nothing.
            Sku sku = (Sku) view.getTag();
            String sort = (String)view.getTag(R.string.bc_product_order);
            String source = logSortEvent(sort, position);
            if (sku != null) {
                Navigator.openProductPage(ProductIndexActivity.this, Long.valueOf(sku.id), null, false, source, null, null);
            }
        }
    };
}
