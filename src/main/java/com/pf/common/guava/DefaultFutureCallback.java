/*
 * No-op CleanupFutureCallback whose only action is logging a failure at debug level; subclasses
 * override the hooks they need.
 */
package com.pf.common.guava;

import com.pf.common.utility.Log;

public class DefaultFutureCallback<V> implements CleanupFutureCallback<V> {
    @Override
    public void onSuccess(V result) {
    }

    @Override
    public void onFailure(Throwable t) {
        Log.d("DefaultFutureCallback", "onFailure", t);
    }

    @Override
    public void finish() {
    }
}
