package com.torletro.beautycircle;

import com.torletro.beautycircle.controller.fragment.ArcMenuPage;

/**
 * A page that switches between pages of its own (the main screen's tabs); the bottom bar asks it
 * for the page shown.
 */
public class BaseArcMenuActivity extends BaseActivity {
    protected ArcMenuPage currentPage;

    public ArcMenuPage getCurrentPage() {
        return currentPage;
    }
}
