package com.torletro.beautycircle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.fragment.ArcMenuPage;
import com.torletro.beautycircle.model.Post;

/**
 * A page that switches between pages of its own (the main screen's tabs); the bottom bar asks it
 * for the page shown. Single-page activities keep their page in mainFragment.
 */
public class BaseArcMenuActivity extends BaseActivity {
    protected ArcMenuPage currentPage;
    /**
     * The page shown in fragment_main_panel.
     */
    protected Fragment mainFragment;

    public ArcMenuPage getCurrentPage() {
        return currentPage;
    }

    /**
     * After a recreation the fragment manager has put the page back: mainFragment points at it
     * again.
     */
    protected void setupArcMenu(Bundle savedInstanceState) {
        if (savedInstanceState != null && mainFragment == null) {
            mainFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main_panel);
        }
    }

    /**
     * A post of a list was tapped: its look link opens, when it has one.
     */
    public void showPost(Post post) {
        Intents.openPostDetail(this, post, null);
    }
}
