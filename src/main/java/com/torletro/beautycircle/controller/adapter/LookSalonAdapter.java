/*
 * Lists posts for the signed-in user from one salon source, "YMK" unless changed, and shows them
 * in a staggered grid. The cache key joins the class name, the user id and the source, and it is
 * rebuilt when the adapter is made and whenever the source changes. fetchPosts blocks until the
 * post request finishes and returns null on failure. When the request reports an error and the
 * page is a BaseActivity, a connection-failure message is shown on the page's UI thread.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BcUtils;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.utility.AppLog;
import com.renvivel.utility.NetworkTask;

public class LookSalonAdapter extends PfBasePostListAdapter implements SalonAdapterCallback {
    /**
     * Used both in the cache key and as the source filter in fetchPosts.
     */
    private String salonType = "YMK";

    /**
     * The salon the page shows; the page's trackers report it.
     */
    public long salonId;

    public LookSalonAdapter(Activity activity, ViewGroup listView, int itemLayoutId,
                            AdapterEventListener adapterListener) {
        super(activity, listView, itemLayoutId, null, adapterListener, true);
        tabName = "look_salon";
        // Field initializers run after super returns, so salonType is already "YMK" when the key
        // is built here.
        updateCacheKey();
    }

    public void setSalonType(String salonType) {
        this.salonType = salonType;
        // Rebuilding the key stops pages cached under the old source from being read back for the
        // new one.
        updateCacheKey();
    }

    public String getSalonType() {
        return this.salonType;
    }

    // Cache key depends on the signed-in account and the selected source
    private void updateCacheKey() {
        // A user id of 123 with source YMK gives
        // "com.torletro.beautycircle.controller.adapter.LookSalonAdapter_123_YMK".
        setCacheKey(LookSalonAdapter.class.getName() + "_" + AccountManager.getUserId() + "_" + salonType);
    }

    @Override
    protected ListResponse<Post> fetchPosts(int offset, int limit, boolean requestCursor) {
        PagedResult<Post> pagedResult = null;
        try {
            // The user id is read again at fetch time, and the call waits for the chained task
            // before returning.
            pagedResult = Post.listPosts(null, salonType, null, AccountManager.getUserId(), offset, limit).then(new NetworkTask<PagedResult<Post>, Void, PagedResult<Post>>() {
                @Override
                public PagedResult<Post> run(PagedResult<Post> input) {
                    // Passes the page through unchanged; this task exists only to add the onError
                    // handler.
                    return input;
                }

                @Override
                public void onError(int error) {
                    // Calls the base handler before showing the message.
                    super.onError(error);
                    // Only a BaseActivity can show the message; on other pages the error only
                    // shows up as a null result.
                    if (LookSalonAdapter.this.activity != null && LookSalonAdapter.this.activity instanceof BaseActivity) {
                        final BaseActivity page = (BaseActivity) LookSalonAdapter.this.activity;
                        // The error comes on the task's thread; the message shows on the page's.
                        page.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                page.showMessage(page.getString(BeautyCircleResources.StringIds2.bc_server_connect_fail));
                            }
                        });
                    }
                }
            }).waitForResult();
        } catch (Exception e) {
            // Logs the failure and leaves the result null.
            AppLog.e(e);
            e.printStackTrace();
        }
        return pagedResult;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Column count comes from BcUtils, and the grid scrolls vertically.
        return new StaggeredGridLayoutManager(
                BcUtils.getGridColumnCount(), StaggeredGridLayoutManager.VERTICAL);
    }
}
