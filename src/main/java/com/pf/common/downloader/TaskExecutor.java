/*
 * Runs download tasks on a fixed-size thread pool and tracks which ones are running, so tasks can
 * be looked up or cancelled by key across both the queue and the running set. The TaskQueue
 * instance is the pool's work queue. It is also the monitor that guards the running set, so batch
 * execution, start and finish bookkeeping, cancel and lookup all see one consistent view. When a
 * task finishes, the task itself decides whether it goes back on the queue.
 */
package com.pf.common.downloader;

import com.pf.common.check.Preconditions2;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class TaskExecutor extends ThreadPoolExecutor {
    /**
     * Holds tasks between beforeExecute and afterExecute, guarded by taskQueue's monitor.
     * Membership is by identity, so two equal tasks are tracked separately.
     */
    private final Set<Runnable> runningTasks;
    private final TaskQueue taskQueue;

    static TaskExecutor create(int _coreNum , ThreadFactory _factory) {
        return new TaskExecutor(_coreNum , new TaskQueue(_coreNum) , _factory);
    }

    private TaskExecutor(int _maxThreadNum , TaskQueue _taskQueue , ThreadFactory _threadFactory) {
        // Core equals max, so the pool never grows past _maxThreadNum threads, and keep-alive does
        // not apply to core threads.
        super(_maxThreadNum , _maxThreadNum , 0L , TimeUnit.MILLISECONDS , _taskQueue , _threadFactory);
        this.runningTasks = Collections.newSetFromMap(new IdentityHashMap());
        this.taskQueue = _taskQueue;
    }

    /**
     * Both newTaskFor overrides throw. submit, invokeAll and invokeAny wrap work through
     * newTaskFor, so they fail with UnsupportedOperationException, and work goes in through
     * execute only.
     */
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> _callable) {
        throw new UnsupportedOperationException();
    }

    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        throw new UnsupportedOperationException();
    }

    public TaskQueue getTaskQueue() {
        return this.taskQueue;
    }

    protected void beforeExecute(Thread _thread , Runnable _runnable) {
        synchronized(this.taskQueue) {
            this.runningTasks.add(_runnable);
        }

        super.beforeExecute(_thread, _runnable);
    }

    protected void afterExecute(Runnable _runnable , Throwable _throwable) {
        super.afterExecute(_runnable , _throwable);
        synchronized(this.taskQueue) {
            this.runningTasks.remove(_runnable);
            // Every runnable run by this pool must be a Task, since anything else fails this cast.
            Task task = (Task)_runnable;
            // Removal and requeue happen under one lock, so cancelByKey and getTasksByKey never
            // see the task in neither place.
            if(task.shouldRequeue()) {
                this.taskQueue.requeue(task);
            }

        }
    }

    void cancelByKey(Object _key) {
        synchronized(this.taskQueue) {
            this.taskQueue.cancelByKey(_key , this.runningTasks);
        }
    }

    Collection<Runnable> getTasksByKey(Object _key) {
        synchronized(this.taskQueue) {
            Preconditions2.checkNotNull(_key , "key == null");
            return this.taskQueue.getTasksByKey(_key , this.runningTasks);
        }
    }

    /**
     * Holding the lock for the whole loop keeps cancelByKey and getTasksByKey from running between
     * two items of the batch.
     */
    void executeAll(Collection<Runnable> _tasks) {
        synchronized(this.taskQueue) {
            Iterator iterator = _tasks.iterator();

            while(iterator.hasNext()) {
                Runnable runnable = (Runnable)iterator.next();
                this.execute(runnable);
            }

        }
    }

    /**
     * Returns the same TaskQueue the pool uses as its work queue.
     */
    public BlockingQueue<Runnable> getQueue() {
        return this.getTaskQueue();
    }
}
