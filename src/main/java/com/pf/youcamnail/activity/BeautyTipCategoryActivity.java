/*
 * Lists beauty-tip categories in the container and back button it supplies to
 * CategoryBaseActivity, and opens BeautyTipFilmActivity for a tapped category. onCreate registers
 * the activity in Globals and as a NetworkManager update listener before super.onCreate runs, and
 * onDestroy undoes both. reloadCategories replaces the adapter and asks it to release only when
 * the network is available. On resume and on each network update, every added category id with a
 * matching item is passed to refreshCategoryItem. The beauty-tips badge is cleared on every resume
 * and marked seen on destroy.
 */
package com.pf.youcamnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.renvivel.ycn.R;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.pages.beautytip.BeautyCategoryAdapter;
import com.pf.youcamnail.pages.beautytip.BeautyCategoryData;
import com.pf.youcamnail.pages.beautytip.BeautyCategoryItem;
import com.pf.youcamnail.pages.beautytip.BeautyTipSource;

public class BeautyTipCategoryActivity
        extends CategoryBaseActivity
        implements NetworkManager.UpdateListener, BeautyCategoryItem.OnCategoryItemClickListener, BeautyTipSource.DataChangeListener {

    private static final String TAG = "BeautyTipCategoryActivity";
    private static final String beautyTipsBtnTag_ = "BEAUTY_TIPS_BUTTON";

    private NetworkManager networkManager = Globals.getInstance().getNetworkManager();

    @Override
    protected View createBackButton() {
        return findViewById(R.id.beautyCategoryBackBtn);
    }

    @Override
    protected FrameLayout createContainer() {
        return (FrameLayout) findViewById(R.id.beautyCategoryContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the views looked up by createBackButton and
        // createContainer exist whenever they run from that point on.
        setContentView(R.layout.activity_beauty_tip_category);
        // Read by the adapter's error path, and cleared again in onDestroy.
        Globals.getInstance().setActivity(Globals.ActivityType.BeautyTipCategory, this);
        registerNetworkListener();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        Logger.log(TAG, "[onPause]");

        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.log(TAG, "[onResume]");
        super.onResume();
        onDataChanged();
        clearBeautyTipsBadge();

        // Guards against a missing or empty id list before walking it. Ids without an entry in
        // categoryItems are skipped.
        if (this.addedCategoryIds != null && this.addedCategoryIds.size() > 0) {
            for (int i = 0; i < this.addedCategoryIds.size(); i++) {
                final long id = addedCategoryIds.get(i);
                if (categoryItems.containsKey(id)) {
                    BeautyCategoryItem item = categoryItems.get(id);
                    refreshCategoryItem(id, item);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.log(TAG, "[onDestroy]");
        // Clears the Globals slot, so code reading it no longer reaches a destroyed activity.
        Globals.getInstance().setActivity(Globals.ActivityType.BeautyTipCategory, null);

        NewBadgeState.BEAUTY_TIPS.markSeen(beautyTipsBtnTag_);
        unregisterNetworkListener();

        super.onDestroy();
    }

    private void clearBeautyTipsBadge() {
        NewBadgeState.BEAUTY_TIPS.clearNew(beautyTipsBtnTag_);
    }

    @Override
    protected void reloadCategories() {
        // The old adapter is detached before reset, so it stops calling back into this activity
        // before it is dropped.
        if (adapter != null) {
            adapter.removeListener(this);
            adapter.reset();
            adapter = null;
        }

        adapter = new BeautyCategoryAdapter(this, itemClickListener);
        adapter.addListener(this);

        if (NetworkManager.isNetworkAvailable()) {
            adapter.release();
        }
    }

    @Override
    protected void onCategoryAdded(long id, BeautyCategoryItem value) {
        refreshCategoryItem(id, value);
    }

    @Override
    public void onThumbClick(BeautyCategoryItem item) {
        long categoryId = item.getCategoryItemId();
        // The id from the tapped item is looked up in the adapter's item map, and the result is
        // cast to BeautyCategoryData for its name.
        Object data = adapter.getItemMap().get(categoryId);
        final String categoryName = ((BeautyCategoryData) data).getName();

        // The film screen starts only when a NetworkManager exists. Otherwise the tap does
        // nothing.
        if (Globals.getInstance().getNetworkManager() != null) {
            Intent intent = new Intent(getApplicationContext(), BeautyTipFilmActivity.class);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("categoryName", categoryName);
            intent.putExtra("lastModifiedChanged", false);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed(){
        // Opens LauncherActivity before the default back handling finishes this screen.
        ActivityNavigator.from(this)
                .to(LauncherActivity.class)
                .navigate();
        super.onBackPressed();
    }

    private void refreshCategoryItem(final long id, final BeautyCategoryItem item) {
        Globals.postToMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onUpdate() {
        for (int i = 0; i < this.addedCategoryIds.size(); i++) {
            final long id = addedCategoryIds.get(i);
            if (categoryItems.containsKey(id)) {
                BeautyCategoryItem item = categoryItems.get(id);
                refreshCategoryItem(id, item);
            }

        }
    }

    private void registerNetworkListener() {
        // Both register and unregister skip the call when no NetworkManager exists.
        NetworkManager networkManager = Globals.getInstance().getNetworkManager();
        if (networkManager != null)
            networkManager.addUpdateListener(this);
    }

    private void unregisterNetworkListener() {
        NetworkManager networkManager = Globals.getInstance().getNetworkManager();
        if (networkManager != null)
            networkManager.removeUpdateListener(this);
    }
}
