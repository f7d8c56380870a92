package com.pf.common.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PromisedTaskTest {
    private final List<String> events = new ArrayList<>();

    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void resultsFlowDownTheChainAndErrorsSkipTheRest() throws Exception {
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
}
