package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;

/**
 * A future callback with a last step that runs after the success or the failure step.
 */
public interface CleanupFutureCallback<V> extends FutureCallback<V> {
    void finish();
}
