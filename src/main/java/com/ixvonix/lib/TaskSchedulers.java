package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's io scheduler, where the task files are read and written. */
public final class TaskSchedulers {
    public static final Scheduler WORKER = Schedulers.io();

    private TaskSchedulers() {
    }
}
