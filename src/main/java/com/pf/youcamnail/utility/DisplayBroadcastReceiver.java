package com.pf.youcamnail.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pf.common.utility.Log;

/**
 * Receives the screen on and off broadcasts while an activity is resumed. register() and
 * unregister() are paired by BaseActivity's onResume and onPause; repeated calls do nothing.
 */
public class DisplayBroadcastReceiver extends BroadcastReceiver {
    private final Context context;
    private boolean registered;

    public DisplayBroadcastReceiver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public synchronized void unregister() {
        if (!registered) {
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("DisplayBroadcastReceiver", "onReceive: " + intent.getAction());
    }
}
