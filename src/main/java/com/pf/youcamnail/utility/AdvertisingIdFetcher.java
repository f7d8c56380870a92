/*
 * Looks up the device advertising ID once in the background and gives every caller the same
 * future. The first call builds a task that queries the Google Play services client, stores it in
 * a static field and starts it on AsyncTask's shared thread pool. Later calls return that stored
 * future, even after it has completed, so the lookup is never retried.
 */
package com.pf.youcamnail.utility;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;

import java.util.concurrent.Callable;

public class AdvertisingIdFetcher {
    private static ListenableFuture<String> cachedFuture;

    /**
     * Synchronized so that two first callers cannot each start a lookup.
     */
    public static synchronized ListenableFuture<String> getAdvertisingId() {
        if (cachedFuture != null) {
            return cachedFuture;
        }

        ListenableFutureTask<String> future = ListenableFutureTask.create(new Callable<String>() {
            @Override
            public String call() {
                return fetchAdvertisingId();
            }

            public String fetchAdvertisingId() {
                String id = "";
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(Globals.getInstance());
                    if (info != null) {
                        id = info.getId();
                    }
                } catch (Throwable e) {
                    // Any failure is logged and leaves the empty-string default, so the future
                    // completes normally rather than with an exception.
                    Log.d("AdvertisingIdFetcher", "fetch", e);
                }
                return id;
            }
        });

        cachedFuture = future;

        AsyncTask.THREAD_POOL_EXECUTOR.execute(future);


        return future;
    }
}
