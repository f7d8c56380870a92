/*
 * Puts Android logging behind println and wtf so callers can swap the platform log for a silent
 * one.
 */
package com.torletro.uma;

import android.util.Log;

import com.torletro.uma.internal.SneakyThrows;

public interface Logger {
    int println(int priority, String tag, String msg);
    int wtf(String tag, String msg, Throwable tr);

    Logger ANDROID_LOG = new Logger() {
        @Override
        public int println(int priority, String tag, String msg) {
            return Log.println(priority, tag, msg);
        }

        @Override
        public int wtf(String tag, String msg, Throwable tr) {
            // Logs first, then throws the given throwable, or an AssertionError naming the tag and
            // message when it is null, so this wtf never returns normally.
            Log.wtf(tag, msg, tr);
            throw SneakyThrows.propagate(tr == null ? new AssertionError("WTF tag:" + tag + " msg:" + msg) : tr);
        }
    };

    Logger NO_OP_LOG = new Logger() {
        @Override
        public int println(int priority, String tag, String msg) {
            // Drops every message and returns 0 in place of the byte count that Log.println would
            // report.
            return 0;
        }

        @Override
        public int wtf(String tag, String msg, Throwable tr) {
            return 0;
        }
    };
}
