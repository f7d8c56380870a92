/*
 * Hosts a brand list screen: on first creation it adds a BrandListFragment to the main panel. At
 * creation and on each new intent, it hands the intent to the main fragment if that fragment
 * accepts intents, then sets the title and top bar. Activity results go to the same fragment.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseArcMenuActivity;
import com.torletro.beautycircle.controller.fragment.BrandListFragment;
import com.torletro.beautycircle.controller.fragment.IntentAcceptor;
import com.torletro.beautycircle.controller.fragment.TopBarFragment;

public class BrandListActivity extends BaseArcMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.bc_activity_product_list);
        // This runs before the new fragment is assigned below, so a freshly created
        // BrandListFragment does not get the launch intent from this call.
        handleIntent(getIntent());
        // After recreation, the fragment manager restores the fragment that was already added.
        if (savedInstanceState == null) {
            mainFragment = new BrandListFragment();
            getSupportFragmentManager().beginTransaction().add(AppResources.id.fragment_main_panel, mainFragment).commit();
        }
        setupArcMenu(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls return it instead of the launch intent.
        this.setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (mainFragment instanceof IntentAcceptor) {
                ((IntentAcceptor)mainFragment).acceptIntent(intent);
            }
            setBrandTitle();
        }

        // Runs even for a null intent, so every call resets the top bar.
        getTopBar().configure(Integer.MIN_VALUE, TopBarFragment.TopBarMode.DEFAULT, 0, 0);
    }

    private void setBrandTitle() {
        setTopBarTitle(getString(AppResources.string.bc_discovery_brand));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
