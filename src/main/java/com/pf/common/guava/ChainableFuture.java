/*
 * Wraps a Guava ListenableFuture so that transformations and callbacks can be chained fluently.
 * Each step wraps the future that Futures or FutureCallbacks hands back in a ChainableFuture.
 */
package com.pf.common.guava;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class ChainableFuture<V>
        extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    private ChainableFuture(ListenableFuture<V> future) {
        super(future);
    }

    public static <V> ChainableFuture<V> from(ListenableFuture<V> future) {
        // An instance that is already a ChainableFuture is returned as is, so repeated wrapping
        // adds no extra layer.
        return (future instanceof ChainableFuture) ? (ChainableFuture<V>) future : new ChainableFuture<>(future);
    }

    public <O> ChainableFuture<O> transform(Function<? super V, ? extends O> function) {
        // The function runs on the direct executor: on the thread that completes the delegate, or
        // on the caller's thread if the delegate is already done.
        return ChainableFuture.from(Futures.transform(delegate(), function, MoreExecutors.directExecutor()));
    }

    public ChainableFuture<V> addCallback(
            FutureCallback<? super V> callback, Executor executor) {
        // addCallbackOn returns the same delegate future, so the result wraps the original future
        // rather than a new one.
        return ChainableFuture.from(FutureCallbacks.addCallbackOn(delegate(), callback, executor));
    }
}
