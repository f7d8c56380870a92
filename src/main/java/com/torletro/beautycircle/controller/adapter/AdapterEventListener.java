package com.torletro.beautycircle.controller.adapter;

/**
 * Told by a paged list adapter when a page starts and ends loading, so the page can show its
 * loading and empty states.
 */
public interface AdapterEventListener {
    void onLoadStarted(PfPagingArrayAdapter<?, ?> adapter);

    void onLoadFinished(PfPagingArrayAdapter<?, ?> adapter, boolean empty);
}
