/*
 * Runs one network task on an AsyncTask background thread and reports the outcome to a callback on
 * the main thread. runTask returns the caught exception or null, and onPostExecute hands that
 * value to notifyResult, which picks onError or onResult.
 */
package com.pf.youcamnail.networkmanager;

import android.os.AsyncTask;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.task.TaskError;

public class NetworkTaskRunner extends AsyncTask<Void, Void, Exception> {
    private final static String TAG = NetworkTaskRunner.class.getSimpleName();

    private final com.pf.youcamnail.networkmanager.task.NetworkTask task;
    private final NetworkTaskRunner.TaskCallback callback;

    public interface TaskCallback extends com.pf.youcamnail.TaskCallback<Void, Exception, Void> {
    }

    @Override
    protected Exception doInBackground(final Void... params) {
        return runTask(params);
    }

    @Override
    protected void onPostExecute(final Exception result) {
        notifyResult(result);
    }

    public NetworkTaskRunner(final com.pf.youcamnail.networkmanager.task.NetworkTask task, final TaskCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    /**
     * When the network is unavailable, the task itself is told of the failure and no exception is
     * returned, so the callback still receives onResult(null).
     */
    protected Exception runTask(final Void... params) {
        Exception error = null;

        try {
            if (NetworkManager.isNetworkAvailable()) {
                Logger.info(TAG, "run mTask: ", task);
                task.runTask();
                Logger.info(TAG, "run done: ", task);
            } else {
                Logger.info(TAG, "abort mTask: " + task + " since no internet connection");
                task.notifyFailure(new TaskError(null, new Exception("no connection")));
            }
        } catch (Exception e) {
            error = e;
            Logger.error(TAG, "Exception: ", e);
        }

        return error;
    }

    /**
     * A null result means the task ran, or was skipped, without throwing.
     */
    protected void notifyResult(final Exception result) {
        if (result == null) {
            Logger.info(TAG, "mCallback.complete");
            callback.onResult(null);
        } else {
            Logger.error(TAG, "mCallback.error");
            callback.onError(result);
        }
    }

    /**
     * AsyncTask skips onPostExecute after cancellation, so onCancel is the callback's only notice.
     */
    @Override
    protected void onCancelled() {
        callback.onCancel(null);
    }
}
