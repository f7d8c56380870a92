package com.pf.common.utility;

import com.pf.common.PfCommon;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A step of a chain of asynchronous work. {@link #execute} runs the step's work
 * ({@link #run}, or {@link #doInBackground} / {@link #process} / {@link #convert} /
 * {@link #compute} in the older forms) on {@link #EXECUTOR}; its return value completes the step:
 * on the main thread {@link #onDone} gets it and every step chained to it with {@link #then}
 * starts with it. A failure ({@link TaskError}, {@link #fail}, {@link #reportError})
 * or a cancel goes down the chain instead. The callback steps ({@link Callback} and its forms)
 * run on the main thread.
 *
 * @param <Param>    what the step takes
 * @param <Progress> what the step reports while it runs
 * @param <Result>   what the step gives to the next ones
 */
public abstract class PromisedTask<Param, Progress, Result> {
    public static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "PromisedTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static final int ERROR_CANCELLED = Integer.MIN_VALUE;
    public static final int ERROR_EXCEPTION = -2147483647;

    private final List<PromisedTask<? super Result, ?, ?>> nextTasks = new ArrayList<>();
    private boolean finished;
    private boolean cancelled;
    private boolean tracking;
    private boolean delivered;
    private Result result;
    private TaskError error;

    /**
     * The error of a failed step: a code and a message.
     */
    public static class TaskError extends Exception {
        public int errorCode;
        public String message;

        public TaskError() {
        }

        public TaskError(int errorCode) {
            this.errorCode = errorCode;
        }

        public TaskError setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public TaskError setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "TaskError [errorCode=" + errorCode + ", message=" + message + "]";
        }
    }

    /**
     * Runs the step's work. The default hands on to {@link #doInBackground}.
     */
    protected Result run(Param param) throws TaskError {
        return doInBackground(param);
    }

    /**
     * The work of a step written in the older form. The default hands on to {@link #process}.
     */
    protected Result doInBackground(Param param) throws TaskError {
        return process(param);
    }

    /**
     * The work of a step that only turns its input into its output. The default hands on to
     * {@link #convert}.
     */
    protected Result process(Param param) throws TaskError {
        return convert(param);
    }

    protected Result convert(Param param) throws TaskError {
        return compute(param);
    }

    /**
     * The last form of the work; the default returns null.
     */
    protected Result compute(Param param) throws TaskError {
        return null;
    }

    public PromisedTask<Param, Progress, Result> execute(Param param) {
        executeOn(EXECUTOR, param);
        return this;
    }

    public PromisedTask<Param, Progress, Result> start(Param param) {
        return execute(param);
    }

    /**
     * Schedules the work on the executor; a cancelled step does nothing.
     */
    protected void executeOn(Executor executor, final Param param) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(param);
            }
        });
    }

    final void perform(Param param) {
        if (isFinished()) {
            return;
        }
        try {
            Result value = run(param);
            // A step that failed, was cancelled, or waits on a tracked task ignores its return.
            if (!isFinished() && !isTracking()) {
                complete(value);
            }
        } catch (TaskError e) {
            fail(e);
        } catch (Throwable t) {
            Log.w("PromisedTask", "run", t);
            fail(new TaskError(ERROR_EXCEPTION).setMessage(String.valueOf(t)));
        }
    }

    /**
     * Finishes the step with its result, which {@link #deliverResult} then hands on from the main
     * thread.
     */
    protected synchronized void complete(final Result result) {
        if (finished) {
            return;
        }
        finished = true;
        this.result = result;
        notifyAll();
        PfCommon.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                deliverResult(result);
            }
        });
    }

    /**
     * On the main thread: calls {@link #onDone} and starts the chained steps with the result.
     */
    protected void deliverResult(Result result) {
        onDone(result);
        List<PromisedTask<? super Result, ?, ?>> next;
        synchronized (this) {
            delivered = true;
            next = new ArrayList<>(nextTasks);
        }
        for (PromisedTask<? super Result, ?, ?> task : next) {
            task.execute(result);
        }
    }

    /**
     * The result, on the main thread; the default hands on to {@link #onSuccess}.
     */
    protected void onDone(Result result) {
        onSuccess(result);
    }

    protected void onSuccess(Result result) {
    }

    /**
     * Finishes the step with an error, calls the error hooks and fails the chained steps.
     */
    protected void fail(TaskError taskError) {
        List<PromisedTask<? super Result, ?, ?>> next;
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            error = taskError;
            next = new ArrayList<>(nextTasks);
            notifyAll();
        }
        deliverError(taskError);
        for (PromisedTask<? super Result, ?, ?> task : next) {
            task.fail(taskError);
        }
    }

    protected void fail(int errorCode) {
        fail(new TaskError(errorCode));
    }

    protected void reportError(int errorCode) {
        fail(errorCode);
    }

    /**
     * Cancels the step with an error code: the error hooks and the chained steps get the code.
     */
    protected void cancelWithError(int errorCode) {
        synchronized (this) {
            cancelled = cancelled || !finished;
        }
        fail(errorCode);
    }

    /**
     * Cancels the step and the chained steps; no hook is called.
     */
    public void cancel() {
        List<PromisedTask<? super Result, ?, ?>> next;
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            cancelled = true;
            next = new ArrayList<>(nextTasks);
            notifyAll();
        }
        onCancelled();
        for (PromisedTask<? super Result, ?, ?> task : next) {
            task.cancel();
        }
    }

    /**
     * Called when the step is cancelled.
     */
    protected void onCancelled() {
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancel();
    }

    /**
     * Blocks until the step is finished and returns its result; call it off the main thread.
     *
     * @throws ExecutionException    the step failed; its cause is the TaskError
     * @throws CancellationException the step was cancelled
     */
    public synchronized Result waitForResult() throws InterruptedException, ExecutionException {
        while (!finished) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        if (cancelled) {
            throw new CancellationException();
        }
        return result;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    synchronized boolean isFinished() {
        return finished;
    }

    synchronized boolean isTracking() {
        return tracking;
    }

    /**
     * Called with the error of a failed step; the default hands on to {@link #onError(int)}.
     */
    protected void onError(TaskError error) {
        onError(error.errorCode);
    }

    protected void onError(int errorCode) {
    }

    void deliverError(TaskError taskError) {
        onError(taskError);
    }

    /**
     * Reports progress while the step runs. Nothing in the app listens to it.
     */
    protected void publishProgress(Object progress) {
    }

    /**
     * Chains a step: it starts with this step's result once there is one, or fails or is
     * cancelled with this step.
     *
     * @return the chained step
     */
    public <T extends PromisedTask<? super Result, ?, ?>> T then(T next) {
        Result value;
        TaskError taskError;
        boolean wasCancelled;
        synchronized (this) {
            // A result not yet handed on reaches the step through deliverResult.
            if (!finished || (error == null && !cancelled && !delivered)) {
                nextTasks.add(next);
                return next;
            }
            value = result;
            taskError = error;
            wasCancelled = cancelled;
        }
        if (taskError != null) {
            next.fail(taskError);
        } else if (wasCancelled) {
            next.cancel();
        } else {
            next.execute(value);
        }
        return next;
    }

    public PromisedTask<Param, Progress, Result> done(PromisedTask<? super Result, ?, ?> callback) {
        then(callback);
        return this;
    }

    public PromisedTask<Param, Progress, Result> addCallback(PromisedTask<? super Result, ?, ?> callback) {
        return done(callback);
    }

    public PromisedTask<Param, Progress, Result> setCallback(PromisedTask<? super Result, ?, ?> callback) {
        return done(callback);
    }

    public PromisedTask<Param, Progress, Result> subscribe(PromisedTask<? super Result, ?, ?> callback) {
        return done(callback);
    }

    /**
     * Makes this running step wait for another task: the value its work returns is ignored, and
     * the tracked task is expected to be forwarded into it ({@link #forwardTo}).
     */
    protected <T extends PromisedTask<?, ?, ?>> T track(T task) {
        synchronized (this) {
            tracking = true;
        }
        return task;
    }

    /**
     * Finishes the target the way this step finishes.
     */
    public void forwardTo(final PromisedTask<?, ?, ? super Result> target) {
        then(new PromisedTask<Result, Void, Void>() {
            @Override
            protected Void run(Result value) {
                target.finishWith(value);
                return null;
            }

            @Override
            protected void onError(TaskError error) {
                target.fail(error);
            }

            @Override
            public void cancel() {
                super.cancel();
                target.cancel();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void finishWith(Object value) {
        complete((Result) value);
    }

    /**
     * A step that starts every task with its input and gives their results in order. The first
     * failure fails it.
     */
    public static <T> PromisedTask<Object, Void, List<T>> all(final List<? extends PromisedTask<?, ?, T>> tasks) {
        return new PromisedTask<Object, Void, List<T>>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            protected List<T> run(Object param) {
                track(this);
                final List<T> results = new ArrayList<>();
                final int[] left = {tasks.size()};
                for (int i = 0; i < tasks.size(); i++) {
                    results.add(null);
                }
                if (tasks.isEmpty()) {
                    complete(results);
                }
                for (int i = 0; i < tasks.size(); i++) {
                    final int index = i;
                    final PromisedTask<Object, Void, List<T>> all = this;
                    tasks.get(i).then(new PromisedTask<T, Void, Void>() {
                        @Override
                        protected Void run(T value) {
                            synchronized (results) {
                                results.set(index, value);
                                if (--left[0] > 0) {
                                    return null;
                                }
                            }
                            all.complete(results);
                            return null;
                        }

                        @Override
                        protected void onError(TaskError error) {
                            all.fail(error);
                        }

                        @Override
                        public void cancel() {
                            super.cancel();
                            all.cancel();
                        }
                    });
                    ((PromisedTask) tasks.get(i)).execute(param);
                }
                return null;
            }
        };
    }

    /**
     * A step that gets the result of the chain on the main thread. {@link #onDone} is called
     * with the result, and hands on to {@link #onResult}, {@link #onSuccess} and
     * {@link #onComplete} in turn, so a callback overrides the one it needs; an error goes to
     * {@link #onError(TaskError)}, {@link #onError(int)} and {@link #onFailure} in turn.
     * {@link #onFinish} follows either.
     */
    public abstract static class Callback<T> extends PromisedTask<T, Void, T> {
        @Override
        protected void executeOn(Executor executor, final T param) {
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    perform(param);
                }
            });
        }

        @Override
        protected T run(T result) {
            return result;
        }

        @Override
        protected void deliverResult(T result) {
            super.deliverResult(result);
            onFinish();
        }

        @Override
        protected void onDone(T result) {
            onResult(result);
        }

        protected void onResult(T result) {
            onSuccess(result);
        }

        @Override
        protected void onSuccess(T result) {
            onComplete(result);
        }

        protected void onComplete(T result) {
        }

        @Override
        protected void onError(int errorCode) {
            onFailure(errorCode);
        }

        protected void onFailure(int errorCode) {
        }

        /**
         * Called after the result or the error was handed on.
         */
        protected void onFinish() {
        }

        @Override
        void deliverError(final TaskError taskError) {
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onError(taskError);
                    onFinish();
                }
            });
        }
    }

    public abstract static class PromisedTaskCallback<T> extends Callback<T> {
    }

    public abstract static class TaskCallback<T> extends Callback<T> {
    }
}
