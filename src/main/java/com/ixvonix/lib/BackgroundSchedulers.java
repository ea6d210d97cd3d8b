package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's computation scheduler. */
public final class BackgroundSchedulers {
    public static final Scheduler computation = Schedulers.computation();

    private BackgroundSchedulers() {
    }
}
