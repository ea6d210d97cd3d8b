package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's io scheduler for blocking work, and its computation scheduler for the rest. */
public final class WorkerSchedulers {
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler background = Schedulers.computation();

    private WorkerSchedulers() {
    }
}
