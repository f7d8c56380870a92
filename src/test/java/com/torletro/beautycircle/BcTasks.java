package com.torletro.beautycircle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.PfCommon;
import com.pf.common.utility.PromisedTask;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeoutException;

import bc.SignInService;

/**
 * Test helper: starts the beauty circle the way the host app does, and waits for a task chain
 * while the main looper runs.
 */
public final class BcTasks {
    private BcTasks() {
    }

    /**
     * Starts the beauty circle signed out, with the sign-in stand-in holding the server's test
     * account.
     */
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PfCommon.init(app, Collections.<String>emptyList());
        Globals.init(app);
        await(AccountManager.reset(true, true, Globals.getServerMode()));
        SignInService.setAccount("Email", "tester@example.com", "tester");
        return app;
    }

    /**
     * Signs in through the sign-in guard and gives the account token.
     */
    public static String signIn() throws Exception {
        final CompletableFuture<String> token = new CompletableFuture<>();
        AccountManager.requireLogin(null, new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String accountToken) {
                token.complete(accountToken);
            }

            @Override
            public void onError() {
                token.completeExceptionally(new AssertionError("sign-in failed"));
            }
        });
        idleUntil(token);
        return token.get();
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 seconds.
     */
    public static void idleUntil(CompletableFuture<?> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new TimeoutException();
            }
            Thread.sleep(5);
        }
        // What the finished work posted to the main thread runs too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The task's result; a failed task throws its TaskError.
     */
    public static <R> R await(PromisedTask<?, ?, R> task) throws Exception {
        final CompletableFuture<R> result = new CompletableFuture<>();
        task.then(new PromisedTask<R, Void, R>() {
            @Override
            protected R run(R value) {
                result.complete(value);
                return value;
            }

            @Override
            protected void onError(TaskError error) {
                result.completeExceptionally(error);
            }
        });
        idleUntil(result);
        try {
            return result.get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /**
     * The error code the task failed with; fails the test when it succeeded.
     */
    public static int errorOf(PromisedTask<?, ?, ?> task) throws Exception {
        try {
            await(task);
        } catch (PromisedTask.TaskError e) {
            return e.errorCode;
        }
        throw new AssertionError("the task succeeded");
    }
}
