/*
 * Wraps click listeners so that once one fires, further clicks through any wrapped listener of the
 * same ClickThrottle are ignored until a quiet period passes. Each click, accepted or ignored,
 * cancels and reschedules a delayed unlock message on the main looper, and accepted clicks
 * reschedule it again after the listener returns. While throttling, other tracked views are
 * disabled, and unlockAll later re-enables only those it disabled.
 */
package com.pf.common.utility;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Limit click rate in a while to prevent "multi-fire event" bug.
 * Click after throttling will be ignored.
 */
public class ClickThrottle
{
    private static final int MSG_UNLOCK_ALL = 1;
    
    private long throttleMillis = 400;
    private boolean throttling;
    private int lockCount;
    /**
     * Backed by WeakHashMap, so membership here does not keep a view alive.
     */
    private final Set<View> allViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private final Set<View> disabledViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    /**
     * Bound to the main looper, so unlockAll and the view changes it makes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UNLOCK_ALL) {
                unlockAll();
            }
        };
    };

    
    public View.OnClickListener throttle(View.OnClickListener listener) {
        return throttle(400, TimeUnit.MILLISECONDS, listener);
    }
    
    public View.OnClickListener throttle(long timeout, TimeUnit unit, View.OnClickListener listener) {
        return new ThrottledClickListener(listener, unit.toMillis(timeout));
    }
    
    /**
     * Tries to acquire a throttling lock.
     * @param timeout the time of throttling lock.
     * @param triggerView the view after touch.
     * @return true if already throttling, so the event should be ignored.
     */
    private boolean tryAcquire(long timeout, View triggerView) {
        // Only the click that opens a window sets throttleMillis, so a window keeps the timeout of
        // the listener that started it even when other listeners extend it.
        boolean beforeThrottle = throttling;
        if (!beforeThrottle) {
            throttleMillis = timeout;
        }
        // Runs for ignored clicks too, pushing the unlock back: with 400 ms, a click at 0 ms that
        // is accepted and one at 300 ms that is ignored move the unlock to about 700 ms.
        lockAndScheduleUnlock(triggerView);
        return beforeThrottle;
    }
    
    private void beginThrottle(View triggerView) {
        if (!throttling) {
            disableOthers(triggerView);
        }
        throttling = true;
        // Removing the pending unlock before rescheduling keeps a single timer, measured from the
        // latest click.
        handler.removeMessages(MSG_UNLOCK_ALL);
    }

    private void lockAndScheduleUnlock(View triggerView) {
        beginThrottle(triggerView);
        if (lockCount == 0) {
            handler.sendEmptyMessageDelayed(MSG_UNLOCK_ALL, throttleMillis);
        }
    }
    
    private void disableOthers(View trigger) {
        for (View target: allViews) {
            if (target != trigger) {
                disableView(target);
            }
        }
    }
    
    private void disableView(View v) {
        if (v != null && v.isEnabled()) {
            v.setEnabled(false);
            disabledViews.add(v);
        }
    }
    
    private void unlockAll() {
        // Only views this throttle disabled are re-enabled, so views that were already disabled
        // stay that way.
        for (View v: disabledViews) {
            v.setEnabled(true);
        }
        disabledViews.clear();
        throttling = false;
    }

    private class ThrottledListener<T> {
        final T listener;
        final long timeoutMs;
        
        ThrottledListener(T listener, long timeoutMs) {
            this.listener = listener;
            this.timeoutMs = timeoutMs;
        }
        
        boolean isThrottled(View triggerView) {
            return tryAcquire(timeoutMs, triggerView);
        }
        
        @Override
        public String toString() {
            return "ThrottledListener [mListener=" + listener + ", mTimeoutMs=" + timeoutMs + "]";
        }
    }
    
    
    private class ThrottledClickListener extends ThrottledListener<View.OnClickListener>
            implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (super.isThrottled(v)) return;
            listener.onClick(v);
            // Restarts the window after the wrapped listener returns, so a slow handler does not
            // eat into the quiet period.
            lockAndScheduleUnlock(v);
        }

        ThrottledClickListener(View.OnClickListener listener, long timeoutMs) {
            super(listener, timeoutMs);
        }
    }

}
