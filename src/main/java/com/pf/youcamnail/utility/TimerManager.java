/*
 * Measures elapsed time under integer ids with one shared singleton. Each id holds a stack of
 * System.nanoTime start stamps: startTimer pushes a stamp, and stopTimer pops the latest one and
 * returns the elapsed time in the requested unit. Nested starts on the same id therefore pair
 * last-in-first-out, and stopping with no pending start returns -1. formatElapsed stops a timer
 * and passes the long result to a format string such as "took %d ms".
 */
package com.pf.youcamnail.utility;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimerManager {

    private SparseArray<List<Long>> timestamps = new SparseArray<>();

    public static TimerManager getInstance() {
        return TimerManagerHolder.INSTANCE;
    }

    private TimerManager() {
    }

    public void discardTimer(final int id) {
        timestamps.remove(id);
    }

    public void resetAll() {
        startTimer(0);
    }

    /**
     * True while at least one start on this id has not yet been matched by a stop.
     */
    public boolean hasRunningTimer(int id) {
        return timestamps.get(id) != null && timestamps.get(id).size() > 0;
    }

    public void startTimer(final int id) {
        List<Long> timerStack;
        final long timestamp = System.nanoTime();

        timerStack = timestamps.get(id);
        if (timerStack == null) {
            timestamps.put(id, timerStack = new ArrayList<>());
        }

        timerStack.add(timestamp);
    }

    public long stopTimer(final int id, final TimeUnit units) {
        final List<Long> timerStack = timestamps.get(id);
        if (timerStack == null) {
            return -1;
        }

        final int top = timerStack.size() - 1;
        if (top < 0) {
            return -1;
        }

        // A start at 1,000,000,000 ns and a stop at 1,250,000,000 ns give 250,000,000 ns, which
        // converts to 250 in MILLISECONDS.
        final long timestamp = System.nanoTime() - timerStack.remove(top);
        return units.convert(timestamp, TimeUnit.NANOSECONDS);
    }

    public String formatElapsed(final String format) {
        return formatElapsed(format, 0, TimeUnit.MILLISECONDS);
    }

    public String formatElapsed(final String format, final int id) {
        return formatElapsed(format, id, TimeUnit.MILLISECONDS);
    }

    public String formatElapsed(final String format, final int id, final TimeUnit unit) {
        return String.format(Locale.US, format, stopTimer(id, unit));
    }

    private static class TimerManagerHolder {
        public static TimerManager INSTANCE = new TimerManager();
    }
}
