/*
 * Shows a titled waterfall list whose fragment and arguments come from the launch intent. The
 * "Title" extra sets the bar title and "ListMode" picks the fragment. Mode 1, also the default,
 * gives WaterFallListFragment, and any other mode leaves no fragment. On first creation every
 * intent extra is copied into the fragment's arguments before it is attached to the main panel.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.controller.fragment.BaseWaterFallFragment;
import com.torletro.beautycircle.controller.fragment.WaterFallListFragment;
import com.renvivel.model.Model;

public class GeneralWaterFallActivity extends BaseActivity {


    private BaseWaterFallFragment contentFragment;


    public static class ParamsFollowingCircles extends Model {
        public Long userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.bc_activity_me);
        setupTopBar();

        Intent indent = getIntent();
        String title = (indent != null) ? indent.getStringExtra("Title") : null;
        setBarTitle(title);
        getTopBar().showDefaultButtons();

        // A missing intent or a missing extra both fall back to 1, so a plain launch still gets
        // WaterFallListFragment.
        int listMode = (indent != null) ? indent.getIntExtra("ListMode", 1) : 1;
        try {
            if(listMode == 1) {
                contentFragment = (BaseWaterFallFragment) WaterFallListFragment.class.newInstance();
            }
        } catch (Exception e) {
            //ignore
        }

        // Skipped on recreation, when savedInstanceState is non-null, and whenever creation failed
        // or ListMode was not 1.
        if(contentFragment != null && savedInstanceState == null) {
            Bundle bundle = new Bundle();
            // Every extra is copied, including Title and ListMode, so the fragment receives the
            // same launch parameters as the activity.
            if(indent != null && indent.getExtras() != null) {
                bundle.putAll(indent.getExtras());
            }
            contentFragment.setArguments(bundle);
            getSupportFragmentManager().a().a(AppResources.id.fragment_main_panel, contentFragment).b();
        }
    }

}
