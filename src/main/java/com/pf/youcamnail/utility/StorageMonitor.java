/*
 * A process-wide receiver that forwards media-eject broadcasts to one replaceable listener.
 * register attaches the single instance to the application context once. Each matching broadcast
 * then passes its data URI to whichever listener was set last.
 */
package com.pf.youcamnail.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;

public class StorageMonitor extends BroadcastReceiver {

    // initialized the first time StorageMonitor is referenced
    private static final StorageMonitor INSTANCE;

    private static final EjectListener NO_OP_LISTENER = new EjectListener() {
        @Override
        public void onMediaEject(final Uri uri) {
        }
    };

    private boolean registered;

    static {
        INSTANCE = new StorageMonitor();
    }

    /**
     * Null until setListener is called. A broadcast that arrives before then throws inside
     * onReceive, and its catch swallows the exception.
     */
    private EjectListener listener;

    private StorageMonitor() {
        registered = false;
    }

    // PUBLIC METHODS

    public static StorageMonitor getInstance() {
        return INSTANCE;
    }


    public synchronized void setListener(EjectListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is ignored: the listener always becomes the shared no-op one, so later ejects
     * are received but do nothing.
     */
    public synchronized void resetListener(EjectListener listener) {
        this.listener = NO_OP_LISTENER;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            final String action = intent.getAction();
            // Check if the action is media eject
            if (0 == action.compareTo(Intent.ACTION_MEDIA_EJECT)) {
                Log.d("StorageMonitor", "onReceive: " + action);
                listener.onMediaEject(intent.getData());
            }
        } catch (Exception exception) {
            // action or listener is null
        }
    }

    // register StorageMonitor

    public void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // A filter without a data scheme does not match intents that carry data. Eject broadcasts
        // carry the mount point as a URI, so the file scheme is needed.
        filter.addDataScheme("file");

        Globals.getInstance().getApplicationContext().registerReceiver(this, filter);
        registered = true;
    }


    // interface class that user can implement a listener
    public interface EjectListener {
        void onMediaEject(Uri uri);
    }
}
