/*
 * Lets the user pick users in a SelectFollowersFragment hosted in this layout and returns their
 * ids to the caller. On first launch the fragment is created with the caller's exclude list. After
 * a recreate it is looked up by its tag instead. Either way selectionListener is attached, and it
 * shows the done button only while at least one id is selected. Tapping done puts the selected ids
 * under "CheckedList" with RESULT_OK and finishes.
 */
package com.torletro.you.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.torletro.you.AppResources;
import com.torletro.you.BaseFragmentActivity;
import com.torletro.you.fragment.SelectFollowersFragment;

import java.util.ArrayList;

/**
 * A select user activity that allows the user to choose from a list of his
 * followers
 */
public class SelectUsersActivity extends BaseFragmentActivity {

    /**
     * Set in setupFragment and read by both the done button and the selection listener.
     */
    private SelectFollowersFragment followerFragment;
    private View backButton;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout.u_activity_select_user);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setupButtons();

        setupFragment(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the click and selection listeners so the views and the fragment no longer hold
        // this instance's anonymous listener objects.
        backButton.setOnClickListener(null);
        doneButton.setOnClickListener(null);
        if (followerFragment != null) {
            followerFragment.setSelectionUpdatedListener(null);
        }
    }

    private void setupButtons() {
        backButton = findViewById(AppResources.Id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        doneButton = findViewById(AppResources.Id.done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ArrayList<Long> goes into the intent through the Serializable overload, so
                // the caller reads it back with getSerializableExtra.
                ArrayList<Long> checkedList = followerFragment.getSelectedIds();
                Intent intent = new Intent();
                intent.putExtra("CheckedList", checkedList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setupFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            followerFragment = new SelectFollowersFragment();

            Bundle bundle = new Bundle();
            // The caller's "ExcludeUserList" extra goes to the fragment as its "ExcludeList". It is
            // null when the caller sends none.
            bundle.putSerializable("ExcludeList", getIntent().getParcelableArrayListExtra("ExcludeUserList"));
            followerFragment.setArguments(bundle);
            followerFragment.setSelectionUpdatedListener(selectionListener);
            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.Id.selectFollowerContainer, followerFragment, "SelectFollower")
                    .show(followerFragment).commitAllowingStateLoss();
        } else {
            // After a recreate the fragment manager has restored the fragment under the
            // "SelectFollower" tag, so no second one is added. The listener is set again because
            // this new activity instance owns a new selectionListener object.
            followerFragment = (SelectFollowersFragment) getSupportFragmentManager().findFragmentByTag("SelectFollower");
            followerFragment.setSelectionUpdatedListener(selectionListener);
        }
    }

    /**
     * Called by the fragment after each selection change. For example, unchecking the last user
     * gives an empty id list and hides the done button.
     */
    private SelectFollowersFragment.OnSelectionUpdatedListener selectionListener = new SelectFollowersFragment.OnSelectionUpdatedListener() {
        @Override
        public void onSelectionUpdated() {
            boolean hasSelection = !followerFragment.getSelectedIds().isEmpty();
            doneButton.setVisibility(hasSelection ? View.VISIBLE : View.GONE);
        }
    };

}
