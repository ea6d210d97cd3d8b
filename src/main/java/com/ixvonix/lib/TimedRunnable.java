/*
 * Base for runnables that carry a delay and a scheduling target; the no-argument constructor uses
 * a delay of 0 and TaskDefaults.DEFAULT.
 */
package com.ixvonix.lib;

public abstract class TimedRunnable implements Runnable {

    public long delay;
    public BranchConverter scheduler;

    public TimedRunnable() {
        this(0L, TaskDefaults.DEFAULT);
    }

    public TimedRunnable(long delay, BranchConverter scheduler) {
        this.delay = delay;
        this.scheduler = scheduler;
    }
}
