/*
 * Wires a fragment's list, either a plain ListView or a CLMultiColumnListView, to a
 * BaseModelListAdapter and to the controls around it: header and footer rows, a bi-directional
 * swipe-refresh layout, a scroll-to-top button, a create menu and an empty-state layout.
 * initListView and bindViews find and hook up the views. Pull-down then calls refreshData and
 * pull-up calls loadNextPage, each going to the adapter. The adapter reports back through
 * ListCallback, which toggles the spinner, the footer cursor, the empty layout and the to-top
 * button. The two scroll listeners and both scroll-to-top routines share the scrollingToTop flag,
 * and showEmptyLayout must run before updateEmptyState or initAdapterState can show anything.
 */
package com.torletro.beautycircle.controller.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.torletro.beautycircle.BaseArcMenuActivity;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;
import com.torletro.beautycircle.controller.analytics.RegisterEvent;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.utility.DialogUtils;
import com.torletro.beautycircle.view.widgetpool.common.BiDirectionSwipeRefreshLayout;
import com.torletro.beautycircle.view.widgetpool.common.CLMultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.renvivel.utility.AppLog;

public abstract class BaseListFragment extends MainFragment {
    /**
     * Holds either a ListView or a CLMultiColumnListView; every branch below checks its runtime
     * class with isAssignableFrom, and any other ViewGroup gets no header, footer or scroll
     * listener.
     */
    public ViewGroup listView;
    public BaseModelListAdapter<?> adapter;
    public View headerView;
    public View footerView;

    public View toTopButton;
    public View createPostButton;

    public BiDirectionSwipeRefreshLayout swipeRefreshLayout;
    public View footerWaitingCursor;
    /**
     * Set by showEmptyLayout and put back by updateEmptyState whenever a report is not a load
     * error, so the network-error text only lasts until the next normal report.
     */
    public int emptyTextResId;
    /**
     * Set true when a scroll to the top starts and cleared when a scroll callback sees item 0;
     * while it is true, updateToTopVisibility keeps the button hidden.
     */
    private boolean scrollingToTop = false;
    public View emptyLayout = null;
    public String sourceName = null;

    /**
     * Returns without assigning any field if the inflater or root is null or the root has no
     * bc_list_view, so later calls must tolerate null views.
     */
    public void initListView(LayoutInflater inflater, View rootView, Integer headResId, Integer footResId) {
        if (inflater == null || rootView == null)
            return;

        listView = (ViewGroup)rootView.findViewById(BeautyCircleResources.ViewIds.bc_list_view);
        if (listView == null)
            return;

        // Rows are inflated with attachToRoot false so the list can add them itself; passing null
        // data and false to addHeaderView or addFooterView makes them non-selectable.
        if (headResId != null)
            headerView = inflater.inflate(headResId, listView, false);
        if (footResId != null)
            footerView = inflater.inflate(footResId, listView, false);

        if (ListView.class.isAssignableFrom(listView.getClass())) {
            if (headResId != null && headerView != null)
                ((ListView) listView).addHeaderView(headerView, null, false);
            if (footResId != null && footerView != null)
                ((ListView) listView).addFooterView(footerView, null, false);
            AbsListView.OnScrollListener onScrollListener = scrollListener;
            ((ListView) listView).setOnScrollListener(onScrollListener);
        } else if (CLMultiColumnListView.class.isAssignableFrom(listView.getClass())) {
            if (headResId != null && headerView != null)
                ((CLMultiColumnListView) listView).addHeaderView(headerView, null, false);
            if (footResId != null && footerView != null)
                ((CLMultiColumnListView) listView).addFooterView(footerView, null, false);
            CLMultiColumnListView.ScrollListener onScrollListener = multiColumnScrollListener;
            ((CLMultiColumnListView) listView).setOnScrollListener(onScrollListener);
        }

        // The waiting cursor is looked up even when the list is neither supported type, so
        // setFooterVisible still works with a footer that was inflated but never attached.
        if (footerView != null) {
            footerWaitingCursor = footerView.findViewById(BeautyCircleResources.ViewIds.bc_footer_waiting_cursor);
        }

        // The refresh layout is optional; without it refreshing and load-next gestures do nothing
        // and setRefreshing is a no-op.
        swipeRefreshLayout = (BiDirectionSwipeRefreshLayout)rootView.findViewById(BeautyCircleResources.ViewIds.bc_pull_to_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(
                    BeautyCircleResources.Color2.bc_color_main_style,
                    BeautyCircleResources.Color2.bc_color_main_style,
                    BeautyCircleResources.Color2.bc_color_main_style,
                    BeautyCircleResources.Color2.bc_color_main_style);
            swipeRefreshLayout.setEnabled(true);

            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            swipeRefreshLayout.setOnLoadNextListener(loadNextListener);
            // The list is given as the target so the layout can tell whether the list can still
            // scroll before it starts a pull gesture.
            swipeRefreshLayout.setTarget(listView);
        }
    }

    /**
     * Posts to the UI thread so adapter callbacks from any thread may call it; when the fragment
     * is detached and getActivity returns null, the request is dropped.
     */
    public void setRefreshing(final boolean refreshing) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(refreshing);
                    }
                }
            });
        }
    }

    public void setFooterVisible(final boolean isVisible) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (footerWaitingCursor != null) {
                        footerWaitingCursor.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    public BaseModelListAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Skips while the adapter is loading so a second pull does not start a second refresh; retry
     * below has no such check.
     */
    public void refreshData() {
        BaseModelListAdapter<?> adapter = getAdapter();
        if (adapter != null && !adapter.isLoading()) {
            adapter.refresh();
        }
    }

    /**
     * Always calls loadMore with true, whether or not a load is already running.
     */
    public void loadNextPage() {
        BaseModelListAdapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.loadMore(true);
        }
    }

    /**
     * Copies the three flags into the inherited fields; the to-top button starts INVISIBLE and
     * only the scroll listeners or updateToTopButtonVisibility reveal it.
     */
    public void bindViews(View rootView, boolean hasBrand, boolean isSearch, boolean showSummary, String source) {
        barHidden = showSummary;
        barShown = hasBrand;
        showCreatePostButton = isSearch;
        toTopButton = rootView.findViewById(BeautyCircleResources.ViewIds.to_top_btn);
        if (toTopButton != null) {
            toTopButton.setVisibility(View.INVISIBLE);
            toTopButton.setOnClickListener(toTopClickListener);
        }
        createPostButton = rootView.findViewById(BeautyCircleResources.ViewIds.create_post_btn);
        if (createPostButton != null) {
            createPostButton.setVisibility(showCreatePostButton ? View.VISIBLE : View.GONE);
            createPostButton.setOnClickListener(createPostClickListener);
        }
        this.sourceName = source;
    }

    /**
     * The scrolling flag tracks a non-idle scroll state, so the button only reacts while the list
     * is actually being scrolled, not when onScroll fires from a layout or data change.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        private boolean scrolling = false;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // A visibleItemCount of zero means an empty list, so the button is left as it is.
            if (scrolling && visibleItemCount > 0 && toTopButton != null) {
                boolean top = (firstVisibleItem == 0);
                // Reaching item 0 ends a scroll-to-top, letting the button show again on a later
                // scroll down.
                if (top) {
                    scrollingToTop = false;
                }
                updateToTopVisibility(toTopButton, !top);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            scrolling = (scrollState != SCROLL_STATE_IDLE);
        }
    };

    /**
     * For example, from item 40 it first jumps to item 4, then smooth-scrolls 4 rows to 0, so the
     * animation stays short however far down the list is.
     */
    private void scrollListViewToTop(final ListView listView) {
        if (listView != null) {
            int firstVisibleItem = listView.getFirstVisiblePosition();
            scrollingToTop = true;
            if (firstVisibleItem > 4) {
                listView.setSelection(4);
            }
            listView.smoothScrollToPosition(0);
            // After 300 ms setSelection(0) puts the list exactly on item 0, whatever point the
            // smooth scroll has reached.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            }, 300);
        }
    }

    /**
     * Same logic as scrollListener for the multi-column list, whose scroll callbacks use
     * PLA_AbsListView instead of AbsListView.
     */
    protected CLMultiColumnListView.ScrollListener multiColumnScrollListener =
            new CLMultiColumnListView.ScrollListener() {
        private boolean scrolling = false;

        @Override
        public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrolling && visibleItemCount > 0 && toTopButton != null) {
                boolean top = (firstVisibleItem == 0);
                if (top) {
                    scrollingToTop = false;
                }
                updateToTopVisibility(toTopButton, !top);
            }
        }

        @Override
        public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
            // 0 is the idle scroll state
            scrolling = (scrollState != 0);
        }
    };

    /**
     * Same jump-then-smooth-scroll approach as scrollListViewToTop, using this list's
     * smoothScrollTo.
     */
    private void scrollMultiColumnToTop(final CLMultiColumnListView listView) {
        if (listView != null) {
            int firstVisibleItem = listView.getFirstVisiblePosition();
            scrollingToTop = true;
            if (firstVisibleItem > 4) {
                listView.setSelection(4);
            }
            listView.smoothScrollTo(0);
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            }, 300);
        }
    }

    /**
     * While scrollingToTop is set the button is always hidden. Showing fades alpha from 0 to 1
     * over 300 ms only when the button was not already visible; hiding is immediate, and INVISIBLE
     * keeps its layout space.
     */
    protected void updateToTopVisibility(View toTopButton, boolean visible) {
        if (scrollingToTop) {
            visible = false;
        }
        if (visible) {
            if (toTopButton != null && toTopButton.getVisibility() != View.VISIBLE) {
                toTopButton.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(toTopButton, "alpha", 0.f, 1.f);
                animator.setDuration(300).start();
            }
        } else {
            if (toTopButton != null && toTopButton.getVisibility() != View.INVISIBLE) {
                toTopButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Shows the button only once the list has scrolled past its header rows.
    public void updateToTopButtonVisibility(final View listView, final View toTopButton) {
        if (listView == null || toTopButton == null)
            return;

        // Posted to the button so the check runs after pending layout. Example: with one header,
        // first visible item 1 gives 1 < 2 and the button is GONE; item 2 shows it. GONE is
        // neither VISIBLE nor INVISIBLE, so the next updateToTopVisibility call sets the state
        // again either way.
        toTopButton.post(new Runnable() {
            @Override
            public void run() {
                Class<?> listClass = BaseListFragment.this.listView.getClass();
                int firstVisibleItem;
                int headerCount;
                if (ListView.class.isAssignableFrom(listClass)) {
                    firstVisibleItem = ((ListView) listView).getFirstVisiblePosition();
                    headerCount = ((ListView) listView).getHeaderViewsCount();
                } else if (CLMultiColumnListView.class.isAssignableFrom(listClass)) {
                    firstVisibleItem = ((CLMultiColumnListView) listView).getFirstVisiblePosition();
                    headerCount = ((CLMultiColumnListView) listView).getHeaderViewsCount();
                } else {
                    return;
                }
                if (firstVisibleItem < headerCount + 1) {
                    toTopButton.setVisibility(View.GONE);
                } else {
                    toTopButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns false here; subclasses may override it.
     */
    protected boolean isFooterEnabled() {
        return false;
    }

    /**
     * Pull-down on the refresh layout goes through refreshData, so it is ignored while a load is
     * running.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    private BiDirectionSwipeRefreshLayout.OnLoadNextListener loadNextListener = new BiDirectionSwipeRefreshLayout.OnLoadNextListener() {
        @Override
        public void onLoadNext() {
            loadNextPage();
        }
    };

    /**
     * Chooses the scroll routine by the list's runtime class; it does nothing if listView is null
     * or of another type.
     */
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listView != null) {
                if (ListView.class.isAssignableFrom(listView.getClass())) {
                    scrollListViewToTop((ListView) listView);
                } else if (CLMultiColumnListView.class.isAssignableFrom(listView.getClass())) {
                    scrollMultiColumnToTop((CLMultiColumnListView) listView);
                }
            }
        }
    };

    /**
     * Adapter listener that maps load and empty-state events onto this fragment's views; a
     * subclass must pass an instance to its adapter for any of this to run.
     */
    public class ListCallback implements BaseModelListAdapter.AdapterListener {
        @Override
        public void onLoadStart() {
            setRefreshing(true);
        }

        @Override
        public void onLoadComplete() {
            AppLog.debug(BaseListFragment.this.getClass().getSimpleName());
            setRefreshing(false);
            // Once a load finishes the row count may have changed, so the button's visibility is
            // worked out again from the first visible position.
            updateToTopButtonVisibility(listView, toTopButton);
        }

        @Override
        public void onEmptyState(boolean isEmpty, boolean isLoadError) {
            // List became empty or non-empty
            AppLog.debug(BaseListFragment.this.getClass().getSimpleName(), ": ", isEmpty);
            // Passes the error flag through so the empty layout can show the network-unavailable
            // text instead of the fragment's own message.
            updateEmptyState(isEmpty, isLoadError);
        }

        @Override
        public void onFooterLoading(boolean isLoading) {
            // Enter footer loading state
            AppLog.debug(BaseListFragment.this.getClass().getSimpleName(), ": ", isLoading);
            // Footer loading only toggles the waiting cursor inside the footer, not the footer row
            // itself.
            setFooterVisible(isLoading);
        }

        @Override
        public void onCountChanged(int count) {
            // List data count changed
            AppLog.debug(BaseListFragment.this.getClass().getSimpleName(), ": ", count);
        }

        /**
         * A null post is ignored, and the post only opens when the host activity is a
         * BaseArcMenuActivity.
         */
        @Override
        public void onPostClicked(Post post) {
            if (post != null) {
                AppLog.debug(BaseListFragment.this.getClass().getSimpleName(), ": ", post.postId);
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseArcMenuActivity) {
                    ((BaseArcMenuActivity) activity).showPost(post);
                }
            }
        }
    }

    /**
     * Builds a new three-item popup on each click, anchored to the clicked view, and does nothing
     * when the fragment is detached.
     */
    private View.OnClickListener createPostClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                PopupMenu popup = new PopupMenu(activity, v);
                Menu menu = popup.getMenu();

                menu.add(BeautyCircleResources.string.bc_me_create_circle).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // RegisterEvent.source is a static field set before navigating, so an
                        // event recorded later reads the origin of the latest choice.
                        RegisterEvent.source = "create_circle";
                        createCircle();
                        return true;
                    }
                });

                menu.add(BeautyCircleResources.string.bc_me_create_post).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        RegisterEvent.source = "create_post";
                        createPost();
                        return true;
                    }
                });

                menu.add(BeautyCircleResources.string.bc_me_add_link).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Adding a link records the same source string as creating a post.
                        RegisterEvent.source = "create_post";
                        Navigator.openAddLink((Context)getActivity(), "", 2);
                        return true;
                    }
                });

                popup.show();
            }
        }
    };

    public void createPost() {
        Navigator.openCreatePost(getActivity());
    }

    public void createCircle() {
        Navigator.openCreateCircle(getActivity(), null, Boolean.valueOf(false));
    }

    /**
     * Must run before updateEmptyState has any effect, since that method needs emptyLayout; view
     * must not be null, or findViewById throws.
     */
    public void showEmptyLayout(View view, int resId, boolean isEnabled) {
        emptyLayout = view.findViewById(BeautyCircleResources.ViewIds.empty_layout);
        emptyTextResId = resId;
        DialogUtils.initEmptyLayout(emptyLayout, resId, isEnabled, retryClickListener);
    }

    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            retry();
        }
    };

    /**
     * Refreshes even while a load is already running, unlike refreshData.
     */
    public void retry() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Shows the state the adapter already has: a load that ended before the views were bound
     * reached no empty layout or spinner.
     */
    public void initAdapterState() {
        // The empty state is only applied when no load is running, since a running load will
        // report its own result through ListCallback.
        if (adapter != null) {
            setRefreshing(adapter.isLoading());
            if (!adapter.isLoading()) {
                updateEmptyState(adapter.isEmpty(), false);
            }
        }
    }

    /**
     * The text changes at once, but the visibility change is posted to the layout's message queue,
     * so it applies after the current frame's work.
     */
    public void updateEmptyState(final boolean isEmpty, boolean isLoadError) {
        if (emptyLayout != null) {
            if (isLoadError) {
                DialogUtils.updateEmptyLayoutText(emptyLayout, BeautyCircleResources.string.bc_register_error_network_unavailabe);
            } else {
                DialogUtils.updateEmptyLayoutText(emptyLayout, emptyTextResId);
            }
            emptyLayout.post(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
