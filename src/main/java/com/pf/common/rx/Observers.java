/*
 * Turns a bare consumer into an RxJava observer: values go through a wrapper that logs what the
 * consumer throws, and stream errors go to the shared logging handler.
 */
package com.pf.common.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class Observers {

    private Observers() {
    }

    /**
     * An observer that hands each value to the consumer and logs an error.
     */
    public static <T> Observer<T> wrap(final Consumer<T> consumer) {
        final Consumer<T> guarded = RxHelper.wrapConsumer(consumer);
        return new Observer<T>() {
            // Subscription and completion are ignored; no disposable is kept, so this observer
            // can't cancel its source.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(T value) {
                try {
                    guarded.accept(value);
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failure of the handler is swallowed so that onError, which onNext also calls,
                // never throws back into the stream.
                try {
                    RxConsumers.ERROR_HANDLER.accept(throwable);
                } catch (Exception ignored) {
                    // The handler only logs.
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
