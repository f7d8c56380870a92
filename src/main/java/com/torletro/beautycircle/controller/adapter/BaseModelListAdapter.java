package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.renvivel.model.Model;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.view.widgetpool.common.CLMultiColumnListView;

import java.util.ArrayList;

/**
 * A list adapter (ListView, GridView or CLMultiColumnListView) that loads its models page by
 * page: a page is fetched off the main thread (loadItems) when the list is loaded or refreshed and
 * when its last row is shown, until a page comes back short or the total is reached. The
 * listener hears of loads, the empty state and the post taps.
 */
public abstract class BaseModelListAdapter<T extends Model> extends BaseAdapter implements RefreshableAdapter {
    /**
     * A list not refreshed for this long counts as expired.
     */
    private static final long REFRESH_EXPIRY = 600000;

    public interface AdapterListener {
        void onLoadStart();

        void onLoadComplete();

        void onEmptyState(boolean isEmpty, boolean isLoadError);

        void onFooterLoading(boolean isLoading);

        void onCountChanged(int count);

        void onPostClicked(Post post);
    }

    protected final Activity context;
    protected final ViewGroup listView;
    protected final int itemLayout;
    protected final int countPerPage;
    protected final AdapterListener listener;
    protected final ArrayList<T> items = new ArrayList<>();
    /**
     * The name the list is known under (its owner and user); null for lists that have none.
     */
    protected String cacheKey;
    protected boolean cacheEnabled = true;
    /**
     * The next loadData reloads the list from its start.
     */
    public boolean forceRefresh;
    /**
     * The list's data changed elsewhere; the next loadData reloads it.
     */
    public boolean dirty;
    /**
     * Rows at the top that a reload keeps (and that are not counted as loaded items).
     */
    protected int pinnedItemCount;
    /**
     * Rows are picked (onItemSelected) instead of opened (onItemClicked).
     */
    protected boolean editMode;
    private int totalCount;
    private int loadedCount;
    private boolean hasMore = true;
    private boolean loading;
    private boolean loaded;
    private long refreshTime;
    /**
     * Counts reloads, so that a page fetched before a reload is dropped when it arrives.
     */
    private int generation;

    protected BaseModelListAdapter(Activity context, ViewGroup listView, int itemLayout, int countPerPage, String cacheKey, AdapterListener listener) {
        this.context = context;
        this.listView = listView;
        this.itemLayout = itemLayout;
        this.countPerPage = countPerPage;
        this.cacheKey = cacheKey;
        this.listener = listener;
        if (listView instanceof AbsListView) {
            ((AbsListView) listView).setAdapter(this);
            ((AbsListView) listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object item = parent.getItemAtPosition(position);
                    if (item instanceof Model) {
                        if (editMode) {
                            onItemSelected((Model) item);
                        } else {
                            onItemClicked((Model) item);
                        }
                    }
                }
            });
        } else if (listView instanceof CLMultiColumnListView) {
            ((CLMultiColumnListView) listView).setAdapter(this);
        }
    }

    /**
     * One page of at most count models from offset; null when it could not be had. Runs off the
     * main thread.
     */
    protected abstract PagedResult<T> loadItems(int offset, int count);

    /**
     * Fills the item layout's views for the model.
     */
    protected abstract void bindItemView(Model model, View view);

    protected void onItemClicked(Model model) {
    }

    /**
     * A row was tapped in edit mode.
     */
    protected void onItemSelected(Model model) {
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The model's row is shown.
     */
    protected void onItemDisplayed(Model model) {
    }

    /**
     * Puts in (show) or takes out the list's "add" entry, for lists that have one.
     */
    protected void updateAddItem(boolean show) {
    }

    /**
     * A page was added, or the load failed; on the main thread.
     */
    protected void onLoadFinished() {
        if (listener != null) {
            listener.onLoadComplete();
            listener.onFooterLoading(false);
            listener.onCountChanged(items.size());
            listener.onEmptyState(items.isEmpty(), !loaded);
        }
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * A load is running: taps on rows are ignored.
     */
    public boolean isBusy() {
        return loading;
    }

    public boolean isRefreshExpired() {
        return refreshTime > 0 && System.currentTimeMillis() - refreshTime > REFRESH_EXPIRY;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * The total the server reported for the list.
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Loads the first page when the list has none yet, or reloads it when it was marked stale.
     */
    public void loadData() {
        if (forceRefresh || dirty || !loaded && !loading) {
            refresh();
        }
    }

    public void startLoading() {
        refresh();
    }

    @Override
    public void refresh() {
        forceRefresh = false;
        dirty = false;
        generation++;
        loading = false;
        hasMore = true;
        loadedCount = 0;
        refreshTime = System.currentTimeMillis();
        load();
    }

    /**
     * Loads the next page; with showFooter the footer's waiting cursor shows meanwhile.
     */
    public void loadMore(boolean showFooter) {
        if (loading || !hasMore || !loaded) {
            return;
        }
        if (showFooter && listener != null) {
            listener.onFooterLoading(true);
        }
        load();
    }

    private void load() {
        loading = true;
        final int requestGeneration = generation;
        final int offset = loadedCount;
        if (listener != null) {
            listener.onLoadStart();
        }
        new PromisedTask<Void, Void, PagedResult<T>>() {
            @Override
            protected PagedResult<T> run(Void param) {
                return loadItems(offset, countPerPage);
            }

            @Override
            protected void onDone(PagedResult<T> page) {
                if (requestGeneration == generation) {
                    addPage(offset, page);
                }
            }

            @Override
            protected void onError(int errorCode) {
                if (requestGeneration == generation) {
                    addPage(offset, null);
                }
            }
        }.execute(null);
    }

    private void addPage(int offset, PagedResult<T> page) {
        loading = false;
        if (offset == 0) {
            // A reload keeps the pinned rows at the top.
            while (items.size() > pinnedItemCount) {
                items.remove(items.size() - 1);
            }
        }
        if (page == null || page.results == null) {
            hasMore = false;
            loaded = offset > 0 || page != null;
        } else {
            loaded = true;
            items.addAll(page.results);
            loadedCount += page.results.size();
            totalCount = page.totalSize != null ? page.totalSize : loadedCount;
            hasMore = page.results.size() >= countPerPage && (page.totalSize == null || loadedCount < totalCount);
        }
        if (offset == 0) {
            updateAddItem(true);
        }
        Log.d("BaseModelListAdapter", cacheKey + ": " + items.size() + " items, more " + hasMore);
        notifyDataSetChanged();
        onLoadFinished();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void insertItem(T item, int position) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public boolean containsId(Long id) {
        return indexOfId(id) >= 0;
    }

    public void removeById(Long id) {
        int index = indexOfId(id);
        if (index >= 0) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    private int indexOfId(Long id) {
        for (int i = 0; i < items.size(); i++) {
            Long itemId = items.get(i).getId();
            if (itemId != null && itemId.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long id = items.get(position).getId();
        return id != null ? id : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        T item = items.get(position);
        bindItemView(item, view);
        onItemDisplayed(item);
        // The last row shown asks for the next page.
        if (position == items.size() - 1) {
            loadMore(true);
        }
        return view;
    }
}
