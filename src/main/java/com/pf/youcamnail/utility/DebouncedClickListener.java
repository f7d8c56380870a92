/*
 * Base click listener whose subclasses call isThrottled from onClick to drop clicks that arrive
 * within getThrottleIntervalMs (1500 ms by default) of the last accepted click; rejected clicks
 * don't restart the interval.
 */
package com.pf.youcamnail.utility;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    protected final boolean isThrottled(){
        if(SystemClock.elapsedRealtime() - lastClickTime < getThrottleIntervalMs()){
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    protected long getThrottleIntervalMs() {
        return 1500;
    }
}
