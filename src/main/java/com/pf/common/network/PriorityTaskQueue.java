/*
 * Keeps tasks in one sort-key ordered queue per task priority and hands out work only from the
 * queue of the currently selected priority, so tasks of other priorities wait until setPriority
 * switches to them. Every operation runs under one shared ReentrantLock. Adding a task of the
 * selected priority signals the notEmpty condition, and switching priority signals all waiters, so
 * blocked takeTask and pollTimed callers re-check the newly selected queue. Whole-collection
 * operations such as size, contains, clear, toArray and drainTo span every priority queue.
 * Elements must be NetworkTask instances, since adding casts them.
 */
package com.pf.common.network;

import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Blocking queue holding one priority queue per task priority; only the queue of the
 * current priority is served by the taking methods.
 */
final class PriorityTaskQueue implements BlockingQueue {


	/**
	 * Selects which queue the taking and peeking methods read; it starts at LOWER and is changed
	 * only by setPriority under the lock.
	 */
	private NetworkTaskManager.TaskPriority currentPriority = NetworkTaskManager.TaskPriority.LOWER;

	/**
	 * The constructor fills one queue per enum constant, so queueFor never returns null for a
	 * priority value.
	 */
	private final Map<NetworkTaskManager.TaskPriority, BlockingQueue<Runnable>> queues = new EnumMap<NetworkTaskManager.TaskPriority, BlockingQueue<Runnable>>(NetworkTaskManager.TaskPriority.class);

	private final ReentrantLock lock;
	/**
	 * Awaited by takeTask and pollTimed; signalled by offers to the current priority and by
	 * setPriority.
	 */
	private final Condition notEmpty;

	/**
	 * Cached queue of currentPriority, read by removeNext and pollNext; the constructor and
	 * setPriority keep it in step with currentPriority.
	 */
	private BlockingQueue<Runnable> activeQueue;

	/**
	 * The raw BlockingQueue methods below cast their argument to Runnable and delegate to the
	 * typed methods, so a non-Runnable argument throws ClassCastException.
	 */
	@Override
	public boolean add(Object runnable) {
		return addTask((Runnable) runnable);
	}

	@Override
	public Object element() {
		return getHead();
	}

	@Override
	public boolean offer(Object runnable) {
		return offerTask((Runnable) runnable);
	}

	@Override
	public boolean offer(Object runnable, long timeout, TimeUnit unit) throws InterruptedException {
		return offerTimed((Runnable) runnable, timeout, unit);
	}

	@Override
	public Object peek() {
		return peekHead();
	}

	@Override
	public Object poll() {
		return pollNext();
	}

	@Override
	public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
		return pollTimed(timeout, unit);
	}

	@Override
	public void put(Object runnable) {
		putTask((Runnable) runnable);
	}

	@Override
	public Object remove() {
		return removeNext();
	}

	@Override
	public Object take() throws InterruptedException {
		return takeTask();
	}

	PriorityTaskQueue() {
		for (NetworkTaskManager.TaskPriority pri : NetworkTaskManager.TaskPriority.values()) {
			// The capacity of 11 only sizes the initial backing array; each PriorityBlockingQueue
			// grows without bound.
			queues.put(pri, new PriorityBlockingQueue<Runnable>(11, new Comparator() {
				@Override
				public int compare(Object o, Object o1) {
					return this.compareRunnables( (Runnable) o, (Runnable) o1);
			    }

				// Tasks with the smaller sort key come first.
				public int compareRunnables(Runnable left, Runnable right) {
					// Longs.compare orders keys without the overflow that subtracting them could
					// cause, e.g. Long.MIN_VALUE against 1.
					return Longs.compare((((NetworkTask) left).getSortKey()), (((NetworkTask) right).getSortKey()));
				}
			}));
		}


		lock = new ReentrantLock();
		notEmpty = lock.newCondition();


		// Must run after the map is filled, otherwise activeQueue would be null.
		activeQueue = queueFor(currentPriority);

	}

	void setPriority(NetworkTaskManager.TaskPriority newPriority) {
		lock.lock();
		currentPriority = newPriority;
		activeQueue = queueFor(newPriority);
		// All waiters are woken, because any of them blocked on the old, empty queue may now find
		// tasks in the new one; queued tasks stay in their own priority queue.
		notEmpty.signalAll();
		lock.unlock();
	}

	private BlockingQueue<Runnable> queueFor(NetworkTaskManager.TaskPriority priority) {
		return queues.get(priority);
	}

	public boolean offerTask(Runnable runnable) {
		NetworkTask task = (NetworkTask) runnable;

		lock.lock();
		try {
			// The task goes to the queue of its own priority, not the current one. Only a matching
			// priority signals a waiter, since waiters read only the current queue: with LOWER
			// current, a task of another priority is stored while takeTask keeps waiting.
			boolean added = queueFor(task.getPriority()).offer(task);
			if (added && task.getPriority() == currentPriority)
				this.notEmpty.signal();
			return added;
		} finally {
			lock.unlock();
		}

	}

	public boolean offerTimed(Runnable runnable, long timeout, TimeUnit unit) throws InterruptedException {
		NetworkTask task = (NetworkTask) runnable;

		lock.lock();
		try {
			// PriorityBlockingQueue is unbounded, so this timed offer does not wait.
			boolean added = queueFor(task.getPriority()).offer(task, timeout, unit);
			if (added && task.getPriority() == currentPriority)
				this.notEmpty.signal();
			return added;
		} finally {
			lock.unlock();
		}

	}

	public void putTask(Runnable runnable) {
		// The boolean is dropped; an unbounded queue accepts every non-null task, so put does not
		// block.
		offerTask(runnable);
	}

	public boolean addTask(Runnable runnable) {
		return offerTask(runnable);
	}

	@Override
	public boolean addAll(Collection collection) {
		boolean success = false;
		lock.lock();
		// Holding the lock across the loop makes the batch atomic to other threads; the nested
		// locking in offerTask works because the lock is reentrant. The result is true if any task
		// was added, and false for an empty collection.
		try {
			for (Object task : collection) {
				success |= this.offerTask((Runnable) task);
			}
		} finally {
			lock.unlock();
		}
		return success;
	}

	public Runnable removeNext() {
		lock.lock();
		try {
			// Throws NoSuchElementException when the current queue is empty, whereas pollNext
			// returns null.
			Runnable task = activeQueue.remove();
			return task;
		} finally {
			lock.unlock();
		}

	}

	public Runnable pollNext() {
		lock.lock();
		try {
			Runnable task = activeQueue.poll();
			return task;
		} finally {
			lock.unlock();
		}

	}

	public Runnable getHead() {
		lock.lock();
		try {
			// element throws NoSuchElementException on an empty current queue; peekHead returns
			// null instead.
			Runnable task = queueFor(currentPriority).element();
			return task;
		} finally {
			lock.unlock();
		}

	}

	public Runnable peekHead() {
		lock.lock();
		try {
			Runnable task = queueFor(currentPriority).peek();
			return task;
		} finally {
			lock.unlock();
		}

	}

	public Runnable takeTask() throws InterruptedException {
		// Lets an interrupted thread give up while waiting for the lock, in addition to the
		// interrupt thrown by await.
		lock.lockInterruptibly();
		try {
			// Loops because await can return without a task being available; each pass re-reads
			// currentPriority, so a setPriority during the wait is honoured.
			for (;;) {
				Runnable task = queueFor(currentPriority).poll();
				if (task != null) {
					return task;
				} else {
					this.notEmpty.await();
				}
			}
		} finally {
			lock.unlock();
		}
	}

	public Runnable pollTimed(long timeout, TimeUnit unit) throws InterruptedException {

		long nanos = unit.toNanos(timeout);
		lock.lockInterruptibly();

		try {
			Runnable task = null;
			// awaitNanos returns the time left, e.g. a 2 s timeout woken after 0.5 s with nothing
			// queued waits again for about 1.5 s. Once the time left is zero or less, the loop
			// ends and null is returned.
			while ((task = queueFor(currentPriority).poll()) == null && nanos > 0L) {
				nanos = this.notEmpty.awaitNanos(nanos);
			}

			return task;
		} finally {
			lock.unlock();
		}

	}

	@Override
	public int remainingCapacity() {
		lock.lock();
		try {
			return queueFor(currentPriority).remainingCapacity();
		} finally {
			lock.unlock();
		}

	}

	@Override
	public boolean remove(Object input) {
		boolean success = false;

		lock.lock();
		try {
			// Non-NetworkTask input returns false, and a task is looked for only in the queue of
			// its own priority.
			if (input instanceof NetworkTask ) {
				NetworkTask task = (NetworkTask) input;
				success = queueFor(task.getPriority()).remove(task);
			}
		} finally {
			lock.unlock();
		}

		return success;
	}

	@Override
	public boolean containsAll(Collection collection) {
		lock.lock();
		try {
			for (Object e : collection) {
				// contains checks every priority queue, not just the current one.
				if (!this.contains(e))
					return false;
			}
		} finally {
			lock.unlock();
		}
		return true;
	}

	@Override
	public boolean removeAll(Collection collection) {
		lock.lock();
		boolean modified = false;
		try {
			for (Object e : collection) {
				modified |= this.remove(e);
			}
		} finally {
			lock.unlock();

		}
		return modified;
	}

	@Override
	public boolean retainAll(Collection collection) {
		lock.lock();
		boolean modified = false;
		try {
			for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
				modified |= queueFor(priority).retainAll(collection);
			}
		} finally {
			lock.unlock();
		}
		return modified;
	}

	@Override
	public void clear() {
		lock.lock();
		try {
			for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
				queueFor(priority).clear();
			}
		} finally {
			lock.unlock();
		}
	}

	@Override
	public int size() {
		lock.lock();
		int total = 0;
		try {
			for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
				// Counts tasks of every priority, so size can be non-zero while takeTask blocks on
				// an empty current queue.
				total += queueFor(priority).size();
			}
		} finally {
			lock.unlock();
		}
		return total;
	}

	@Override
	public boolean isEmpty() {
		lock.lock();
		try {
			for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
				if (!queueFor(priority).isEmpty()) {
					return false;
				}
			}
		} finally {
			lock.unlock();
		}
		return true;
	}

	@Override
	public boolean contains(Object candidate) {
		lock.lock();
		try {
			for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
				if (queueFor(priority).contains(candidate)) {
					return true;
				}
			}
		} finally {
			lock.unlock();
		}
		return false;
	}

	@Override
	public Iterator<Runnable> iterator() {
		lock.lock();
		try {
			// Iterates a snapshot, so changes through the iterator or later additions do not
			// affect each other. Order is grouped by enum order of priority, and within a queue it
			// follows PriorityBlockingQueue.toArray, which is not sorted.
			Object[] objects = this.toArray();

			Collection<Runnable>tasks = new ArrayList<Runnable>();

			for (Object task: objects) {
				tasks.add((Runnable) task);
			}
			return tasks.iterator();

		} finally {
			lock.unlock();
		}

	}

	@Override
	public Object[] toArray() {
		lock.lock();
		try {
			Collection<Object> tasks = new ArrayList<Object>();
			for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {

				tasks.addAll(Lists.newArrayList(queueFor(priority).toArray()));

			}
			return tasks.toArray();
		} finally {
			lock.unlock();
		}

	}

	@Override
	public Object[] toArray(Object[] objects) {
		lock.lock();
		try {
			Collection<Object> tasks = new ArrayList<Object>();
			for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {

				tasks.addAll(Lists.newArrayList(queueFor(priority).toArray()));

			}
			// Standard Collection.toArray(T[]) rules apply: the given array is filled if large
			// enough, otherwise a new one of its type is returned.
			return tasks.toArray(objects);
		} finally {
			lock.unlock();
		}

	}

	@Override
	public int drainTo(Collection collection) {
		// Integer.MAX_VALUE serves as "no limit" for the bounded drain.
		return this.drainTo(collection, Integer.MAX_VALUE);
	}

	@Override
	public int drainTo(Collection collection, int maxElements) {
		lock.lock();
		int drainedTotal = 0;
		try {
			for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
				// The limit is shared across queues: with maxElements 5, if the first queue yields
				// 3, the next is asked for at most 2. Every priority is drained, not only the
				// current one.
				int drainedCount = queueFor(priority).drainTo(collection, maxElements - drainedTotal);
				drainedTotal+=drainedCount;
			}
		} finally {
			lock.unlock();
		}

		return drainedTotal;
	}


}
