package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;
import com.torletro.beautycircle.controller.clflurry.ScreenTracker;

/**
 * Base of the beauty-circle pages: a list (listView, shown by listAdapter) with a header above
 * it, the loading and empty states, and the calls the main screen makes when it shows, hides or
 * reselects a page.
 */
public abstract class BaseFragment extends Fragment implements ArcMenuPage {
    protected View rootView;
    protected ViewGroup listView;
    protected PfPagingArrayAdapter listAdapter;
    protected View headerView;
    /**
     * The view the bottom bar scrolls to the top when its tab is tapped again.
     */
    public View scrollableView;
    /**
     * True while the page is the main screen's shown tab (or the page of its own activity).
     */
    public boolean visibleToUser;
    /**
     * Starts a new post: the user picks a photo, which onActivityResult (request 48138) hands
     * to the post editor.
     */
    protected final View.OnClickListener addPostListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, 48138);
        }
    };

    /**
     * The page's list states: a loading indicator while the first page loads, and the empty view
     * when a load ends with nothing to show.
     */
    public class DefaultAdapter implements AdapterEventListener {
        @Override
        public void onLoadStarted(PfPagingArrayAdapter<?, ?> adapter) {
            setLoading(adapter.isEmpty());
        }

        @Override
        public void onLoadFinished(PfPagingArrayAdapter<?, ?> adapter, boolean empty) {
            setLoading(false);
            showEmptyView(empty);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateExpiredAdapters();
    }

    /**
     * Keeps the page's view, puts the header layout (when given) into the view's header panel
     * and finds the list. The footer rows are the list adapter's (addFooter).
     */
    protected void addHeaderFooter(LayoutInflater inflater, View view, Integer headerLayout, int footerLayout) {
        rootView = view;
        if (listView == null) {
            listView = view.findViewById(R.id.bc_list_view);
        }
        if (headerLayout != null) {
            ViewGroup headerPanel = view.findViewById(R.id.bc_pf_header_layout);
            headerView = inflater.inflate(headerLayout, headerPanel, false);
            if (headerPanel != null) {
                headerPanel.addView(headerView);
            }
        }
    }

    /**
     * Sets the list up; with refreshEnabled a pull on the list's refresh layout reloads it.
     */
    protected void configureView(View view, boolean refreshEnabled, boolean compact, boolean showTopButton) {
        if (listView == null) {
            listView = view.findViewById(R.id.bc_list_view);
        }
        scrollableView = listView;
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.bc_pull_to_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(refreshEnabled);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshLayout.setRefreshing(false);
                    BaseFragment.this.onRefresh();
                }
            });
        }
    }

    /**
     * A pull on the page reloads it: its list by default.
     */
    public void onRefresh() {
        if (listAdapter != null) {
            listAdapter.setRefreshing(true);
            listAdapter.reload();
        }
    }

    /**
     * Space of spacingDp around each row of the list.
     */
    protected void initListSpacing(View view, int spacingDp, boolean includeEdge) {
        if (!(listView instanceof RecyclerView) || spacingDp <= 0) {
            return;
        }
        final int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, view.getResources().getDisplayMetrics());
        ((RecyclerView) listView).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            }
        });
    }

    /**
     * The end of the page's view set-up; the first list load waits until the page is shown.
     */
    protected void initData() {
        if (scrollableView == null) {
            scrollableView = listView;
        }
    }

    public void setLoading(boolean loading) {
        View progress = rootView == null ? null : rootView.findViewById(R.id.bc_loading_view);
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    protected void showEmptyView(boolean empty) {
        View emptyView = rootView == null ? null : rootView.findViewById(R.id.bc_empty_layout);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    public void trackPage(Activity activity, String pageName) {
        ScreenTracker.source = pageName;
    }

    /**
     * Flags the lists that were not reloaded for too long; the page reloads them when shown.
     */
    public void invalidateExpiredAdapters() {
        if (listAdapter != null && listAdapter.isStale()) {
            listAdapter.needsRefresh = true;
        }
    }

    public void bindBottomBar(BottomBarFragment bottomBarFragment) {
        if (bottomBarFragment != null && listView != null) {
            bottomBarFragment.attachScrollView(listView, null);
        }
    }

    public void unbindBottomBar(BottomBarFragment bottomBarFragment) {
        if (bottomBarFragment != null && listView != null) {
            bottomBarFragment.detachScrollView(listView, null);
        }
    }

    /**
     * The main screen shows this page.
     */
    @Override
    public void onTabChanged(int currentTab) {
        visibleToUser = true;
        trackPage(getActivity(), getClass().getSimpleName());
    }

    /**
     * The main screen shows another page.
     */
    public void onTabHidden() {
        visibleToUser = false;
    }

    /**
     * The page shows again after another page was shown.
     */
    public void onBecomeVisible() {
    }

    public void onTabReselected() {
    }

    /**
     * Pages whose list scrolls another way take the bottom bar's scroll-to-top themselves.
     */
    public boolean handleScrollToTop() {
        return false;
    }

    /**
     * The list shows the header above it: the view the bottom bar scrolls is the list.
     */
    protected void attachHeader(ViewGroup list, View header) {
        scrollableView = list;
        headerView = header;
    }

    public PfPagingArrayAdapter getListAdapter() {
        return listAdapter;
    }
}
