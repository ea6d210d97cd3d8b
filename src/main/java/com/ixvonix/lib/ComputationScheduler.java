package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's computation scheduler, under the field names the callers read. */
public final class ComputationScheduler {
    public static final Scheduler INSTANCE = Schedulers.computation();
    public static final Scheduler instance = INSTANCE;
    public static final Scheduler scheduler = INSTANCE;
    public static final Scheduler background = INSTANCE;
    public static final Scheduler DEFAULT = INSTANCE;

    private ComputationScheduler() {
    }
}
