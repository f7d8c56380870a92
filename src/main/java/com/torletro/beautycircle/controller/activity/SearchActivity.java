package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.controller.fragment.SearchFragment;

/**
 * Search results: the posts found for the intent's "SearchKeyword", under a top bar titled with
 * the keyword.
 */
public class SearchActivity extends BaseActivity {
    /**
     * The page the search was opened from, for the search events.
     */
    public static String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_search);
        if (savedInstanceState == null) {
            SearchFragment fragment = new SearchFragment();
            fragment.visibleToUser = true;
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_panel, fragment).commit();
        }
    }
}
