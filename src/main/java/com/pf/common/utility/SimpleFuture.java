package com.pf.common.utility;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Với mục đích đơn giản, callable chỉ việc invoke các method ở đây. */
public class SimpleFuture<V> implements Future<V> {
  private Throwable failure;
  private V value;
  private boolean cancelled;
  private boolean done;

  public void set(final V result) {
    complete(result, null);
  }

  public void setException(final Throwable e) {
    complete(null, e);
  }

  /**
   * Only the first completion counts; later set, setException or cancel calls are ignored.
   * setException(null) completes with a null value, not a failure.
   */
  private synchronized void complete(final V result, final Throwable e) {
    if (done) {
      return;
    }

    done = true;
    if (e != null) {
      failure = e;
    } else {
      value = result;
    }
    notifyAll();
  }

  /**
   * Marks the future done without interrupting anything. canCancel may refuse.
   */
  @Override public final synchronized boolean cancel(final boolean mayInterruptIfRunning) {
    if (done) {
      return false;
    }
    if (!canCancel(mayInterruptIfRunning)) {
      return false;
    }

    done = true;
    cancelled = true;
    notifyAll();
    return true;
  }

  /** Mặc định là có thể cancel. Subclass có thể override. */
  protected boolean canCancel(final boolean mayInterruptIfRunning) {
    return true; //mặc định là có thể cancel.
  }

  @Override public synchronized boolean isCancelled() {
    return cancelled;
  }

  @Override public synchronized boolean isDone() {
    return done;
  }

  @Override public synchronized V get() throws InterruptedException, ExecutionException {
    // Loops because wait can return without a notify.
    while (!isDone()) {
      wait();
    }

    if (isCancelled()) {
      throw new CancellationException();
    }
    if (failure != null) {
      throw new ExecutionException(failure);
    }
    return value;
  }

  @Override
  public V get(final long timeout, final TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    // Measures the time elapsed since start against timeoutNs, so a very large timeout cannot
    // overflow, and recomputes the remaining wait after every wakeup. A timeout of zero or less skips waiting and throws TimeoutException unless the
    // future is already done.
    final long start = System.nanoTime();
    final long timeoutNs = unit.toNanos(timeout);

    long now = start;
    synchronized (this) {
      while (!isDone() && now - start < timeoutNs) {
        final long remains = timeoutNs - (now - start);
        TimeUnit.NANOSECONDS.timedWait(this, remains);
        now = System.nanoTime();
      }
      if (!isDone()) {
        throw new TimeoutException();
      }
      if (isCancelled()) {
        throw new CancellationException();
      }
      if (failure != null) {
        throw new ExecutionException(failure);
      }
      return value;
    }
  }
}
