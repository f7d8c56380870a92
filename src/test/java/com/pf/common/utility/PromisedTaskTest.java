/*
 * Checks PromisedTask chaining under Robolectric. A task's result becomes the next task's input,
 * and an error thrown in one step skips the later steps and reaches the done callback's onError.
 * Cancelling a task inside all() also cancels the combined task, so a thread blocked in
 * waitForResult gets a CancellationException. Callbacks arrive through the main looper, so
 * awaitEvents drains it and sleeps in turns until enough events are recorded.
 */
package com.pf.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PromisedTaskTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Polls at most 500 times with a 10 ms sleep, about five seconds, then returns even if fewer
     * events came, leaving the assertion to report it.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void resultsFlowDownTheChainAndErrorsSkipTheRest() throws Exception {
        // 21 doubled by the first step gives 42, which becomes the next step's input, so the
        // callback records "got 42".
        new PromisedTask<Integer, Void, Integer>() {
            @Override
            protected Integer run(Integer value) {
                return value * 2;
            }
        }.execute(21).then(new PromisedTask<Integer, Void, String>() {
            @Override
            protected String doInBackground(Integer value) {
                return "got " + value;
            }
        }).then(new PromisedTask.PromisedTaskCallback<String>() {
            @Override
            protected void onResult(String result) {
                events.add(result);
            }
        });
        awaitEvents(1);
        assertEquals("[got 42]", events.toString());

        events.clear();
        new PromisedTask<Void, Void, String>() {
            @Override
            protected String run(Void param) throws TaskError {
                // A TaskError with code -7 stops the chain: the next step's run never adds its
                // marker, and onError receives -7.
                throw new TaskError().setErrorCode(-7);
            }
        }.execute(null).then(new PromisedTask<String, Void, String>() {
            @Override
            protected String run(String value) {
                events.add("not run");
                return value;
            }
        }).done(new PromisedTask.PromisedTaskCallback<String>() {
            @Override
            protected void onError(int errorCode) {
                events.add("error " + errorCode);
            }
        });
        awaitEvents(1);
        assertEquals("[error -7]", events.toString());
    }

    @Test
    public void cancellingATaskCancelsTheStepThatWaitsForAll() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        // The two latches let the test cancel only after run has really started, then let run
        // return so its thread ends.
        PromisedTask<Object, Void, String> slow = new PromisedTask<Object, Void, String>() {
            @Override
            protected String run(Object param) {
                started.countDown();
                try {
                    // Bounded at five seconds so a missed countDown cannot leave the worker thread
                    // blocked for good.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return "late";
            }
        };
        PromisedTask<Object, Void, List<String>> all = PromisedTask.all(Collections.singletonList(slow));
        all.execute(null);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // Cancelled while run is blocked; releasing the latch afterwards makes run return a result
        // that comes after the cancel.
        slow.cancel();
        release.countDown();

        // The step waiting for all tasks is cancelled with it, so its waiters wake up.
        Thread waiter = new Thread(() -> {
            try {
                all.waitForResult();
            } catch (CancellationException e) {
                events.add("cancelled");
            } catch (Exception e) {
                events.add(e.toString());
            }
        });
        // A daemon thread, so a waiter still blocked after the five-second join cannot keep the
        // JVM alive; in that case the list stays empty and the assertion fails.
        waiter.setDaemon(true);
        waiter.start();
        waiter.join(5000);
        assertEquals("[cancelled]", events.toString());

        // A later cancel with an error keeps the cancel mark.
        PromisedTask<Object, Void, String> step = new PromisedTask<Object, Void, String>() {
            @Override
            protected String run(Object param) {
                return "never";
            }
        };
        step.cancel();
        step.cancelWithError(-1);
        assertTrue(step.isCancelled());
    }
}
