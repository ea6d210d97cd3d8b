package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's computation scheduler. */
public final class WorkSchedulers {
    public static final Scheduler computation = Schedulers.computation();
    public static final Scheduler background = computation;

    private WorkSchedulers() {
    }
}
