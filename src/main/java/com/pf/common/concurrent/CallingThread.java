package com.pf.common.concurrent;

import com.pf.common.PfCommon;

import java.util.concurrent.Executor;

/**
 * The threads a callback can be run on.
 */
public enum CallingThread implements Executor {
    /**
     * The main thread: at once when already there, else posted to it.
     */
    MAIN {
        @Override
        public void execute(Runnable command) {
            PfCommon.runOnMainThread(command);
        }
    }
}
