package com.torletro.beautycircle.controller.adapter;

/**
 * An adapter that reloads its list from the start.
 */
public interface RefreshableAdapter {
    void refresh();
}
