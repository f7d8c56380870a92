package com.pf.common.utility;

/**
 * {@link CallbackAsyncTask} whose result also goes to {@link #onSuccess}.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends CallbackAsyncTask<Params, Progress, Result> {

    @Override
    protected void onResult(Result result) {
        super.onResult(result);
        onSuccess(result);
    }

    protected void onSuccess(Result result) {
    }
}
