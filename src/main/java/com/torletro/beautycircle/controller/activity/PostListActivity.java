/*
 * Hosts one list fragment, chosen by the "postListType" intent extra, and passes top-bar clicks,
 * back presses and activity results on to it. onCreate reads the "BackToBC" and "Title" extras,
 * sets up the top bar, and adds the fragment only on a fresh start; a missing or unknown type
 * finishes the activity. When backToBC is set, the right button and back press send a page-view
 * event for a look list, and the right button then leaves for the host app or the main page.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torletro.beautycircle.BaseArcMenuActivity;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.analytics.LooksalonPageViewEvent;
import com.torletro.beautycircle.controller.fragment.HashTagFragment;
import com.torletro.beautycircle.controller.fragment.LookListFragment;
import com.torletro.beautycircle.controller.fragment.LookSalonFragment;
import com.torletro.beautycircle.controller.fragment.TopBarFragment;
import com.torletro.beautycircle.controller.fragment.UserLikesFragment;
import com.torletro.beautycircle.controller.fragment.UserPostListFragment;
import com.renvivel.analytics.EventTracker;
import com.renvivel.utility.AppLog;

public class PostListActivity extends BaseArcMenuActivity {
    public enum PostListType {
        USER,
        LOOK,
        HASH_TAG,
        USER_LIKE,
        LOOK_SALON
    }
    /**
     * True only when the intent asks for it; stays false when the intent or the extra is absent.
     */
    private boolean backToBC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BeautyCircleResources.LayoutIds.bc_activity_post_group);

        Intent intent = getIntent();
        if (intent != null) {
            backToBC = intent.getBooleanExtra("BackToBC", false);
        }

        String title = intent != null ? intent.getStringExtra("Title") : null;
        this.setTopBarTitle(title != null ? title : "");
        // With backToBC the bar shows back and home buttons in place of the default set.
        if (backToBC)
            this.getTopBar().setButtons(-1006632960, TopBarFragment.ButtonStyle.BACK, TopBarFragment.ButtonStyle.HOME, 0);
        else
            this.getTopBar().setDefaultButtons();

        PostListType postListType;
        // Yields null when the intent or extra is missing, which then falls to the error branch
        // below.
        postListType = (PostListType) (intent != null ? intent.getSerializableExtra("postListType") : null);

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one again would stack a second copy.
        if (savedInstanceState == null) {
            // Calling equals on the constant keeps a null type from throwing.
            if (PostListType.USER.equals(postListType)) {
                mainFragment = new UserPostListFragment();
            } else if (PostListType.LOOK.equals(postListType)) {
                mainFragment = new LookListFragment();
            } else if(PostListType.HASH_TAG.equals(postListType)) {
                mainFragment = new HashTagFragment();
            } else if(PostListType.USER_LIKE.equals(postListType)) {
                mainFragment = new UserLikesFragment();
            } else if (PostListType.LOOK_SALON.equals(postListType)) {
                mainFragment = new LookSalonFragment();
            } else {
                // A null or unmatched type alerts, logs and finishes, returning before the arc
                // menu is set up.
                Globals.debugAlert("Invalid PostListType");
                AppLog.e("Invalid PostListType:", postListType);
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(BeautyCircleResources.ViewIds.fragment_main_panel, mainFragment).commit();
        }
        setupArcMenu(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the hosted fragment sees requests it started through this activity.
        if (mainFragment != null)
            mainFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRightBtnClick(View v) {
        // User post lists claim the right button for their own action; for other lists it does
        // nothing unless backToBC is set.
        if (mainFragment instanceof UserPostListFragment)
            ((UserPostListFragment) mainFragment).handleRightButton();
        else if (backToBC) {
            if (mainFragment instanceof LookListFragment) {
                EventTracker.send(new LooksalonPageViewEvent(
                        "button_b",
                        ((LookListFragment) mainFragment).trackingSource,
                        ((LookListFragment) mainFragment).getLookCount(),
                        ((LookListFragment) mainFragment).getTrackingId(),
                        0L));
            }
            // Goes back to the host app unless the entry point is MainActivity or the app runs
            // standalone, in which case the main page opens with an empty argument.
            if(!(Globals.getEntryPoint().getActivityClass().equals(MainActivity.class) || Globals.isStandalone())){
                Navigator.returnToHostApp(this);
            }else{
                Navigator.openMainPage(this, "");
            }
            // Closes this list once navigation has started.
            finish();
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // The look salon closes its open brand grid first.
        if (mainFragment instanceof LookSalonFragment && ((LookSalonFragment) mainFragment).onBackPressed()) {
            return true;
        }
        // Base handling runs first; for a look list reached with backToBC, the "back" event is
        // sent afterwards.
        super.handleBackPressed();
        if (backToBC && mainFragment instanceof LookListFragment) {
            EventTracker.send(new LooksalonPageViewEvent(
                    "back",
                    ((LookListFragment) mainFragment).trackingSource,
                    ((LookListFragment) mainFragment).getLookCount(),
                    ((LookListFragment) mainFragment).getTrackingId(),
                    0L));
        }
        // Always reports the press as handled, whatever the base method returned.
        return true;
    }
}
