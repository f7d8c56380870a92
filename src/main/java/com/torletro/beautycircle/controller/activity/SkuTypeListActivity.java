package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseArcMenuActivity;
import com.torletro.beautycircle.controller.fragment.IntentAcceptor;
import com.torletro.beautycircle.controller.fragment.SkuListFragment;
import com.torletro.beautycircle.controller.fragment.TopBarFragment;

/**
 * Hosts SkuListFragment under the products title.
 */
public class SkuTypeListActivity extends BaseArcMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.bc_activity_product_list);

        // Initialize fragments
        Intent intent = getIntent();
        // This runs before the fragment is added below, so acceptIntent reaches the fragment only
        // if mainFragment is already set.
        handleIntent(intent);

        // After recreation the fragment manager restores the fragment, so adding again would
        // create a duplicate.
        if (savedInstanceState == null) {
            mainFragment = new SkuListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.id.fragment_main_panel, mainFragment)
                    .commit();
        }
        setupArcMenu(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // set intent so that get intent will return the correct one
        // this is necessary as reused activities have it's initial intent
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (mainFragment instanceof IntentAcceptor) {
                ((IntentAcceptor) mainFragment).acceptIntent(intent);
            }
            this.updateTitle();
        }
        getTopBar().configure(Integer.MIN_VALUE, TopBarFragment.TopBarMode.DEFAULT, 0, 0);
    }

    private void updateTitle() {
        setTopBarTitle(getString(AppResources.string.bc_discovery_products));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the fragment sees them too.
        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
