/*
 * Hosts an event list whose fragment depends on the "eventListType" intent extra: HOROSCOPE gets
 * HoroscopeListFragment, and any other or missing type gets EventListFragment. For FREE_SAMPLE
 * lists it records "show" on every resume and "back" on every back press through
 * FreeSampleListEvent. The right top-bar button leaves the screen and finishes it.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.clflurry.FreeSampleListEvent;
import com.torletro.beautycircle.controller.fragment.BaseFragment;
import com.torletro.beautycircle.controller.fragment.EventListFragment;
import com.torletro.beautycircle.controller.fragment.HoroscopeListFragment;
import com.pf.common.android.PackageUtils;

public class FreeSampleListActivity extends BaseActivity {
    /**
     * Read from the intent only on first creation, when savedInstanceState is null.
     */
    Intents.EventListType eventListType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.layout.bc_activity_free_sample_list);
        setupBottomBar();
        setupTopBar();

        // Do this once on initial launch. Otherwise it'll be restored by the framework.
        if(savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extra leaves eventListType null, which selects EventListFragment
                // below.
                eventListType = (Intents.EventListType) intent.getSerializableExtra("eventListType");
            }
            try {
                // If creating the fragment or committing the transaction throws, the exception is
                // swallowed and the panel gets no list fragment.
                BaseFragment fragment = (eventListType == Intents.EventListType.HOROSCOPE) ? (BaseFragment) HoroscopeListFragment.class.newInstance() : (BaseFragment) EventListFragment.class.newInstance();
                getSupportFragmentManager().beginTransaction().add(AppResources.id.fragment_main_panel, fragment).commit();
            } catch (Exception e) {}
        }

    }

    @Override
    public void onRightBtnClick(View v) {
        if (PackageUtils.isBeautyCircleApp()) {
            Navigator.goToMainActivity(this, null);
        } else {
            Navigator.returnToHostApp(this);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Intents.EventListType.FREE_SAMPLE == eventListType) {
            new FreeSampleListEvent("show");
        }
    }

    @Override
    protected boolean handleBackPressed() {
        super.handleBackPressed();
        if (Intents.EventListType.FREE_SAMPLE == eventListType) {
            new FreeSampleListEvent("back");
        }
        return true;
    }

}
