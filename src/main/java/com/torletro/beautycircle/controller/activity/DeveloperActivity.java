/*
 * Shows the developer screen: it sets its layout, then hands the rest of its setup to
 * Globals.initDeveloperSettings(), which runs each time the activity is created.
 */
package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Globals;

public class DeveloperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(BeautyCircleResources.LayoutIds.bc_activity_developer);

        Globals.initDeveloperSettings();
    }
}
