/*
 * Adds native ad rows to a paged post list. loadAds reads ad spacing from the init config, starts
 * an AdController and inflates an ad container. When the controller reports a loaded ad,
 * addLoadedAd renders it into that container, stores the view in adViews and calls insertAdPost;
 * onPageLoaded also calls insertAdPost, so a stored ad waits until the list is long enough for its
 * slot. adInsertCount links both paths: it selects the next stored ad view as well as the next
 * slot, and it advances only after an insert has run on the main thread.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.model.AdPost;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.Key;
import com.torletro.beautycircle.utility.AdController;
import com.torletro.beautycircle.utility.AdHelper;
import com.pf.common.PfCommon;
import com.pf.common.utility.Guards;
import com.pf.common.utility.Log;
import com.pf.common.utility.ToastUtils;
import com.lanroRel.AdManager;
import com.lanroRel.PFADInitParam;
import com.lanroRel.PFAdViewResult;

public abstract class BaseAdPostListAdapter<T extends SimpleViewHolder> extends PfPagingArrayAdapter<Post, T> {
    protected Activity activity;
    /**
     * Set by subclasses; while false, initAdConfig returns false and getAdPost returns null, so no
     * ad row is inserted.
     */
    boolean adEnabled;
    PFADInitParam adInitParam;
    String adPlacement;
    int spanCount = 2;
    protected String feedType;
    public boolean adInserted;
    private ViewGroup adContainer;
    /**
     * Number of ads inserted so far, and also the index into adViews of the next ad to insert;
     * reset sets it back to zero.
     */
    private int adInsertCount = 0;
    /**
     * Start and interval feed the slot formula adInsertCount * adIntervalLength + adStartPosition;
     * with 5 and 20, ads go at indexes 5, 25, 45 and so on.
     */
    private int adStartPosition = 5;
    private int adIntervalLength = 20;
    /**
     * Turned off when a loaded ad arrives while three views are already stored; loadAds starts
     * nothing while it is false, until reset turns it back on.
     */
    private boolean adInsertAllowed = true;
    private boolean adPending;
    private AdController adLoader;

    BaseAdPostListAdapter(Activity host, ViewGroup listView, int itemLayoutId, int pageSize, String cacheKey, AdapterEventListener adapterEventListener, boolean cacheEnabled) {
        super(host, listView, itemLayoutId, pageSize, cacheKey, adapterEventListener, cacheEnabled);
        this.activity = host;
    }

    @Override
    public void reset() {
        adInsertAllowed = true;
        adInsertCount = 0;
        super.reset();
    }

    /**
     * Returns null until the init config response has been fetched.
     */
    protected Key.Init.Response.FbAd getFbAd() {
        if (ConfigLoader.initResponse != null) {
            return ConfigLoader.initResponse.fbAd;
        }
        return null;
    }

    /**
     * Blocks the calling thread on the init config fetch; a failed fetch is only logged and the
     * current spacing is kept. Returns true only when ads are not disabled globally, this adapter
     * enables them and the activity is still valid. The config replaces the spacing only when
     * offset and limit are both present and positive, e.g. offset 3 and limit 10 give slots 3, 13,
     * 23.
     */
    private boolean initAdConfig() {
        try {
            ConfigLoader.fetchInit().waitForResult();
        } catch (Exception e) {
            Log.d("PfBaseAdPostListAdapter", "initAdCfg", e);
        }

        if (!AdHelper.isAdDisabled() && adEnabled && Guards.forActivity(activity).isValid()) {
            Key.Init.Response.FbAd fbAdConfig = getFbAd();
            if (fbAdConfig != null && fbAdConfig.adOffset != null && fbAdConfig.adOffset > 0 && fbAdConfig.adLimit != null && fbAdConfig.adLimit > 0) {
                adStartPosition = fbAdConfig.adOffset;
                adIntervalLength = fbAdConfig.adLimit;
            }

            // 0:0 moves every ad position out of reach.
            if (adStartPosition == 0 && adIntervalLength == 0) {
                adStartPosition = adIntervalLength = Integer.MAX_VALUE;
            }
            Log.info("PfBaseAdPostListAdapter", "Ad Setting: mAdStartPosition:" + adStartPosition
                    + ", mAdIntervalLength:" + adIntervalLength);
            return true;
        }
        return false;
    }

    /**
     * Creates a new controller on each call and starts loading it; onLoaded switches to the main
     * thread to render the ad, and the other callbacks do nothing.
     */
    private void startAdLoader(PFADInitParam adParam) {
        adLoader = new AdController(adParam);
        adLoader.loadAd(activity);
        adLoader.setAdListener(new AdManager.AdListener2() {
            @Override
            public void onFailed(int errorCode) {
            }

            @Override
            public void onLoaded() {
                PfCommon.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        addLoadedAd();
                    }
                });
            }

            @Override
            public void onShown(int adType) {
            }

            @Override
            public void onClicked(int adType) {
            }

            @Override
            public void onImpression(int adType) {
            }
        });
    }

    /**
     * On the main thread, inflates a fresh ad container and asks the controller to refresh, but
     * only when the controller exists and already holds an ad object; without a container,
     * addLoadedAd renders nothing.
     */
    private void inflateAdView() {
        PfCommon.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adLoader == null) {
                    return;
                }
                if (adLoader.getAdObject() == null) {
                    return;
                }
                adContainer = (ViewGroup) LayoutInflater.from(activity).inflate(AppResources.LayoutRes.bc_view_pf_item_ad, null);
                adLoader.refreshAd();
            }
        });
    }

    /**
     * A rendered view is stored and inserted unless three are already stored, in which case
     * loading is disabled instead. When no view comes back because the ad expired, a refresh is
     * requested, which leads back here through onLoaded.
     */
    private void addLoadedAd() {
        if (AdHelper.isAdDisabled() || adContainer == null || !Guards.forActivity(activity).isValid()) {
            return;
        }
        PFAdViewResult result = adLoader.showAd(adContainer, null);
        View adView = result.view;
        if (adView != null) {
            if (adViews.size() == 3) {
                // only keep no more than 3 ads
                adInsertAllowed = false;
            } else {
                adViews.add(adView);
                insertAdPost();
            }
        } else {
            if (PFAdViewResult.ViewError.AD_EXPIRED == result.error) {
                ToastUtils.showDebugLong("Reload ad by ad expired");
                adLoader.refreshAd();
            }
        }
    }

    public void clearAdViews() {
        adViews.clear();
    }

    /**
     * Does nothing when initAdConfig fails, no init param is set or the three-ad cap was reached;
     * the placement is applied as the init param's cache key.
     */
    void loadAds() {
        if (initAdConfig() && adInitParam != null && adInsertAllowed) {
            startAdLoader(adInitParam.setCacheKey(adPlacement));
            inflateAdView();
        }
    }

    /**
     * Inserts only when the list already has more items than the slot index: with start 5, a list
     * of exactly 5 items waits for the next page. If the ad for this index has not loaded yet,
     * getAdPost returns null and a later page load or ad load tries again.
     */
    private void insertAdPost() {
        final int position = adInsertCount * adIntervalLength + adStartPosition;
        if (items.size() <= position) {
            return;
        }
        final AdPost postAd = getAdPost();
        if (postAd != null) {
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    insertItem(postAd, position);
                    Log.info("PfBaseAdPostListAdapter", "data size: " + items.size() + " ad index: "
                            + adInsertCount + " insert into: " + position);
                    adInsertCount++;
                    adInserted = true;
                }
            });
        }
    }

    @Override
    protected void onPageLoaded() {
        // Gives a waiting ad another chance now that more posts exist.
        insertAdPost();
    }

    /**
     * Wraps the stored view at index adInsertCount as an ad post, or returns null when ads are off
     * or that ad has not been loaded yet.
     */
    private AdPost getAdPost() {
        if (!adEnabled) {
            return null;
        }
        View adView = (adInsertCount < adViews.size()) ? adViews.get(adInsertCount) : null;
        if (adView != null) {
            return AdPost.fromAdView(adView);
        }
        return null;
    }

    public void clearAdPending() {
        if (adPending) {
            adPending = false;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Ad rows span the full width
        if (holder.getItemViewType() == VIEW_TYPE_AD) {
            ViewGroup.LayoutParams layoutParam = holder.itemView.getLayoutParams();
            if (layoutParam instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParam).setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // Ad rows take every column of the grid; all other rows take one column.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == VIEW_TYPE_AD) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped once the activity is no longer valid.
        if(!Guards.forActivity(activity).isValid()) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
