package com.pf.common.rx;

import com.pf.common.utility.Log;

import io.reactivex.functions.Consumer;

public final class RxConsumers {
    /**
     * Logs the error of a stream; the stream has ended.
     */
    public static final Consumer<Throwable> ERROR_HANDLER = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Log.e("RxConsumers", "onError", throwable);
        }
    };

    public static final Consumer<Throwable> ON_ERROR = ERROR_HANDLER;

    private RxConsumers() {
    }
}
