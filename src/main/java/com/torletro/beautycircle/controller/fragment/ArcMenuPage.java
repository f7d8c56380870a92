package com.torletro.beautycircle.controller.fragment;

/**
 * A page of a page-switching activity (the main screen's tabs); it is told when it is shown.
 */
public interface ArcMenuPage {
    void onTabChanged(int currentTab);
}
