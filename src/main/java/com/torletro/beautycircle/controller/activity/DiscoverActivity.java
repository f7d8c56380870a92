/*
 * Shows a single PageDiscoverFragment in the main panel under a fixed title and passes activity
 * results on to it.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.controller.fragment.PageDiscoverFragment;

public class DiscoverActivity extends BaseActivity {
    private PageDiscoverFragment discoverFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.bc_activity_discover);
        setTopBarTitle(AppResources.string.bc_developer_multi_column);
        FragmentManager fm = getSupportFragmentManager();
        // True only on a fresh start; after recreation the fragment manager restores the panel
        // itself.
        boolean isNeedAddFragment = (savedInstanceState == null) && (fm != null);
        if (isNeedAddFragment && discoverFragment == null) {
            discoverFragment = new PageDiscoverFragment();
        }
        // The isAdded and isRemoving checks keep the same instance from being added twice.
        if (isNeedAddFragment && !discoverFragment.isAdded() && !discoverFragment.isRemoving()) {
            fm.beginTransaction().add(AppResources.id.fragment_main_panel, discoverFragment).commit();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After recreation this field stays null, because it is set only on a fresh start, so
        // results are not forwarded then.
        if (discoverFragment != null)
            discoverFragment.onActivityResult(requestCode, resultCode, data);
    }
}
