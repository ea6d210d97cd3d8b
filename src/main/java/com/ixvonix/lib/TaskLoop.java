/*
 * Event-loop base that keeps a use count and a lazily created FIFO queue of dispatched tasks.
 * Callers pair incrementUseCount and decrementUseCount with the same flag. A true flag counts in
 * units of BASE_COUNT (2^32), while false counts in ones. processNextTask runs at most one queued
 * task per call, and nextEventTime builds on it. Subclasses override shutdown, which runs when the
 * count falls to zero or below after at least one false increment.
 */
package com.ixvonix.lib;

public abstract class TaskLoop extends ContextElement {
    public static final int INITIAL_VALUE = 0;
    // Unconfined uses are counted in the upper 32 bits of the use count
    static final long BASE_COUNT = 4294967296L;
    public long useCount;
    public yc<DispatchedTaskBase<?>> taskQueue = null;
    public boolean shutdownRequested = false;

    @Override
    public final ContextElement limitedParallelism(int i) {
        // The requested parallelism is only checked; the same loop is returned for any accepted
        // value.
        ActivityUtils.checkParallelism(i);
        return this;
    }

    public void shutdown() {
    }

    public final boolean isUnconfined() {
        // True while at least one true-flagged use is held; for example, a count of 2^32 + 3 means
        // one such use plus three ordinary ones.
        return this.useCount >= BASE_COUNT;
    }

    public final void incrementUseCount(boolean z) {
        this.useCount += z ? BASE_COUNT : 1L;
        // Only a false increment arms shutdown, so a loop that is only ever used with true never
        // calls shutdown on release.
        if (!z) {
            this.shutdownRequested = true;
        }
    }

    public final void decrementUseCount(boolean z) {
        this.useCount -= z ? BASE_COUNT : 1L;
        // After one false increment and one false decrement, the count goes from 1 to 0 and
        // shutdown runs. The flag is never cleared, so each later drop to zero calls it again.
        if (this.useCount <= 0) {
            if (!this.shutdownRequested) {
                return;
            }
            shutdown();
        }
    }

    public final void enqueueTask(DispatchedTaskBase<?> dispatchedTaskBase) {
        yc<DispatchedTaskBase<?>> arrayDeque = this.taskQueue;
        // The deque is created on the first enqueue, so a loop that never queues work holds none.
        if (arrayDeque == null) {
            arrayDeque = new yc<>();
            this.taskQueue = arrayDeque;
        }
        arrayDeque.addLast(dispatchedTaskBase);
    }

    public final boolean processNextTask() {
        yc<DispatchedTaskBase<?>> arrayDeque = this.taskQueue;
        if (arrayDeque == null) {
            return false;
        }
        DispatchedTaskBase<?> remove = arrayDeque.isEmpty() ? null : arrayDeque.removeFirst();
        if (remove == null) {
            return false;
        }
        remove.run();
        return true;
    }

    public long nextEventTime() {
        // Querying has a side effect: a waiting task is run here, and 0 reports that one ran,
        // while Long.MAX_VALUE reports an empty queue.
        return processNextTask() ? 0L : Long.MAX_VALUE;
    }
}
