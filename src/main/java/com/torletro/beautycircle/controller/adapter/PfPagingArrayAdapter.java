package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.renvivel.model.Model;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that loads its items page by page: a page is fetched off the main thread
 * when the list is reset and whenever it is scrolled near its end, until a page comes back short.
 * Rows are the item layout, the ad rows (view type -201) and an optional footer.
 */
public abstract class PfPagingArrayAdapter<T extends Model, VH extends SimpleViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int VIEW_TYPE_AD = -201;
    static final int VIEW_TYPE_FOOTER = -202;
    /**
     * Rows left below the last visible one when the next page starts loading.
     */
    private static final int PRELOAD_ROWS = 4;
    /**
     * A list not reloaded for this long counts as stale.
     */
    private static final long STALE_TIME = 600000;

    protected final Activity host;
    protected ViewGroup listView;
    protected final int itemLayoutId;
    protected final int pageSize;
    protected String cacheKey;
    protected final AdapterEventListener adapterEventListener;
    protected final boolean cacheEnabled;
    protected final ArrayList<T> items = new ArrayList<>();
    protected final List<View> adViews = new ArrayList<>();
    /**
     * A list that never loaded needs its first load when its page shows.
     */
    public boolean needsRefresh = true;
    public long lastRefreshTime;
    private int footerLayoutId;
    private boolean loadingEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private boolean hasMore = true;
    private int loadedCount;
    /**
     * Counts resets, so that a page fetched before a reset is dropped when it arrives.
     */
    private int generation;

    private final RecyclerView.OnScrollListener pagingListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null || layoutManager.getChildCount() == 0) {
                return;
            }
            View last = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
            int lastPosition = last == null ? 0 : layoutManager.getPosition(last);
            if (lastPosition + PRELOAD_ROWS >= getItemCount() - 1) {
                loadNextPage();
            }
        }
    };

    protected PfPagingArrayAdapter(Activity host, ViewGroup listView, int itemLayoutId, int pageSize, String cacheKey, AdapterEventListener adapterEventListener, boolean cacheEnabled) {
        this.host = host;
        this.itemLayoutId = itemLayoutId;
        this.pageSize = pageSize;
        this.cacheKey = cacheKey;
        this.adapterEventListener = adapterEventListener;
        this.cacheEnabled = cacheEnabled;
        attach(listView);
    }

    /**
     * One page of at most pageSize items from offset; null when the page could not be had. Runs
     * off the main thread.
     */
    protected abstract ListResponse<T> fetchPage(int offset, int pageSize);

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Fills the item layout's views for the item.
     */
    protected abstract void bindItem(VH holder, T item, int position);

    @SuppressWarnings("unchecked")
    protected VH createItemHolder(View view) {
        return (VH) new SimpleViewHolder(view);
    }

    /**
     * Called after a page was added, on the main thread.
     */
    protected void onPageLoaded() {
    }

    /**
     * Shows this adapter in the list; a list can show one adapter at a time.
     */
    public void attach(ViewGroup view) {
        listView = view;
        if (!(view instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.removeOnScrollListener(pagingListener);
        recyclerView.addOnScrollListener(pagingListener);
        recyclerView.setAdapter(this);
    }

    public void addFooter(int layoutId) {
        footerLayoutId = layoutId;
        notifyDataSetChanged();
    }

    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isStale() {
        return lastRefreshTime > 0 && System.currentTimeMillis() - lastRefreshTime > STALE_TIME;
    }

    public boolean shouldRefresh() {
        return needsRefresh;
    }

    /**
     * Drops the items and loads the first page again.
     */
    public void reset() {
        generation++;
        items.clear();
        loadedCount = 0;
        hasMore = true;
        loading = false;
        needsRefresh = false;
        lastRefreshTime = System.currentTimeMillis();
        notifyDataSetChanged();
        loadNextPage();
    }

    public void reload() {
        reset();
    }

    /**
     * Stops taking pages; the list keeps what it shows.
     */
    public void release() {
        generation++;
        loading = false;
        if (listView instanceof RecyclerView) {
            ((RecyclerView) listView).removeOnScrollListener(pagingListener);
        }
    }

    public void insertItem(T item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        final int requestGeneration = generation;
        final int offset = loadedCount;
        if (adapterEventListener != null) {
            adapterEventListener.onLoadStarted(this);
        }
        new PromisedTask<Void, Void, ListResponse<T>>() {
            @Override
            protected ListResponse<T> run(Void param) {
                return fetchPage(offset, pageSize);
            }

            @Override
            protected void onDone(ListResponse<T> page) {
                if (requestGeneration == generation) {
                    addPage(page);
                }
            }

            @Override
            protected void onError(int errorCode) {
                if (requestGeneration == generation) {
                    addPage(null);
                }
            }
        }.execute(null);
    }

    private void addPage(ListResponse<T> page) {
        loading = false;
        refreshing = false;
        if (page == null || page.results == null) {
            hasMore = false;
            notifyDataSetChanged();
        } else {
            items.addAll(page.results);
            loadedCount += page.results.size();
            hasMore = page.results.size() >= pageSize
                    && (page.totalSize == null || loadedCount < page.totalSize);
            notifyDataSetChanged();
            onPageLoaded();
        }
        Log.d("PfPagingArrayAdapter", cacheKey + ": " + items.size() + " items, more " + hasMore);
        if (adapterEventListener != null) {
            adapterEventListener.onLoadFinished(this, items.isEmpty());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerLayoutId != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return VIEW_TYPE_FOOTER;
        }
        return adViews.isEmpty() || adViewOf(items.get(position)) == null ? 0 : VIEW_TYPE_AD;
    }

    /**
     * The ad view an ad row shows; null for other rows.
     */
    protected View adViewOf(T item) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_FOOTER) {
            return new SimpleViewHolder(inflater.inflate(footerLayoutId, parent, false));
        }
        if (viewType == VIEW_TYPE_AD) {
            return new SimpleViewHolder(new FrameLayout(parent.getContext()));
        }
        return createItemHolder(inflater.inflate(itemLayoutId, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_FOOTER) {
            holder.itemView.setVisibility(loading && loadingEnabled ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        T item = items.get(position);
        if (viewType == VIEW_TYPE_AD) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View adView = adViewOf(item);
            frame.removeAllViews();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            frame.addView(adView);
            return;
        }
        bindItem((VH) holder, item, position);
    }
}
