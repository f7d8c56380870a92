/*
 * Loads beauty-tip categories from the network and hands them out as list items. The constructor
 * starts a two-step fetch: a status request whose count is passed to a category-list request, and
 * the list result then rebuilds the id list, the category map and the inherited display map before
 * notifying listeners. The loading overlay and an error dialog are driven through the owning
 * activity. Once reset() has nulled that activity and the maps, late callbacks skip their UI work
 * and map updates. getItem() builds a fresh item on every call and fills its thumbnail
 * asynchronously, guarded by the item's category id.
 */
package com.pf.youcamnail.pages.beautytip;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.renvivel.ycn.R;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.BeautyCategory;
import com.pf.youcamnail.networkmanager.task.BeautyCategoryListResponse;
import com.pf.youcamnail.networkmanager.task.BeautyCategoryStatus;
import com.pf.youcamnail.networkmanager.task.BeautyTipsListTask;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusTask;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.dialogs.SimpleMessageDialog;

public class BeautyCategoryAdapter extends BeautyTipSource
{
    public static float contentVersion = 1.0f;

    /**
     * Category statuses from the last non-empty status response, keyed by category id; stays null
     * until such a response arrives.
     */
    private Map<Long, BeautyCategoryStatus> statusById;
    /**
     * Number of statuses in that response; requestCategories() passes it to the list task.
     */
    private int statusCount;
    /**
     * Set to null by reset(); each use in a callback checks it first, so callbacks finishing after
     * a reset change nothing visible.
     */
    private BaseActivity activity;
    private View.OnClickListener itemClickListener;
    private Map<Long, BeautyCategory> categoriesById;
    private boolean loading;
    /**
     * Category ids in server order without duplicates; getItem() casts it to ArrayList, so it must
     * stay the ArrayList the constructor creates.
     */
    private Collection<Long> categoryIds;
    private NetworkManager networkManager;
    /**
     * Icon URIs mapped to bundled drawable ids; loadThumbnail() uses a mapped id instead of
     * downloading. The constructor starts it empty and reset() leaves it alone.
     */
    protected Map<URI, Integer> thumbnailResIds;

    public BeautyCategoryAdapter(BaseActivity activity, View.OnClickListener itemClickListener)
    {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.categoryIds = new ArrayList<>();
        this.categoriesById = new HashMap<>();
        this.loading = true;
        this.itemMap = new HashMap<>();
        this.thumbnailResIds = new HashMap<>();
        this.networkManager = Globals.getInstance().getNetworkManager();

        // Without a network manager nothing is requested and the overlay is never shown, so the
        // adapter stays empty.
        if (this.networkManager != null)
        {
            // The request is queued before the overlay is shown; the result and error paths of the
            // fetch hide the overlay again.
            this.requestStatuses();
            this.setLoadingState(true);
        }
    }

    /**
     * Drops the activity and empties and nulls the id list and both maps; requests already queued
     * are not cancelled. Afterwards getCount() is 0 and getItem() returns null, and callbacks that
     * arrive later see the nulls and skip their updates.
     */
    @Override
    public void reset()
    {
        activity = null;

        if (this.categoriesById != null)
        {
            this.categoriesById.clear();
            this.categoriesById = null;
        }

        if (this.categoryIds != null) {
            this.categoryIds.clear();
            this.categoryIds = null;
        }

        if (this.itemMap != null)
        {
            this.itemMap.clear();
            this.itemMap = null;
        }
    }

    /**
     * First step of the fetch: asks for category statuses and, only when at least one comes back,
     * moves on to requestCategories(false).
     */
    private void requestStatuses()
    {
        LogFormatter.logVerbose("BeautyTipCategoryAdapter", "[requestStatus]");
        RetrieveBeautyTipStatusTask task = new RetrieveBeautyTipStatusTask(this.networkManager, new RetrieveBeautyTipStatusTask.RetrieveBeautyTipStatusCallback()
        {
            @Override
            public void onCancel(Void result)
            {
                LogFormatter.logDebug("BeautyTipCategoryAdapter", "RetrieveBeautyTipStatusResponse cancel");
            }

            @Override
            public void onError(TaskError taskError)
            {
                // The error may be null; it is logged only when present.
                if (taskError != null)
                {
                    LogFormatter.logVerbose("BeautyTipCategoryAdapter", "[requestList] error ", taskError.toString());
                }

                // After reset() there is no activity to post to, so both the overlay and the
                // dialog are skipped.
                if (activity == null) {
                    return;
                }

                // Both UI steps are posted to the activity's UI thread, and the overlay is hidden
                // before the dialog appears.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(false);
                        showNetworkError();
                    }
                });

            }

            @Override
            public void onComplete(RetrieveBeautyTipStatusResponse result)
            {
                LogFormatter.logVerbose("BeautyTipCategoryAdapter", "RetrieveBeautyTipStatusResponse complete");

                // The status map is rebuilt only for a non-empty response; on an empty one the
                // previous map and count stay and no category request is sent.
                Collection<BeautyCategoryStatus> serverStatuses = result.getStatuses();
                int statusCount = serverStatuses.size();
                if (statusCount > 0)
                {
                    BeautyCategoryAdapter.this.statusById = new HashMap<>(statusCount);
                    for (BeautyCategoryStatus status : serverStatuses)
                    {
                        // A later status with the same category id replaces an earlier one, so the
                        // map can hold fewer entries than statusCount.
                        BeautyCategoryAdapter.this.statusById.put(status.getCategoryId(), status);
                    }

                    BeautyCategoryAdapter.this.statusCount = statusCount;

                    // For example, 12 statuses make statusCount 12, which the list request then
                    // receives.
                    BeautyCategoryAdapter.this.requestCategories(false);
                }
                else
                {
                    // No statuses means no categories are fetched; only the overlay is hidden.
                    BeautyCategoryAdapter.this.setLoadingState(false);
                }
            }
        });
        this.networkManager.addTask(task);
    }

    /**
     * Second step: fetches the category list and replaces the adapter's contents with it.
     * forceRefresh goes to the task unchanged, and the status path passes false.
     */
    private void requestCategories(boolean forceRefresh)
    {
        LogFormatter.logVerbose("BeautyTipCategoryAdapter", "[requestList]");
        BeautyTipsListTask categoryListTask = new BeautyTipsListTask(this.networkManager, 1, this.statusCount, forceRefresh, new BeautyTipsListTask.BeautyCategoryCallback()
        {
            @Override
            public void onCancel(Void result)
            {
                LogFormatter.logVerbose("BeautyTipCategoryAdapter", "ListBeautyCategoryTask cancel");
            }

            @Override
            public void onError(final TaskError result)
            {
                if (result != null)
                {
                    LogFormatter.logVerbose("BeautyTipCategoryAdapter", "[requestList] error ", result.toString());
                }

                // Unlike the status error path, this one looks the activity up in Globals rather
                // than using the adapter's field, and it returns when that lookup gives null.
                final Activity activity = Globals.getInstance().getActivity(Globals.ActivityType.BeautyTipCategory);
                if (activity == null)
                {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(false);
                        showNetworkError();
                    }
                });
            }

            @Override
            public void onResult(BeautyCategoryListResponse result)
            {
                LogFormatter.logVerbose("BeautyTipCategoryAdapter", "ListBeautyCategoryTask complete");

                // Old contents are cleared only when reset() has not run; itemMap is taken as
                // non-null whenever categoriesById is, because reset() nulls both together.
                if (BeautyCategoryAdapter.this.categoriesById != null) {
                    BeautyCategoryAdapter.this.categoriesById.clear();
                    BeautyCategoryAdapter.this.itemMap.clear();
                }
                if (BeautyCategoryAdapter.this.categoryIds != null) {
                    BeautyCategoryAdapter.this.categoryIds.clear();
                }

                Collection<BeautyCategory> categories = result.getCategories();
                for (BeautyCategory category : categories)
                {
                    Long categoryId = category.getId();

                    // Each category goes into both maps under its id, so getItem() and
                    // getItemMap() see the same set.
                    if (BeautyCategoryAdapter.this.categoriesById != null) {
                        BeautyCategoryAdapter.this.categoriesById.put(categoryId, category);
                        BeautyCategoryAdapter.this.itemMap.put(categoryId, BeautyCategoryAdapter.this.toDisplayInfo(category));
                    }

                    // contains() keeps the id list free of duplicates and in server order. For ids
                    // 5, 7, 5 the list becomes 5, 7, while the maps keep the last category with id
                    // 5.
                    if (BeautyCategoryAdapter.this.categoryIds != null && !BeautyCategoryAdapter.this.categoryIds.contains(categoryId))
                    {
                        BeautyCategoryAdapter.this.categoryIds.add(categoryId);
                    }
                }

                BeautyCategoryAdapter.this.loading = false;

                // Listeners are told only while the adapter is live; after reset() the overlay
                // call below also returns early because activity is null.
                if (BeautyCategoryAdapter.this.categoriesById != null)
                {
                    BeautyCategoryAdapter.this.notifyListeners();
                }

                BeautyCategoryAdapter.this.setLoadingState(false);
            }
        });
        this.networkManager.addTask(categoryListTask);
    }

    @Override
    public int getCount()
    {
        // After reset() the map is null and the count is 0.
        if (this.categoriesById == null) {
            return 0;
        }
        return this.categoriesById.size();
    }

    @Override
    public Map<Long, BeautyCategoryData> getItemMap()
    {
        return this.itemMap;
    }

    @Override
    public Collection<Long> getIds()
    {
        return this.categoryIds;
    }

    /**
     * Returns null for an offset past the id list, for example offset 3 with three ids, or when
     * the id has no category. Otherwise it builds a new item on each call, blanks its thumbnail
     * and name, tags it with the category id and starts the thumbnail load that later fills both
     * in.
     */
    @Override
    public BeautyCategoryItem getItem(int offset)
    {
        if (this.categoryIds == null || this.categoryIds.size() <= offset)
        {
            return null;
        }
        Long categoryId = ((ArrayList<Long>)this.categoryIds).get(offset);

        if (this.categoriesById == null || !this.categoriesById.containsKey(categoryId))
        {
            return null;
        }

        BeautyCategoryItem itemView = new BeautyCategoryItem(this.activity);
        BeautyCategory category = this.categoriesById.get(categoryId);

        this.resetItem(itemView);
        // The id must be set before loadThumbnail(), which captures it to match the asynchronous
        // result to this item.
        itemView.setCategoryItemId(category.getId());
        this.loadThumbnail(category, itemView);

        return itemView;
    }

    private void resetItem(BeautyCategoryItem item)
    {
        item.resetThumbnail();
        item.setCategoryName("");
    }

    /**
     * Reads the item's id once up front; the download callback later compares against it, so a
     * result for one category is not written into an item that now shows another.
     */
    private void loadThumbnail(final BeautyCategory category, final BeautyCategoryItem item)
    {
        final long itemId = item.getCategoryItemId();

        URI iconURI = category.getIconUri();

        // Use a bundled thumbnail when one is registered for this icon, otherwise download it
        if (this.thumbnailResIds != null && this.thumbnailResIds.containsKey(iconURI) && item != null && item.getCategoryItemId() == itemId)
        {
            // The name and shadow are set only together with the thumbnail, in both branches, so
            // an item shows no name until its image is ready.
            item.setThumbnail(this.thumbnailResIds.get(iconURI));
            item.setCategoryName(category.getName());
            item.setShadow(0x99000000, 1.0f, 2.0f, 5.0f);
        }
        else
        {
            // The request carries the category id as text and the icon URI.
            NetworkManager.ThumbRequest setThumbnailRequest = new NetworkManager.ThumbRequest("beauty_tip_category", String.valueOf(category.getId()), category.getIconUri());
            this.networkManager.getThumbnail(setThumbnailRequest, new NetworkManager.DownloadCallback()
            {
                @Override
                public void onCancel(Void result)
                {
                    LogFormatter.logVerbose("BeautyTipCategoryAdapter", "[setThumbnail] cancel, itemId: ", itemId);
                }

                @Override
                public void onError(TaskError result)
                {
                    if (result != null)
                    {
                        LogFormatter.logVerbose("BeautyTipCategoryAdapter", "[setThumbnail] error: ", result.toString(), " itemId: ", itemId);
                    }
                }

                @Override
                public void onResult(final String result)
                {
                    LogFormatter.logVerbose("BeautyTipCategoryAdapter", "[setThumbnail] complete: ", result, " itemId: ", itemId);
                    // After reset() the downloaded result is dropped without touching the item.
                    if (activity == null) {
                        return;
                    }

                    // The view update is posted to the main thread, and the id check inside it
                    // runs there.
                    Globals.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (item != null && item.getCategoryItemId() == itemId)
                            {
                                item.setThumbnail(result);
                                item.setCategoryName(category.getName());
                                item.setShadow(0x99000000, 1.0f, 2.0f, 5.0f);
                            }

                        }
                    });
                }

                @Override
                public void onProgress(NetworkError progress) {

                }
            });
        }

    }

    /**
     * Shows or hides the activity's loading overlay; this does nothing once reset() has cleared
     * the activity.
     */
    private void setLoadingState(boolean loading)
    {
        if (this.activity == null) {
            return;
        }

        if (loading)
        {
            this.activity.showLoadingWithOptions(true, 0L, Color.TRANSPARENT);
        }
        else
        {
            this.activity.hideLoading();
        }
    }

    /**
     * Click handler for the error dialog's OK button; it does nothing itself.
     */
    private View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Shows a one-button dialog with the network-unavailable text, or returns without showing
     * anything when the activity is gone.
     */
    private void showNetworkError()
    {
        if (this.activity == null) {
            return;
        }

        SimpleMessageDialog simpleMessageDialog
                = new SimpleMessageDialog.Builder(this.activity, true)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                .setMessage(Globals.getInstance().getResources().getString(R.string.network_not_available), SimpleMessageDialog.ButtonInfo.textColorDefault)
                .setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.dialog_Ok),
                        noOpClickListener,
                        true,
                        SimpleMessageDialog.ButtonInfo.textColorHighlight)).build();

        simpleMessageDialog.show();
    }

    /**
     * Copies both paddings, the name and the description into the display record stored in
     * itemMap.
     */
    private BeautyCategoryData toDisplayInfo(BeautyCategory category)
    {
        return new BeautyCategoryData(category.getNormalPadding(), category.getSelectedPadding(), category.getName(), category.getDescription());
    }
}
