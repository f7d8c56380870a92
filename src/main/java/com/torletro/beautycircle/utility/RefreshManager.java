package com.torletro.beautycircle.utility;

import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events that tell the pages to refresh: a new post, a follow change, a general refresh and the
 * messages setting.
 */
public class RefreshManager {
    public interface RefreshListener {
        void onRefresh(Bundle bundle);
    }

    public static final RefreshEvent newPostEvent = new RefreshEvent();
    public static final RefreshEvent followEvent = new RefreshEvent();
    public static final RefreshEvent refreshEvent = new RefreshEvent();
    public static final RefreshEvent messageEvent = new RefreshEvent();

    public static class RefreshEvent {
        private final CopyOnWriteArrayList<RefreshListener> listeners = new CopyOnWriteArrayList<>();

        public void register(RefreshListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void unregister(RefreshListener listener) {
            listeners.remove(listener);
        }

    }
}
