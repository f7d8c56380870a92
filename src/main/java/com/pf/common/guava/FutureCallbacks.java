/*
 * Registers Guava future callbacks and adapts a CleanupFutureCallback so that its finish() runs
 * after onSuccess or onFailure. It also unwraps failures from blocking gets. addCallback delivers
 * on CallingThread.MAIN and addCallbackOn on a given executor; both return the same future, so
 * calls can be chained.
 */
package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import com.pf.common.check.Preconditions2;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.utility.ExceptionUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureCallbacks {
    /**
     * @param callback can be either FutureCallback or CleanupFutureCallback.
     */
    public static <V> ListenableFuture<V> addCallback(
            ListenableFuture<V> future, FutureCallback<? super V> callback) {
        return addCallbackOn(future, callback, CallingThread.MAIN);
    }

    /**
     * @param callback can be either FutureCallback or CleanupFutureCallback.
     */
    public static <V> ListenableFuture<V> addCallbackOn(
            ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        // Only a CleanupFutureCallback is wrapped in the adapter; a plain FutureCallback is
        // registered unchanged.
        final FutureCallback<V> futureCallback = (callback instanceof CleanupFutureCallback)
                ? toFutureCallback((CleanupFutureCallback<V>) callback)
                : (FutureCallback<V>) callback;
        Futures.addCallback(future, futureCallback, executor);
        // The input future is returned, not a derived one, so callers can keep chaining on it.
        return future;
    }

    public static <V> FutureCallback<V> toFutureCallback(CleanupFutureCallback<V> callback) {
        return new CleanupCallbackAdapter<>(callback);
    }

    public static <V> V getUninterruptibly(Future<V> future) {
        try {
            // Keeps waiting through interrupts. An ExecutionException is rethrown as a runtime
            // exception built from its cause, so callers see the task's own failure rather than
            // the wrapper.
            return Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            throw ExceptionUtils.toRuntimeException(e.getCause());
        }
    }

    // Adapter which invokes cleanup of CleanupFutureCallback after
    // onSuccess()/onFailure() have been called.
    private static class CleanupCallbackAdapter<V> implements FutureCallback<V> {
        private final CleanupFutureCallback<V> callback;

        CleanupCallbackAdapter(CleanupFutureCallback<V> callback) {
            this.callback = Preconditions2.checkNotNull(callback);
        }

        @Override
        public void onSuccess(V result) {
            // finish() runs in finally, so it is called even when onSuccess throws; that exception
            // still propagates after the cleanup.
            try {
                callback.onSuccess(result);
            } finally {
                callback.finish();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            try {
                callback.onFailure(t);
            } finally {
                callback.finish();
            }
        }
    }
}
