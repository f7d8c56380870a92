/*
 * Lets the user choose how feed videos autoplay with a radio group. VALUES and BUTTONS are
 * parallel arrays: the checked button's index picks the string stored under KEY, and the stored
 * string's index picks the button to check.
 */
package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BcPreferences;
import com.torletro.beautycircle.R;

/**
 * When feed videos play by themselves: always, on Wi-Fi only (the default) or never; the choice
 * is kept in the beauty circle's preferences as "VideoAutoplay".
 */
public class VideoAutoplaySettingActivity extends BaseActivity {
    private static final String KEY = "VideoAutoplay";
    /**
     * Index i of VALUES pairs with index i of BUTTONS, so both must keep the same order and
     * length.
     */
    private static final String[] VALUES = {"Always", "WifiOnly", "Never"};
    private static final int[] BUTTONS = {R.id.bc_autoplay_always, R.id.bc_autoplay_wifi, R.id.bc_autoplay_never};

    private static String getAutoplay() {
        // With nothing stored yet, VALUES[1], "WifiOnly", is returned.
        return BcPreferences.getPrefs().getString(KEY, VALUES[1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_video_autoplay);
        setupTopBar();
        setTopBarTitle(R.string.bc_setting_video_autoplay);
        RadioGroup group = (RadioGroup) findViewById(R.id.bc_autoplay_group);
        String current = getAutoplay();
        // A stored string matching none of VALUES leaves no button checked.
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].equals(current)) {
                group.check(BUTTONS[i]);
            }
        }
        // The listener is attached after the initial check, so restoring the saved choice doesn't
        // write it back.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < BUTTONS.length; i++) {
                    if (BUTTONS[i] == checkedId) {
                        BcPreferences.getPrefs().putString(KEY, VALUES[i]);
                    }
                }
            }
        });
    }
}
