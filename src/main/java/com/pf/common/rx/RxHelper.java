package com.pf.common.rx;

import com.pf.common.utility.Log;

import io.reactivex.functions.Consumer;

public final class RxHelper {

    private RxHelper() {
    }

    /**
     * A consumer that logs what the wrapped one throws instead of ending the stream with it.
     */
    public static <T> Consumer<T> wrapConsumer(final Consumer<T> consumer) {
        return new Consumer<T>() {
            @Override
            public void accept(T value) {
                try {
                    consumer.accept(value);
                } catch (Throwable t) {
                    Log.e("RxHelper", "consumer failed", t);
                }
            }
        };
    }
}
