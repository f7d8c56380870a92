/*
 * Drives the search tab: it inflates a list with a header and footer, wires the header widgets the
 * first time the tab is shown, and fills them from the server. loadData starts three independent
 * loads: trending keywords, recommended users, and circle types, with a cached copy of the circle
 * types shown first when the grid is empty. Circle types are split between a tutorial and review
 * row in the header and the main category grid. The needsReload flag decides whether loadData does
 * anything, and an account listener sets it again when the signed-in user changes.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.Navigator;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.activity.SearchActivity;
import com.torletro.beautycircle.controller.activity.SelectCategoryActivity;
import com.torletro.beautycircle.controller.adapter.TrendingTagAdapter;
import com.torletro.beautycircle.controller.clflurry.ClFlurryEvents;
import com.torletro.beautycircle.controller.clflurry.FlurrySource;
import com.torletro.beautycircle.model.Cache;
import com.torletro.beautycircle.model.CircleType;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.database.CacheDatabase;
import com.torletro.beautycircle.model.network.NetworkManager;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkResponse;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.LiveLauncher;
import com.torletro.beautycircle.utility.LiveUtils;
import com.torletro.beautycircle.utility.ShareOutUtils;
import com.torletro.beautycircle.view.widgetpool.common.CLMultiColumnListView;
import w.AdapterView;
import w.HorizontalGridView;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;
import com.renvivel.model.Model;
import com.pf.common.utility.Log;
import com.renvivel.utility.LoadTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class PageSearchFragment extends BaseFragment {
    private HorizontalGridView trendingTagGrid;
    private TrendingTagAdapter trendingTagAdapter;
    private View recommendView;
    private SelectCategoryActivity.CategoryAdapter categoryAdapter;
    private CLMultiColumnListView categoryListView;
    final int pageSize = 10, firstPage = 1;
    /**
     * Starts true, and is set again by initViews and the account listener; showCircleTypes clears
     * it. While it is false, loadData returns without fetching.
     */
    private boolean needsReload = true;
    /**
     * Set in onCreateView and used by the click listeners and localizeStoreType, so it is null
     * until a view has been created.
     */
    private Activity activity = null;
    /**
     * Guards initViews so widgets are wired and the account listener is added once per view;
     * onDestroyView resets it so a recreated view is wired again.
     */
    private boolean initialized = false;
    private TextView headerTitle;
    private View reviewDivider;

    private CLMultiColumnListView tutorialReviewList;
    private SelectCategoryActivity.CategoryAdapter tutorialReviewAdapter;
    private View contentView;

    public PageSearchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.bc_fragment_page_search, container, false);
        addHeaderFooter(inflater, contentView, R.layout.bc_view_header_search, R.layout.bc_view_footer);

        // cache Activity reference for later use
        activity = getActivity();

        configureView(contentView, true, false, false);
        return contentView;
    }

    /**
     * Finds the views, builds the adapters and attaches the click handlers. It runs from
     * onTabChanged rather than onCreateView, so every other method must cope with these fields
     * being null until the tab has been shown once.
     */
    private void initViews() {
        if (!initialized) {
            View searchButton = contentView.findViewById(R.id.search_top_button);
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.source = "search";
                    Navigator.openSearch(activity, true, null, false);
                }
            });

            View inviteBtn = contentView.findViewById(R.id.bc_invite_friend);
            if (inviteBtn != null)
                inviteBtn.setOnClickListener(inviteClickListener);

            categoryAdapter = new SelectCategoryActivity.CategoryAdapter(activity, R.layout.bc_view_item_category_search,
                    R.id.sharein_category_text, R.id.search_category_img);
            categoryListView = (CLMultiColumnListView) contentView.findViewById(R.id.bc_list_view);
            categoryListView.setAdapter(categoryAdapter);
            categoryListView.setOnItemClickListener(new CLMultiColumnListView.ItemClickListener() {
                @Override
                public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                    FlurrySource.source = "search";
                    // The grid's positions count the header rows, so they are shifted to adapter
                    // indexes: with one header, a click at position 3 is item 2. Clicks on the
                    // header or footer fall outside 0..getCount()-1 and are ignored.
                    position -= categoryListView.getHeaderViewsCount();
                    if (position < 0 || position >= categoryAdapter.getCount())
                        return;

                    CircleType circleType = categoryAdapter.getItem(position);
                    if (circleType != null) {
                        if ("STORE".equals(circleType.defaultType))
                            Navigator.openStore(activity);
                        else
                            Navigator.openCircleType(activity, circleType.circleTypeName, circleType.id, circleType.defaultType, false, false ,false, null);
                    }
                }
            });

            tutorialReviewList = (CLMultiColumnListView) headerView.findViewById(R.id.bc_search_tutorial_review);
            tutorialReviewAdapter = new SelectCategoryActivity.CategoryAdapter(activity, R.layout.bc_view_item_category_search,
                    R.id.sharein_category_text, R.id.search_category_img);
            tutorialReviewList.setAdapter(tutorialReviewAdapter);
            tutorialReviewList.setOnItemClickListener(new CLMultiColumnListView.ItemClickListener() {
                @Override
                public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                    // Dispatch goes by defaultType first. The live entry made by addLiveItem has
                    // no defaultType, so it is recognised only by comparing its name with the live
                    // string.
                    CircleType circleType = tutorialReviewAdapter.getItem(position);
                    if (circleType != null) {
                        if ("HOW-TO".equals(circleType.defaultType)) {
                            Navigator.openCircleType(activity, circleType.circleTypeName, circleType.id, circleType.defaultType, false, false, false, null);
                        } else if ("MY_REVIEWS".equals(circleType.defaultType)) {
                            Navigator.openMyReviews(activity, "search");
                        } else if ("STORE".equals(circleType.defaultType)) {
                            Navigator.openStore(activity);
                        } else if (getActivity().getResources().getString(R.string.bc_discovery_live).equals(circleType.circleTypeName)) {
                            ClFlurryEvents.logEvent("BC_Search");
                            LiveLauncher.openLive(getActivity());
                        }
                    }
                }
            });

            trendingTagGrid = (HorizontalGridView)headerView.findViewById(R.id.bc_search_trending_tag);
            trendingTagAdapter = new TrendingTagAdapter(activity, R.layout.bc_view_item_trending_tag, R.id.bc_trending_tag_text);
            trendingTagGrid.setAdapter(trendingTagAdapter);

            reviewDivider = headerView.findViewById(R.id.bc_review_div);
            headerTitle = (TextView) headerView.findViewById(R.id.bc_search_header1);
            recommendView = headerView.findViewById(R.id.bc_view_search_recommend_outter);
            // The listener is registered once per view, because initialized guards this block. It is
            // removed in onDestroyView.
            AccountManager.addListener(accountListener);
            // Forces the next loadData to fetch, even if an earlier view had already loaded its
            // data.
            needsReload = true;
            initialized = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the addListener call in initViews, so the listener stops touching this
        // fragment's views once they are gone.
        AccountManager.removeListener(accountListener);
        initialized = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reloads when the tab is showing; loadData also does nothing until initViews has
        // created categoryAdapter.
        if (visibleToUser)
            loadData();
    }

    @Override
    public void onTabChanged(int currentTab) {
        super.onTabChanged(currentTab);

        // initViews must run before loadData, because loadData returns at once while
        // categoryAdapter is null.
        initViews();
        loadData();
    }

    // load data from server
    private void loadData() {
        // Both the cache read and the network load can start together. Each one that returns a
        // usable result goes through showCircleTypes, so the list may be drawn twice, first from
        // cache and then from the server.
        if (categoryAdapter != null && needsReload) {
            setLoading(true);
            loadTrendingTags();
            loadRecommendedUsers();
            if (categoryAdapter.isEmpty())
                loadCachedCircleTypes();
            loadCircleTypes();
        }
    }


    /**
     * Rewrites the given object in place for the listed English locales and returns that same
     * object. For example, "en_GB" turns it into a STORE entry named with the store string, while
     * "fr_FR" or a null locale leaves it unchanged. Nothing changes while activity is null.
     */
    private CircleType localizeStoreType(CircleType circle) {
        if (activity != null) {
            String appLocale = AccountManager.getLocale();
            if (appLocale != null && (appLocale.equals(Locale.US.toString()) ||
                appLocale.equals(Locale.CANADA.toString()) ||
                appLocale.equals(Locale.UK.toString()) ||
                appLocale.equals("en_AU")))
            {
                circle.defaultType = "STORE";
                circle.circleTypeName = activity.getString(R.string.bc_userinfo_store);
            }
        }
        return circle;
    }

    /**
     * A non-empty server result is saved under getCacheKey as JSON and then shown. A null or empty
     * result only ends the loading state, so whatever list is on screen stays.
     */
    private void loadCircleTypes() {
        CircleType.loadAll().subscribe(new LoadTask.Callback<NetworkResponse.Result<CircleType>>() {
            @Override
            protected void onSuccess(NetworkResponse.Result<CircleType> result) {
                if (result == null || result.items == null || result.items.isEmpty()) {
                    setLoading(false);
                    return;
                }
                Cache cache = new Cache();
                cache.id = getCacheKey();
                cache.lastModified = new Date(System.currentTimeMillis());
                // Inside this anonymous callback, getClass() is the callback's own class. The type
                // therefore differs from the id, which getCacheKey takes from the fragment.
                cache.type = getClass().getName();
                // Wraps items and total in CircleTypeListCacheData; loadCachedCircleTypes reads
                // this string back with Model.fromJson.
                cache.data = new CircleTypeListCacheData(result).toString();
                CacheDatabase.getInstance().save(cache);
                showCircleTypes(result);
            }

            @Override
            protected void onFailure(int errCode) {
                super.onFailure(errCode);
                setLoading(false);
            }
        });
    }
    /**
     * When online, the special types go to the header row and are taken out of the grid. For
     * example, with live enabled and an "en_US" locale, [HOW-TO, MY_REVIEWS, BEAUTY_PRODUCTS, A,
     * B] gives a tutorial row of HOW-TO, live and the store entry, and a grid of A and B. When
     * offline, every item goes to the grid and the header row is hidden.
     */
    private void showCircleTypes(NetworkResponse.Result<CircleType> result) {
        if (result == null || result.items == null) {
            setLoading(false);
            return;
        }
        // Any shown result clears this flag, including one read from cache. After that, loadData
        // does nothing until an account change or a new view (initViews) sets it again.
        needsReload = false;

        // update review header view
        int visibility = NetworkManager.isOnline() ? View.VISIBLE : View.GONE;
        reviewDivider.setVisibility(visibility);
        headerTitle.setVisibility(visibility);
        tutorialReviewList.setVisibility(visibility);

        // The copy lets removals below leave result.items intact; the CircleType objects
        // themselves are shared, not copied.
        ArrayList<CircleType> items = new ArrayList<CircleType>(result.items);

        if (NetworkManager.isOnline()) {
            ArrayList<CircleType> reviewItems = new ArrayList<CircleType>();
            CircleType productItem = null;
            CircleType item;

            // The row is rebuilt from scratch on each online showing, so entries from an earlier
            // result do not pile up.
            tutorialReviewAdapter.clear();
            Iterator<CircleType> it = result.items.iterator();
            while(it.hasNext()) {
                item = it.next();
                if ("HOW-TO".equals(item.defaultType)) {
                    reviewItems.add(item);
                    tutorialReviewAdapter.add(item);
                    // Called once for each HOW-TO item, so the live entry follows each of them in
                    // the row.
                    addLiveItem();
                } else if ("MY_REVIEWS".equals(item.defaultType) || "STORE".equals(item.defaultType)) {
                    // This changes the item in place and returns the same object. The removeAll
                    // below still matches it, and the tutorial list shows the changed name and
                    // type. CircleType's page cache hands the same objects to a later showing,
                    // where an item changed so before comes as STORE and goes to the same row.
                    item = localizeStoreType(item);
                    reviewItems.add(item);
                    tutorialReviewAdapter.add(item);
                } else if ("BEAUTY_PRODUCTS".equals(item.defaultType)) {
                    // Kept only to be taken out of the grid; it is not added to the header row. If
                    // several come back, only the last one seen is removed.
                    productItem = item;
                }
            }

            items.removeAll(reviewItems);
            if (productItem != null)
                items.remove(productItem);
        }

        // update items
        categoryAdapter.clear();
        // Entries of type MY_REVIEWS reach this loop only when offline, and are localized here as
        // they are in the online branch.
        for (CircleType type : items)
            categoryAdapter.addAll("MY_REVIEWS".equals(type.defaultType) ? localizeStoreType(type) : type);

        setLoading(false);
    }

    /**
     * Adds an entry that has only a name. The tutorial click handler matches it by that name, and
     * it is skipped when live is disabled or the fragment is detached.
     */
    private void addLiveItem() {
        Activity activity = this.getActivity();
        if (LiveUtils.isLiveEnabled() && activity != null) {
            CircleType circleType = new CircleType();
            circleType.circleTypeName = activity.getResources().getString(R.string.bc_discovery_live);
            tutorialReviewAdapter.add(circleType);
        }
    }

    /**
     * Reads the cached row off the main thread. A missing row, unparsable data or an empty list
     * all yield null, and only a non-empty result is passed on to showCircleTypes.
     */
    private void loadCachedCircleTypes() {
        new LoadTask<Void, Void, NetworkResponse.Result<CircleType>>() {
            @Override
            protected NetworkResponse.Result<CircleType> doInBackground(Void voids) {
                Cache circleListCache = CacheDatabase.getInstance().load(getCacheKey());
                NetworkResponse.Result<CircleType> result = null;
                if (circleListCache == null)
                    return result;
                CircleTypeListCacheData cachedData = Model.fromJson(CircleTypeListCacheData.class, circleListCache.data);
                if (cachedData != null && cachedData.results != null && !cachedData.results.isEmpty()) {
                    result = new NetworkResponse.Result<CircleType>();
                    result.items = cachedData.results;
                    result.total = cachedData.totalSize;
                }
                return result;
            }
        }.execute(null).subscribe(new LoadTask.Callback<NetworkResponse.Result<CircleType>>() {
            @Override
            protected void onSuccess(NetworkResponse.Result<CircleType> result) {
                if (result != null && result.items != null && !result.items.isEmpty())
                    showCircleTypes(result);
            }
        });
    }
    
    /**
     * The fragment's class name, so there is one cache row for this screen, which each successful
     * server load overwrites.
     */
    private String getCacheKey() {
        return getClass().getName();
    }

    /**
     * The JSON shape stored in the cache: the circle type list and the total from a
     * NetworkResponse.Result.
     */
    private static class CircleTypeListCacheData extends Model {
        public ArrayList<CircleType> results;
        public Integer totalSize;

        public CircleTypeListCacheData() {
        }

        CircleTypeListCacheData(NetworkResponse.Result<CircleType> result) {
            results = result.items;
            totalSize = result.total;
        }
    }

    // display trending tags from server
    private void loadTrendingTags() {
        // Only success is handled, so a failed request leaves the trending row as it was.
        NetworkPost.fetchTopKeywords(AccountManager.getLocale(), 10, 1).subscribe(new LoadTask.Callback<ArrayList<Post.TopKeyword>>() {
            @Override
            protected void onSuccess(ArrayList<Post.TopKeyword> topKeywords) {
                showTrendingTags(topKeywords);
            }
        });
    }

    /**
     * An empty list hides the label, grid and divider, and leaves the adapter's old contents in
     * place. A non-empty list replaces the adapter's contents. The local trendingTagGrid hides the
     * field, so the click listener is set through this.trendingTagGrid.
     */
    private void showTrendingTags(ArrayList<Post.TopKeyword> topKeywords) {
        int count = topKeywords.size();
        if (headerView == null) {
            Log.error("mHeaderView null");
            return;
        }
        ViewGroup trendingTagView = (ViewGroup)headerView.findViewById(R.id.bc_view_search_trending_tag_header_outter);
        if (trendingTagView != null) {
            trendingTagView.setVisibility(View.VISIBLE);
            View label = trendingTagView.findViewById(R.id.bc_trending_tag);
            View trendingTagGrid = trendingTagView.findViewById(R.id.bc_search_trending_tag);
            View div = trendingTagView.findViewById(R.id.bc_search_div);
            label.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            trendingTagGrid.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            div.setVisibility(count != 0 ? View.VISIBLE : View.GONE);

            if (count == 0) {
                Log.d("No data, hide the trending tag view.");
            } else {
                trendingTagAdapter.clear();
                trendingTagAdapter.addAll(topKeywords);
                this.trendingTagGrid.setOnItemClickListener(trendingTagClickListener);
            }
        }
    }

    /**
     * Refetches all three sections whatever needsReload holds. It does not read the cache and does
     * not call setLoading(true) itself.
     */
    @Override
    public void onRefresh() {
        loadTrendingTags();
        loadRecommendedUsers();
        loadCircleTypes();
    }

    /**
     * Signed-in users share their own user info; anyone else is sent to sign-in.
     */
    private View.OnClickListener inviteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (AccountManager.getCurrentUser() != null)
                ShareOutUtils.shareOut((BaseFbActivity) PageSearchFragment.this.getActivity(), AccountManager.getCurrentUserInfo(), "search");
            else
                Navigator.openSignIn(getActivity());
        }
    };

    private AdapterView.OnItemClickListener trendingTagClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // The keyword comes from the clicked view's tag. It is trimmed, and blank or missing
            // tags open nothing.
            String tag = (String)view.getTag();
            if (tag != null) {
                tag = tag.trim();
                if (!tag.isEmpty()) {
                    SearchActivity.source = "trending_tag";
                    Navigator.openSearch(activity, true, tag, false);
                }
            }
        }
    };

    /**
     * Does nothing before initViews sets recommendView, and hides the block when nobody is signed
     * in.
     */
    private void loadRecommendedUsers() {
        if (recommendView == null)
            return;

        Long currentUserId = AccountManager.getCurrentUserId();
        if (currentUserId == null) {
            recommendView.setVisibility(View.GONE);
            return;
        }

        NetworkUser.fetchRecommendedUsers("search", currentUserId, null, 3).subscribe(new LoadTask.Callback<NetworkUser.RecommandUserResult>() {
            @Override
            protected void onSuccess(NetworkUser.RecommandUserResult result) {
                // The block becomes visible only when at least two users come back. With two,
                // avatars 1 and 2 are filled and the third slot is left as it was. At most three
                // slots are filled, the count of kAvatars.
                if (result != null && result.result != null && result.result.size() > 1) {
                    int[] kAvatars = new int[]{R.id.recom_avatar1, R.id.recom_avatar2, R.id.recom_avatar3};
                    recommendView.setVisibility(View.VISIBLE);
                    UICImageView avatar;
                    Uri avatarUrl;
                    for (int i = 0; i < Math.min(kAvatars.length, result.result.size()); ++i) {
                        avatar = (UICImageView)recommendView.findViewById(kAvatars[i]);
                        avatarUrl = result.result.get(i).avatar_url;
                        // An empty Uri is turned into null before it is set on the avatar.
                        if (Uri.EMPTY.equals(avatarUrl))
                            avatarUrl = null;
                        avatar.setImageURI(avatarUrl);
                        avatar.setVisibility(View.VISIBLE);
                    }
                    recommendView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openUserList(activity, NetworkUser.UserListType.RECOMMENDATION, null, null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Marks the data stale and reloads at once only when the tab is visible and resumed. Otherwise
     * the next loadData picks up the change through needsReload.
     */
    private AccountManager.AccountChangeListener accountListener = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo updatedUser) {
            Log.trace();
            needsReload = true;
            if (visibleToUser && isResumed()) {
                loadTrendingTags();
                loadRecommendedUsers();
                loadCircleTypes();
            }
        }
    };
}
