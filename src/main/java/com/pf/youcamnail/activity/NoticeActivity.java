/*
 * Shows the notice list in an expandable list under a title bar whose only button goes back.
 * NoticeItemAdapter is built in loadNotices and rebuilt whenever it invokes itemClickListener. On
 * each resume the notice badge's new flag is cleared when a network manager exists, and on destroy
 * the badge is marked seen. Going back from the root of the task first starts the launcher.
 */
package com.pf.youcamnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.pages.notice.NoticeItemAdapter;
import com.pf.youcamnail.pages.project.TitleBar;

public class NoticeActivity extends BaseActivity {
    private ExpandableListView noticeList;
    private TitleBar topBar;
    private NoticeItemAdapter noticeAdapter;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadNotices();
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice);
        // The error is only logged, and the screen still loads. This happens when push is enabled,
        // the isBaiduPush flag is off, and NetworkManager.checkPlayServices fails.
        if (Globals.pushEnabled && !Globals.isBaiduPush && !NetworkManager.checkPlayServices(this)) {
            Logger.error("NoticeActivity", "No Google Play Services.");
        }
        noticeList = (ExpandableListView) findViewById(R.id.noticeExpandableListView);

        // noticeList must be found before this call, because loadNotices sets its adapter.
        loadNotices();
        setupTopBar();
    }


    private void setupTopBar() {
        topBar = new TitleBar.Builder(findViewById(R.id.noticeTopToolBar))
                .setLeft(new TitleBar.ButtonSpec(R.drawable.image_selector_share_back_btn, backClickListener))
                .setCaption(getResources().getString(R.string.more_notice))
                .setSeparatorVisible(true)
                .build();

    }

    private void onUpdate() {
    }

    private void loadNotices() {
        // A new adapter replaces the old one on every call, which is how an item click reloads the
        // list.
        noticeAdapter = new NoticeItemAdapter(this, itemClickListener);
        noticeList.setAdapter(noticeAdapter);
    }

    @Override
    public void onDestroy() {
        Logger.info("NoticeActivity", "[onDestroy]");
        // Marks the notice badge seen each time the screen is destroyed.
        NewBadgeState.NOTICE.markSeen("NOTICE_BUTTON");
        onUpdate();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        Logger.info("NoticeActivity", "[onStart]");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Logger.info("NoticeActivity", "[onResume]");
        super.onResume();
        refreshBadge();
    }

    @Override
    protected void onPause() {
        Logger.info("NoticeActivity", "[onPause]");
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (this.isTaskRoot()) {
            // When this is the only activity in the task, the launcher is started so that going
            // back does not leave the app.
            ActivityNavigator.with(NoticeActivity.this).target(LauncherActivity.class).launch();
        }
        super.onBackPressed();
    }

    private void refreshBadge() {
        // The new flag is cleared only when a network manager exists; otherwise the badge is left
        // as it is.
        if (Globals.getInstance().getNetworkManager() != null) {
            NewBadgeState.NOTICE.clearNew("NOTICE_BUTTON");
        }

    }

}
