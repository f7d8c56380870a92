package com.renvivel.utility;

import com.pf.common.utility.PromisedTask;

/**
 * {@link PromisedTask} under the name the beauty-circle screens use.
 */
public abstract class BackgroundTask<Param, Progress, Result> extends PromisedTask<Param, Progress, Result> {

    @Override
    public BackgroundTask<Param, Progress, Result> start(Param param) {
        super.start(param);
        return this;
    }

    @Override
    protected void onDone(Result result) {
        onPostRun(result);
    }

    /**
     * The result, on the main thread after the work ran; the default hands on to onSuccess.
     */
    protected void onPostRun(Result result) {
        super.onDone(result);
    }
}
