package com.torletro.beautycircle.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The cloud album's upload service, as far as the beauty circle's start holds it: the connection
 * that keeps the service's binder while it is bound.
 */
public class CloudAlbumService {
    public static class Connection implements ServiceConnection {
        private IBinder binder;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }

        public boolean isConnected() {
            return binder != null;
        }
    }

    /**
     * Cancels the album's pending uploads, then runs done. This build's service holds no upload
     * queue, so done runs at once.
     */
    public static void cancelAll(Runnable done) {
        done.run();
    }
}
