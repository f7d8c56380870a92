/*
 * Runs subclass work on an AsyncTask worker thread and reports the outcome through overridable
 * hooks that forward to a Callback. doInBackground stores any Throwable from runInBackground in a
 * field and returns null. onPostExecute then picks onResult or onError and always ends with
 * onFinish, while a cancelled task goes to onCancelled(Result) and then onFinish. The callback
 * starts as a shared no-op whose onError rethrows, so an unhandled error surfaces on the main
 * thread after onFinish.
 */
package com.pf.common.utility;

import android.os.AsyncTask;

public abstract class CallbackAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> 
{
    /**
     * One instance serves every Result type because it never reads the result.
     */
    private static final Callback<?> NO_OP_CALLBACK = new NoOpCallback<Object>();
    
    private Callback<Result> callback = (Callback<Result>) NO_OP_CALLBACK;
    /**
     * Set on the worker thread when runInBackground throws and read in onPostExecute; non-null
     * means the result is null and onError runs instead of onResult.
     */
    private Throwable error;


    /**
     * Final and empty so subclasses handle cancellation only through onCancelled(Result).
     */
    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return runInBackground(params);
        } catch (Throwable e) {
            this.error = e;
            return null;
        }
    }
    
    /**
     * Override this method to do jobs in background 
     * @param params
     * @return return result from this background task
     */
    abstract protected Result runInBackground(Params... params);
    
    @Override
    final protected void onPostExecute(Result result) {
        try {
            if (error == null) {
                onResult(result);
            } else {
                try {
                    onError(error);
                } catch (Throwable e) {
                    // The original Throwable propagates unwrapped, after the finally block has
                    // called onFinish.
                    throw ExceptionUtils.toRuntimeException(e);
                }
            }
        } finally {
            onFinish(result);
        }
    }

    /**
     * AsyncTask does not call onPostExecute for a cancelled task, so cancellation gets its own
     * callback.onCancelled call and then onFinish.
     */
    @Override
    protected void onCancelled(Result result)
    {
        callback.onCancelled(this, result);
        onFinish(result);
    }

    protected void onFinish(Result result)
    {
        callback.onFinish(this, result);
    }
    
    protected void onResult(Result result) {
        callback.onResult(this, result);
    }
    
    protected void onError(Throwable e) throws Throwable {
        callback.onError(this, e);
    }

    public static class NoOpCallback<Result> implements Callback<Result> {
        
        @Override
        public void onResult(CallbackAsyncTask<?, ?, Result> task, Result result) {
        }

        
        @Override
        public void onError(CallbackAsyncTask<?, ?, Result> task, Throwable e)
                throws Throwable {
            throw e;
        }

        @Override
        public void onCancelled(CallbackAsyncTask<?, ?, Result> task, Result result) {
        }

        @Override
        public void onFinish(CallbackAsyncTask<?, ?, Result> task, Result result) {
        }
    }

    public static interface Callback<Result> {
        void onResult(CallbackAsyncTask<?, ?, Result> task, Result result);
        
        void onError(CallbackAsyncTask<?, ?, Result> task, Throwable e) throws Throwable;

        void onCancelled(CallbackAsyncTask<?, ?, Result> task, Result result);

        void onFinish(CallbackAsyncTask<?, ?, Result> task, Result result);
    }
    
}
