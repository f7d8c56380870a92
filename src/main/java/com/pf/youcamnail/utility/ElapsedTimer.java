package com.pf.youcamnail.utility;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 *
 * A singleton class that is a wrapper around {@link System#nanoTime()}
 *
 *
 * indexed by id, supply the timing capabilities like:
 * timer.record(); // record the time now
 * webview.reload();
 * timer.formatElapsed("page loading elapsed %d ms"); // elapsed time is printed
 *
 *
 */

public class ElapsedTimer {

    /**
     * Each id holds a stack of nanoTime stamps, so nested record/pop pairs with one id match
     * innermost first.
     */
    private SparseArray<List<Long>> timestamps = new SparseArray<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, with thread-safe class
     * initialization.
     */
    private static class Holder {
        public static ElapsedTimer INSTANCE = new ElapsedTimer();
    }

    private ElapsedTimer() {}


    /**
     *
     * removes all timestamps recorded for the id.
     */

    public void clear(int id) {
        timestamps.remove(id);
    }

    /**
     * record the timestamp of now with id 0
     */
    public void record() {
        record(0);
    }

    /**
     *
     * whether a timestamp is recorded for the id
     */
    public boolean hasRecord(int id) {
        return timestamps.get(id) != null && timestamps.get(id).size() > 0;
    }

    /**
     * record the timestamp of now with the given id
     */
    public void record(int id) {
        long now = System.nanoTime();
        List<Long> timestamp = timestamps.get(id);
        if (timestamp == null) {
            timestamp = new ArrayList<>();
            timestamps.put(id, timestamp);
        }
        timestamp.add(now);

    }

    /**
     *
     * {@link #record()} must be called first
     * return elapsed time in [unit]
     * return -1 if {{@link #record()}} or {{@link #record(int id)}} is not called beforehand
     *
     *
     */

    public long popElapsed(int id, TimeUnit unit) {
        long diff;
        List<Long> timestamp = timestamps.get(id);
        if (timestamp == null) {
            return -1;
        }
        int lastIndex = timestamp.size() - 1;
        if (lastIndex < 0)
            return -1;

        // Removes the newest stamp, so each record is consumed by exactly one pop. Stamps taken at
        // 1000 and 5000 ns, popped at 9000 and 10000 ns, give 4000 then 9000 ns.
        diff = System.nanoTime() - timestamp.remove(lastIndex);

        // Conversion truncates: 1,999,999 ns becomes 1 ms.
        return unit.convert(diff, TimeUnit.NANOSECONDS);
    }

    /**
     *
     * @param format an %d formatter, will be formated as milliseconds
     * @return formated elapsed time
     */
    public String formatElapsed(String format) {
        return formatElapsed(format, 0, TimeUnit.MILLISECONDS);
    }

    public String formatElapsed(String format, int id) {
        return formatElapsed(format, id, TimeUnit.MILLISECONDS);
    }


    public String formatElapsed(String format, int id, TimeUnit unit) {
        // Prints -1 when nothing is recorded for the id. The format's placeholder must accept a
        // long.
        return String.format(Locale.US, format, popElapsed(id, unit));
    }

    public static ElapsedTimer getInstance() {
        return Holder.INSTANCE;
    }
}
